/*
 * Builds the Swing form for editing one device's settings: an activation box, a name, an ECU
 * address, a byte order, a timeout, a busload percentage spinner, a read-only protocol version,
 * and a validation panel, all inside a titled sub-panel. Every caption, tooltip, start text and
 * component name comes from the Bundle resource in this package. The getters hand the components
 * to policy, binding and validator code, which hides or shows rows, binds fields to a device
 * config and registers checks on the group that getValidationGroup returns. The constructor must
 * run initComponents before anything else, because getBusloadField reads the spinner's editor,
 * which only exists afterwards.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

public class ConfigurationPanel extends javax.swing.JPanel {

    /**
     * Builds the bundle base name from this class's package with dots turned into slashes plus
     * "/Bundle", so it loads the Bundle resource next to this class; a missing key makes getString
     * throw MissingResourceException while the panel is being built.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigurationPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");

    private JCheckBox activateBox;
    private JSpinner busload;
    private JLabel busloadLabel;
    private JComboBox byteOrder;
    private JLabel byteOrderLabel;
    private JPanel devicePanel;
    private JTextField ecuAddressField;
    private JLabel ecuAddressLabel;
    private JTextField ecuNameField;
    private JLabel nameLabel;
    private JLabel percenLabel;
    private JLabel protocolVersion;
    private JLabel protocolVersionLabel;
    private JTextField timeoutField;
    private JLabel timeoutLabel;
    private ValidationPanel validationPanel;

    /**
     * Builds the components, names the busload editor and hides the validation panel, in that
     * order.
     */
    public ConfigurationPanel() {
        initComponents();
        // The spinner itself is named in initComponents, but validators and bindings work on its
        // inner editor text field, so that field gets the same bundle name.
        getBusloadField().setName(BUNDLE.getString("ConfigurationPanel.busload.name"));
        // Hidden from the start; problems still collect in its ValidationGroup, and presenters
        // attach other ValidationUIs to that group through addValidationUI.
        validationPanel.setVisible(false);
    }

    /**
     * Creates every component, sets texts, tooltips and names from the bundle, then lays out the
     * inner device panel and places it inside this panel.
     */
    private void initComponents() {

        devicePanel = new JPanel();
        nameLabel = new JLabel();
        ecuNameField = new JTextField();
        byteOrderLabel = new JLabel();
        byteOrder = new JComboBox<>();
        timeoutField = new JTextField();
        timeoutLabel = new JLabel();
        busloadLabel = new JLabel();
        busload = new JSpinner();
        percenLabel = new JLabel();
        ecuAddressLabel = new JLabel();
        ecuAddressField = new JTextField();
        activateBox = new JCheckBox();
        validationPanel = new ValidationPanel();
        protocolVersionLabel = new JLabel();
        protocolVersion = new JLabel();

        // ConfigurationPresenter.getDisplayName returns this name, so it is the title that callers
        // show for the panel.
        setName(BUNDLE.getString("ConfigurationPanel.name")); // NOI18N

        devicePanel.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("ConfigurationPanel.devicePanel.border.title"))); // NOI18N

        // NbBundle.getMessage with this class looks up the same package Bundle as BUNDLE; both
        // lookups read the same resource.
        nameLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.nameLabel.text")); // NOI18N
        nameLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.nameLabel.toolTipText")); // NOI18N

        ecuNameField.setText(BUNDLE.getString("ConfigurationPanel.ecuNameField.text")); // NOI18N
        ecuNameField.setName(BUNDLE.getString("ConfigurationPanel.ecuName.name")); // NOI18N

        byteOrderLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel.text")); // NOI18N
        byteOrderLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.byteOrderLabel.toolTipText")); // NOI18N

        // The model lists every EcuByteOrderType constant in declaration order, and
        // DefaultComboBoxModel selects the first one until a binding changes it.
        byteOrder.setModel(new DefaultComboBoxModel<>(EcuByteOrderType.values()));
        byteOrder.setName(BUNDLE.getString("ConfigurationPanel.byteOrder.name")); // NOI18N

        timeoutField.setText(BUNDLE.getString("ConfigurationPanel.timeoutField.text")); // NOI18N
        timeoutField.setName(BUNDLE.getString("ConfigurationPanel.timeout.name_1")); // NOI18N

        timeoutLabel.setText(BUNDLE.getString("ConfigurationPanel.timeoutLabel.text")); // NOI18N
        timeoutLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.timeoutLabel.toolTipText")); // NOI18N

        busloadLabel.setText(BUNDLE.getString("ConfigurationPanel.busloadLabel.text")); // NOI18N
        busloadLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.busloadLabel.toolTipText")); // NOI18N

        busload.setName(BUNDLE.getString("ConfigurationPanel.busload.name")); // NOI18N

        percenLabel.setText(BUNDLE.getString("ConfigurationPanel.percenLabel.text")); // NOI18N

        ecuAddressLabel.setText(BUNDLE.getString("ConfigurationPanel.ecuAddressLabel.text")); // NOI18N
        ecuAddressLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.ecuAddressLabel.toolTipText")); // NOI18N

        ecuAddressField.setText(BUNDLE.getString("ConfigurationPanel.ecuAddressField.text")); // NOI18N
        ecuAddressField.setName(BUNDLE.getString("ConfigurationPanel.ecuAddressField.name")); // NOI18N

        activateBox.setText(BUNDLE.getString("ConfigurationPanel.activateBox.text")); // NOI18N

        protocolVersionLabel.setText(BUNDLE.getString("ConfigurationPanel.protocolVersionLabel.text")); // NOI18N

        // The starting text comes from the bundle; DefaultDeviceConfigPolicy later binds this
        // label to the device config through addProtocolVersionBinding.
        protocolVersion.setText(BUNDLE.getString("ConfigurationPanel.protocolVersion.text")); // NOI18N

        // Horizontal layout: labels in one column, an 18 px gap, then the value column. The
        // busload spinner is fixed at 44 px with the percent label after it, and the name field is
        // fixed at 125 px. The false flag makes the timeout, byte order and address group
        // non-resizable. A 0 to 204 px flexible gap takes up extra width, and the validation panel
        // spans the full width below, preferring 443 px.
        GroupLayout devicePanelLayout = new GroupLayout(devicePanel);
        devicePanel.setLayout(devicePanelLayout);
        devicePanelLayout.setHorizontalGroup(
            devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(byteOrderLabel)
                            .addComponent(activateBox)
                            .addComponent(timeoutLabel)
                            .addGroup(devicePanelLayout.createSequentialGroup()
                                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(nameLabel)
                                    .addComponent(busloadLabel)
                                    .addComponent(ecuAddressLabel)
                                    .addComponent(protocolVersionLabel))
                                .addGap(18, 18, 18)
                                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(protocolVersion)
                                    .addGroup(devicePanelLayout.createSequentialGroup()
                                        .addComponent(busload, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(percenLabel))
                                    .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(timeoutField)
                                        .addComponent(byteOrder, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(ecuAddressField)
                                        .addComponent(ecuNameField, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(0, 204, Short.MAX_VALUE))
                    .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical layout, one row each from top to bottom: activate, name, address, byte order,
        // timeout, busload, protocol version, then the validation panel and a 5 px bottom gap.
        // GroupLayout skips invisible components by default, so when modifyView hides the address
        // field and label, that row's height drops out.
        devicePanelLayout.setVerticalGroup(
            devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, devicePanelLayout.createSequentialGroup()
                .addComponent(activateBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(ecuNameField, GroupLayout.Alignment.LEADING)
                    .addComponent(nameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ecuAddressField)
                    .addComponent(ecuAddressLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(byteOrder, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                    .addComponent(byteOrderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeoutField)
                    .addComponent(timeoutLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(busload, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                        .addComponent(busloadLabel))
                    .addComponent(percenLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(protocolVersionLabel)
                    .addComponent(protocolVersion))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        // The device panel stretches across the width between container gaps. It stays at its
        // preferred height, and the flexible bottom gap takes any extra height, so the form stays
        // at the top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(devicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(devicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public JCheckBox getActivateBox() {
        return activateBox;
    }

    /**
     * Raw combo box whose items are the EcuByteOrderType constants set in initComponents.
     */
    public JComboBox getByteOrderBox() {
        return byteOrder;
    }

    public JTextField getEcuAddressField() {
        return ecuAddressField;
    }

    public JTextField getEcuNameField() {
        return ecuNameField;
    }

    public JTextField getTimeoutField() {
        return timeoutField;
    }

    /**
     * Final, so the call from the constructor can never reach a subclass override. The cast
     * assumes the spinner keeps a JSpinner.DefaultEditor, which the default number editor is; any
     * other editor type would throw ClassCastException here. The busload validator checks this
     * field's text for 0 to 100.
     */
    public final JTextField getBusloadField() {
        return ((JSpinner.DefaultEditor) busload.getEditor()).getTextField();
    }

    /**
     * The single group on which every validator is registered and which ConfigurationPresenter
     * validates and attaches UIs to.
     */
    public ValidationGroup getValidationGroup() {
        return validationPanel.getValidationGroup();
    }

    public JLabel getBusloadLabel() {
        return busloadLabel;
    }

    public JLabel getByteOrderLabel() {
        return byteOrderLabel;
    }

    public JLabel getEcuAddressLabel() {
        return ecuAddressLabel;
    }

    /**
     * Returns the label that shows the version value, not its caption label protocolVersionLabel.
     */
    public JLabel getProtocolVersion() {
        return protocolVersion;
    }

}
