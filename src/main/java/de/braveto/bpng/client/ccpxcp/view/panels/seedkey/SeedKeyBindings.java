/*
 * Connects a device's seed-and-key settings to the Swing controls of the seed/key panel. The
 * read-write property bindings are gathered in one BindingGroup and take effect only when bind()
 * is called, so the add...Binding methods for the checkbox, text fields and combo box must come
 * first. The remaining methods act at once by attaching listeners. They enable the form from the
 * device's seedAndKey flag and enable the compute-key button from the logger connection state. The
 * browse button writes the chosen DLL path into the device, and the upload button hands the device
 * and connection to a DLLUploadService found through Lookup.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.SeedKeyFunctionType;
import de.braveto.bpng.client.ccpxcp.model.spi.DLLUploadService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.Lookup;

/**
 * This class wraps the beans binding functionality.
 */
class SeedKeyBindings {
    
    private static final Logger LOG = Logger.getLogger(SeedKeyBindings.class.getName());
    /**
     * The bundle base name is built from the package, giving
     * "de/braveto/bpng/client/ccpxcp/view/panels/seedkey/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SeedKeyBindings.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Shared by every property binding added below; none of them copies values until bind() binds
     * the whole group.
     */
    private final BindingGroup group = new BindingGroup();

    private final SeedKeyDialogs dialogs;

    public SeedKeyBindings(SeedKeyDialogs dialogs) {
        this.dialogs = dialogs;
    }

    public void addSeedKeyEnabledBinding(final DeviceConfig device, JCheckBox seedKeyEnabled) {
        // READ_WRITE means ticking the box writes seedAndKey on the device, and device changes
        // update the box; that write also fires SeedKeyEnabledListener.
        group.addBinding(Bindings.createAutoBinding(READ_WRITE, device, BeanProperty.create("seedAndKey"), seedKeyEnabled, BeanProperty.create("selected")));
    }

    public void addSeedKeyFilenameBinding(final DeviceConfig device, JTextField seedKeyDllFile) {
        group.addBinding(Bindings.createAutoBinding(READ_WRITE, device, BeanProperty.create("seedAndKeyFilename"), seedKeyDllFile, BeanProperty.create("text")));
    }

    public void addSeedKeyFunctionNameBinding(final DeviceConfig device, JTextField seedKeyFunctionName) {
        group.addBinding(Bindings.createAutoBinding(READ_WRITE, device, BeanProperty.create("seedAndKeyFunctionName"), seedKeyFunctionName, BeanProperty.create("text")));
    }

    public void addSeedKeyFunctionTypeBinding(final DeviceConfig device, JComboBox seedKeyFunctionTypeBox) {
        // The model is replaced with all enum constants before binding, so that the selectedItem
        // coming from the device can match an entry in the list.
        seedKeyFunctionTypeBox.setModel(new DefaultComboBoxModel<SeedKeyFunctionType>(SeedKeyFunctionType.values()));

        // The device side is an Integer and the combo side is the enum, so the converter set next
        // translates between the two types in both directions.
        AutoBinding<DeviceConfig, Integer, JComboBox, SeedKeyFunctionType> binding = Bindings
                .createAutoBinding(READ_WRITE, device, BeanProperty.<DeviceConfig, Integer>create("seedAndKeyFunctionType"), seedKeyFunctionTypeBox, BeanProperty.<JComboBox, SeedKeyFunctionType>create("selectedItem"));
        binding.setConverter(new FunctionTypeConverter());
        group.addBinding(binding);
    }
    
    public void addSeedKeyEnableFormBinding(final DeviceConfig device, final SeedKeyPanel panel) {
        // Sets the current state directly, because the listener registered next only reacts to
        // later changes of seedAndKey.
        panel.setFormEnabled(device.isSeedAndKey());

        device.addPropertyChangeListener(new SeedKeyEnabledListener(panel));
    }

    public void addSeedKeyLocalDLLPathBinding(final DeviceConfig device, JTextField localPathField) {
        group.addBinding(Bindings.createAutoBinding(READ_WRITE, device, BeanProperty.create("seedAndKeyLocalPath"), localPathField, BeanProperty.create("text")));
    }

    public void addComputeKeyBinding(final LoggerConnectionCCPXCP connection, final DeviceConfig device, final JButton computeKeyButton) {
        // Sets the button state once now, then refreshes it on every "connected" property change;
        // events for other property names are ignored.
        setUploadStatusInfo(connection, computeKeyButton);
        connection.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("connected".equals(evt.getPropertyName())) {
                    setUploadStatusInfo(connection, computeKeyButton);
                }
            }
        });
    }

    /**
     * The button is enabled exactly when the logger is connected, and the tooltip either describes
     * the test or says that a connection is required.
     */
    private void setUploadStatusInfo(LoggerConnectionCCPXCP connection, JButton computeKeyButton) {
        final boolean connected = connection.isConnected();
        computeKeyButton.setEnabled(connected);
        if (connected) {
            computeKeyButton.setToolTipText(BUNDLE.getString("SeedKeyBindings.testComputeKey"));
        } else {
            computeKeyButton.setToolTipText(BUNDLE.getString("SeedKeyBindings.connectionToLoggerRequired"));
        }
    }

    public void addBrowseDLLAction(final DeviceConfig device, final SeedKeyPanel panel) {
        panel.getBrowseDllButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // When the dialog is cancelled, browseForDLL returns a File for the current field
                // text, so that path is written back as an absolute path; a relative "x.dll"
                // becomes resolved against the working directory.
                File file = dialogs.browseForDLL(panel.getLocalPathField().getText());
                device.setSeedAndKeyLocalPath(file.getAbsolutePath());
            }
        });
    }

    public void addUploadAction(final DeviceConfig device, final LoggerConnectionCCPXCP connection, final SeedKeyPanel panel) {
        panel.getUploadButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The service is looked up in the default Lookup on every click rather than being
                // held.
                DLLUploadService ulService = Lookup.getDefault().lookup(DLLUploadService.class);
                ulService.uploadDLL(device, connection);
            }
        });
    }
    
    /**
     * On binding, each READ_WRITE AutoBinding copies the device value into its control, so the
     * device's stored settings fill the form at this point.
     */
    public void bind() {
        group.bind();
    }

    /**
     * Keeps the form's enabled state in step with the device, acting only on "seedAndKey" events
     * and using the event's new value.
     */
    private static class SeedKeyEnabledListener implements PropertyChangeListener {

        private final SeedKeyPanel panel;

        public SeedKeyEnabledListener(SeedKeyPanel panel) {
            this.panel = panel;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("seedAndKey".equals(evt.getPropertyName())) {
                panel.setFormEnabled((Boolean) evt.getNewValue());
            }
        }
    }

}
