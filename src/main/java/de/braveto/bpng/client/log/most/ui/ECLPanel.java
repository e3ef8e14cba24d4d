/*
 * Shows and edits one ECL channel in a Swing panel: an enable check box, a node class text field,
 * and wake-up and keep-awake controls. The constructor builds the components, adds range
 * validation to the node class field when the channel supplies a range, and hides the wake panel
 * for config versions below 5.0.0. It then fills the wake panel from the first wake-up and
 * keep-awake entries and binds the controls two-way to the channel's properties. Changes to
 * "active" or "name" on the channel or its coupled item, and every edit of the node class field,
 * call validateConfig. validateConfigImpl rejects the state in which this channel and its coupled
 * partner are both active.
 */
package de.braveto.bpng.client.log.most.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.CoupledItem;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/** Panel for ECL options in client configuration. */
public class ECLPanel extends ConfigPanelBase {

    /**
     * Taken from the provider once; showActiveFeatures compares it with the 5.0.0 client config
     * version to decide whether the wake panel is shown.
     */
    private final TMVersionNumber configVersion;
    /**
     * Channel bean that the bindings read and write; it also supplies the wake lists, the coupled
     * item and the package id for the border title.
     */
    private final ECLChannel eclProperties;

    // Variables declaration - do not modify
    private JCheckBox eclEnableCheckBox;
    private JLabel eclNodeClass;
    private JTextField eclNodeTextField;
    private JCheckBox keepAwakeCheckBox;
    private JPanel wakePanel;
    private JCheckBox wakeUpCheckBox;

    /**
     * initComponents must run first, because every later step uses the components it creates, and
     * bindings are made only after the wake entries are set.
     */
    public ECLPanel(ECLChannelProvider eclChannel, ConfigurationUIService uiService) {
        super(uiService);
        eclProperties = eclChannel.getECLChannel(); // TODO maybe better pass the ECLChannel directly
        configVersion = eclChannel.getConfigVersion();

        // ECL part
        initComponents();

        // When the range is null, the field gets no validators and no document listener, so typing
        // in it does not trigger validation.
        TMRange<Integer> eclNodeClassRange = eclChannel.getECLChannel().getEclNodeClassRange();
        if (eclNodeClassRange != null) {
            getValGroup().add(eclNodeTextField,
                              StringValidators.REQUIRE_VALID_INTEGER,
                              MinMaxValidator.createForIntegerRange(eclNodeClassRange));
            // Each insert, removal or attribute change in the field calls validateConfig, so a
            // value outside the range is reported while the user types.
            eclNodeTextField.getDocument().addDocumentListener(new ValidateDocumentListener());
        }
        showActiveFeatures();

        List<WakeUpEntry> wakeUpList = eclProperties.getWakeSettings().getWakeUpList();
        List<KeepAwakeEntry> keepAwakeList = eclProperties.getWakeSettings().getKeepAwakeList();

        // Only the first entry of each list is shown; any further entries are ignored here, and an
        // empty list leaves that check box unchanged.
        if (!wakeUpList.isEmpty()) {
            ((WakeUpAndKeepAwakePanel) wakePanel).getWakeUpCheckBox().setWakeUpEntry(wakeUpList.get(0));
        }

        if (!keepAwakeList.isEmpty()) {
            ((WakeUpAndKeepAwakePanel) wakePanel).getKeepAwakeCheckBox().setKeepAwakeEntry(keepAwakeList.get(0));
        }

        initChangeListener();
        initBindings();

        // The coupled item may be null; it gets its own listener, so switching the partner on or
        // off also re-checks this panel.
        CoupledItem coupledItem = eclProperties.getCoupledItem();
        if (coupledItem != null) {
            coupledItem.addPropertyChangeListener(new ValidateConfigListener());
        }
        eclProperties.addPropertyChangeListener(new ValidateConfigListener());
    }

