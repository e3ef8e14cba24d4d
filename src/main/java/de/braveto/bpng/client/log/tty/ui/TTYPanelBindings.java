/*
 * Collects Beans Binding links between TtyChannelConfig properties and Swing widgets into one
 * BindingGroup, and none of them act until bind() is called after the add methods. Each add method
 * links a value field two-way (READ_WRITE) and makes its widgets' enabled state follow the
 * channel's active flag one-way (READ). The key text area shows decrypted text and stores
 * encrypted text through a converter, and a property listener sets its background from active. A
 * file chooser starts at the last chosen path kept in module preferences, and the panel's border
 * title is rebuilt whenever the current logger changes.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.tty.model.TtyChannelConfig;

import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Implements all required bindings for TTY interfaces: MLBevo, Android Gateway, and QXDM
 */
public class TTYPanelBindings {

    /**
     * Preference key under which the path of the last chosen file is stored and later read back as
     * the chooser's start location.
     */
    private static final String LAST_CONFIGURATION_FILE = "LastConfigurationFileSearchPath";
    /**
     * Gathers every binding from the add methods; they stay inactive until bind() runs on the
     * whole group.
     */
    private final BindingGroup bindingGroup;
    private final ConfigurationUIService uiService;

    public TTYPanelBindings(ConfigurationUIService uiService) {
        this.bindingGroup = new BindingGroup();
        this.uiService = uiService;
    }

    public void addActiveBinding(
            TtyChannelConfig ttyChannelConfig,
            JCheckBox activeBox
    ) {
        // Two-way: ticking the box sets active on the channel, and a model change of active ticks
        // or clears the box.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ttyChannelConfig,
                BeanProperty.create("active"),
                activeBox,
                BeanProperty.create("selected")));
    }

    public void addNameBinding(
            TtyChannelConfig ttyChannelConfig,
            JTextField nameField
    ) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ttyChannelConfig,
                BeanProperty.create("name"),
                nameField,
                BeanProperty.create("text")));
        // READ only, so enabled follows active but the field never writes anything back to the
        // channel.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ttyChannelConfig,
                BeanProperty.create("active"),
                nameField,
                BeanProperty.create("enabled")));
    }

    public void addTtyKeyBinding(
            LoggerConnectionCrypt crypt,
            TtyChannelConfig ttyChannelConfig,
            JTextArea ttyKeyTextArea
    ) {
        // The model keeps the encrypted key; convertForward decrypts it for display and
        // convertReverse encrypts typed text before it is written back.
        Binding<TtyChannelConfig, String, JTextArea, String> passPhrase = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ttyChannelConfig,
                BeanProperty.create("ttyKey"),
                ttyKeyTextArea,
                BeanProperty.create("text"));
        passPhrase.setConverter(new PassphraseConverter(crypt));

        bindingGroup.addBinding(passPhrase);
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ttyChannelConfig,
                BeanProperty.create("active"),
                ttyKeyTextArea,
                BeanProperty.create("enabled")));
        // Editable also follows active, alongside enabled, for the same one-way link.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ttyChannelConfig,
                BeanProperty.create("active"),
                ttyKeyTextArea,
                BeanProperty.create("editable")));

        /* color background of text field if logger is disabled */
        setTtyKeyTextAreaBackGroundColor(ttyKeyTextArea, ttyChannelConfig.isActive());
        // The call above sets the starting color; this listener keeps it in step on later changes
        // of active only and ignores other properties.
        ttyChannelConfig.addPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("active")) {
                // A new value of Boolean.TRUE gives white, and any other value gives grey.
                final boolean enabled = evt.getNewValue().equals(Boolean.TRUE);
                setTtyKeyTextAreaBackGroundColor(ttyKeyTextArea, enabled);
            }
        });
    }

    public void addConfigurationFileBinding(
            TtyChannelConfig ttyChannelConfig,
            JTextField configurationFileTextField,
            JButton chooseConfigurationFileButton
    ) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ttyChannelConfig,
                BeanProperty.create("configurationFile"),
                configurationFileTextField,
                BeanProperty.create("text")));
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ttyChannelConfig,
                BeanProperty.create("active"),
                configurationFileTextField,
                BeanProperty.create("enabled")));
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ttyChannelConfig,
                BeanProperty.create("active"),
                chooseConfigurationFileButton,
                BeanProperty.create("enabled")));
        // Only the button sets both the short name, which the binding above shows in the field,
        // and the absolute local path; typing in the field writes configurationFile alone.
        chooseConfigurationFileButton.addActionListener(e -> {
            File file = getFileObject();
            // Null means the dialog was not approved, so the channel is left unchanged.
            if (file != null) {
                ttyChannelConfig.setConfigurationFile(file.getName());
                /* we save here the absolute file name */
                ttyChannelConfig.setLocalFilePath(file.getAbsolutePath());
            }
        });
    }

    /**
     * Returns the chosen file or null; on approval it saves that file's path so the next dialog
     * opens from there.
     */
    private File getFileObject() {
        JFileChooser chooser = new JFileChooser(NbPreferences.forModule(TTYPanelBindings.class)
                .get(LAST_CONFIGURATION_FILE, ""));
        // The open dialog is modal over the main window, so this call blocks until the user closes
        // it.
        int choice = chooser.showOpenDialog(WindowManager.getDefault().getMainWindow());
        if (choice == JFileChooser.APPROVE_OPTION) {
            File result = chooser.getSelectedFile();
            NbPreferences.forModule(TTYPanelBindings.class).put(LAST_CONFIGURATION_FILE, result.getPath());
            return result;
        }
        return null;
    }

    private void setTtyKeyTextAreaBackGroundColor(JTextArea ttyKeyTextArea, boolean active) {
        // White for an active channel, light grey (240, 240, 240) for an inactive one.
        ttyKeyTextArea.setBackground(active ? Color.WHITE : new Color(240, 240, 240));
    }

    /**
     * Sets the titled border once right away and again on every current-logger change reported by
     * the UI service, each time from the bundle text TTYNode.name and the package id; each call
     * registers one more listener.
     */
    public void addDisplayLabelChangeListener(int packageId, TTYPanel panel) {
        panel.setBorder(BorderFactory.createTitledBorder(
                ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(TTYPanelBindings.class, "TTYNode.name"), packageId)));
        uiService.addCurrentTSLLoggerChangeListener(e ->
                panel.setBorder(BorderFactory.createTitledBorder(
                        ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(TTYPanelBindings.class, "TTYNode.name"), packageId))));
    }

    /**
     * Converter for the key binding, where forward runs model to widget and reverse runs widget to
     * model.
     */
    private class PassphraseConverter extends Converter<String, String> {
        private final LoggerConnectionCrypt crypt;

        public PassphraseConverter(LoggerConnectionCrypt crypt) {
            this.crypt = crypt;
        }

        @Override
        public String convertForward(String s) {
            return crypt.decrypt(s);
        }

        @Override
        public String convertReverse(String t) {
            return crypt.encrypt(t);
        }
    }

    /**
     * Activates every binding collected so far, so it belongs after all add methods.
     */
    public void bind() {
        bindingGroup.bind();
    }
}