    /**
     * Both bindings are READ_WRITE, so control edits go into the channel and channel changes show
     * in the controls.
     */
    private void initBindings() {
        BindingGroup bindingGroup = new BindingGroup();

        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                           eclProperties, BeanProperty.create("active"),
                                                           eclEnableCheckBox, BeanProperty.create("selected")));

        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                           eclProperties, BeanProperty.create("eclNodeClass"),
                                                           eclNodeTextField, BeanProperty.create("text")));

        // A wakeable channel hides the wake panel and binds the two plain check boxes instead; a
        // channel that is not wakeable hides those check boxes.
        if (eclProperties.isWakeable()) {
            wakePanel.setVisible(false);
            DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(bindingGroup, eclProperties, wakeUpCheckBox, keepAwakeCheckBox);
            DefaultBindingFactory.createKeepAwakeBinding(bindingGroup, eclProperties, keepAwakeCheckBox);
        } else {
            keepAwakeCheckBox.setVisible(false);
            wakeUpCheckBox.setVisible(false);
        }

        // On bind the check box takes the channel's "active" value. If that differs from its
        // current state, the item listener fires and enables or disables the node class field.
        bindingGroup.bind();
    }

    /**
     * The wake panel is created as a WakeUpAndKeepAwakePanel, which the constructor's casts rely
     * on.
     */
    private void initComponents() {
        eclEnableCheckBox = new JCheckBox();
        eclNodeClass = new JLabel();
        eclNodeTextField = new JTextField();
        wakePanel = new WakeUpAndKeepAwakePanel(null);
        wakeUpCheckBox = new JCheckBox();
        keepAwakeCheckBox = new JCheckBox();

        // Plain title at first; setDisplayedLabels replaces it with one that includes the package
        // id.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ECLPanel.class, "ECLPanel.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(eclEnableCheckBox, NbBundle.getMessage(ECLPanel.class, "ECLPanel.eclEnableCheckBox.text")); // NOI18N
        eclEnableCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                eclEnableCheckBoxItemStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(eclNodeClass, NbBundle.getMessage(ECLPanel.class, "ECLPanel.eclNodeClass.text")); // NOI18N
        eclNodeClass.setToolTipText(NbBundle.getMessage(ECLPanel.class, "ECLPanel.eclNodeClass.toolTipText")); // NOI18N

        eclNodeTextField.setText(NbBundle.getMessage(ECLPanel.class, "ECLPanel.eclNodeTextField.text")); // NOI18N
        eclNodeTextField.setName("ECL Knotenklasse"); // NOI18N

        Mnemonics.setLocalizedText(wakeUpCheckBox, NbBundle.getMessage(ECLPanel.class, "ECLPanel.wakeUpCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(keepAwakeCheckBox, NbBundle.getMessage(ECLPanel.class, "ECLPanel.keepAwakeCheckBox.text")); // NOI18N

        // Horizontally, the node class label is indented 21 pixels under the check boxes and the
        // text field is fixed at 35 pixels. Vertically the order is wake panel, wake-up,
        // keep-awake, enable, and then the node class row.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(eclNodeClass)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(eclNodeTextField, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                    .addComponent(keepAwakeCheckBox)
                    .addComponent(wakeUpCheckBox)
                    .addComponent(eclEnableCheckBox))
                .addContainerGap(10, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(wakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(wakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wakeUpCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(keepAwakeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eclEnableCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(eclNodeClass)
                    .addComponent(eclNodeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Selecting the check box enables the node class label and field; deselecting disables them.
     */
    private void eclEnableCheckBoxItemStateChanged(ItemEvent evt) {
        enableEclNodeField(evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Brings the field's enabled state into line with the channel's "active" flag.
     */
    public void updatePanelFromProp() {
        enableEclNodeField(eclProperties.isActive());
    }

    /**
     * The bindings already write control edits into the channel, so nothing is copied here.
     */
    public void updatePropFromPanel() {
    }

    /**
     * Reacts only to "active" and "name"; other property changes do not trigger validation.
     */
    private class ValidateConfigListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            if ("active".equals(pce.getPropertyName()) || "name".equals(pce.getPropertyName())) {
                validateConfig();
            }
        }
    }

    /**
     * Example: this channel is coupled and active and its partner is active, so a FATAL error
     * naming both channels is returned. If either is inactive, NO_ERROR is returned. The partner
     * is queried only when isCoupled is true.
     */
    protected ConfigError validateConfigImpl() {
        CoupledItem coupledItem = eclProperties.getCoupledItem();

        if (eclProperties.isCoupled() && coupledItem.isActive() && eclProperties.isActive()) {
            return ConfigError.create(NbBundle.getMessage(ECLPanel.class, "ECLPanel.coupledChannel.bothActive", eclProperties.getName(), coupledItem.getName()), Severity.FATAL);
        }

        return ConfigError.NO_ERROR;
    }

    /**
     * Example: for a config version below 5.0.0 the wake panel is hidden; for 5.0.0 or later it
     * stays visible unless initBindings hides it.
     */
    private void showActiveFeatures() {
        if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            wakePanel.setVisible(false);
        }
    }

    /**
     * When disabling, the text is reset to the channel's stored node class, for example 3 becomes
     * "3", so the greyed field shows the stored value.
     */
    private void enableEclNodeField(boolean eclEnabled) {
        eclNodeClass.setEnabled(eclEnabled);
        eclNodeTextField.setEnabled(eclEnabled);
        if (!eclEnabled) {
            eclNodeTextField.setText(Integer.toString(eclProperties.getEclNodeClass()));
        }
    }

    /**
     * All three document callbacks do the same thing, so any kind of edit to the node class text
     * triggers validation.
     */
    private class ValidateDocumentListener implements DocumentListener {
        @Override public void insertUpdate(DocumentEvent e) {
            ECLPanel.this.validateConfig();
        }
        @Override public void removeUpdate(DocumentEvent e) {
            ECLPanel.this.validateConfig();
        }
        @Override public void changedUpdate(DocumentEvent e) {
            ECLPanel.this.validateConfig();
        }
    }

    /**
     * Rebuilds the border title from the bundle text plus the channel's package id, using the base
     * class's generateBorderTitle.
     */
    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(ECLPanel.class, "ECLPanel.border.title"), eclProperties.getPackageId())));
    }
}
