/*
 * Builds a Swing form for one device's settings: labelled text fields, a byte-order combo box, a
 * busload spinner, two check boxes, a read-only EPK field and a protocol-version label, all inside
 * a titled inner panel. The constructor runs initComponents, then names the spinner's editor text
 * field and hides the ValidationPanel. The panel holds no configuration data itself. It hands out
 * its controls through getters so other code can bind them to a configuration object, register
 * validators in the shared ValidationGroup and hide rows that do not apply. Texts and component
 * names are read from the Bundle resource in this class's package.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;

import java.awt.Component;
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
import javax.swing.SwingConstants;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * GUI-Panel that shows CCP/XCP-Devices configuration properties.
 *
 */
public class ConfigurationPanel extends JPanel {

    /**
     * The bundle path is built from the package name, with dots turned into slashes and "/Bundle"
     * appended, so the properties file must sit in this package's directory. It is loaded once
     * when the class initialises, so a missing bundle makes class initialisation fail and no panel
     * can be created.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigurationPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private JCheckBox activateBox;
    /**
     * Raw combo box whose model holds the EcuByteOrderType constants set in initComponents.
     */
    private JComboBox byteOrder;
    private JTextField daqTimeoutField;
    private JTextField ecuAddressField;
    private JTextField ecuNameField;
    private JLabel epkFieldLabel;
    /**
     * Read-only display field; the policy shows it together with its label only when an EPK value
     * exists.
     */
    private JTextField epkField;
    private JTextField timeoutField;
    /**
     * Its value is reached through the editor's text field returned by getBusloadField, not
     * through the spinner itself.
     */
    private JSpinner busload;
    private JLabel busloadLabel;
    private JLabel byteOrderLabel;
    private JLabel daqTimeoutLabel;
    private JLabel ecuAddressLabel;
    private JPanel devicePanel;
    private JLabel nameLabel;
    /**
     * Sits in the right-hand column beside the busload spinner, sharing that column with
     * validationPanel.
     */
    private JLabel percenLabel;
    private JLabel protocolVersion;
    private JLabel protocolVersionLabel;
    private JLabel timeoutLabel;
    private JTextField reconnectAttemptsField;
    private JLabel reconnectAttemptsLabel;
    private JCheckBox autoReconnectCheckBox;
    /**
     * Hidden by the constructor; its ValidationGroup is the single group that receives every field
     * validator.
     */
    private ValidationPanel validationPanel;

    /**
     * Constructor.
     */
    public ConfigurationPanel() {
        super();
        // Every field is null until initComponents has run, and the next line dereferences
        // busload, so this call must come first.
        initComponents();
        // The editor's text field is named with the same bundle key initComponents gives the
        // spinner, because that text field, not the spinner, is the component handed out for
        // binding and validation.
        getBusloadField().setName(BUNDLE.getString("ConfigurationPanel.busload.name"));
        validationPanel.setVisible(false);
    }

    /**
     * Getter for DAQ timeout label.
     *
     * @return DAQ timeout label.
     */
    JLabel getDaqTimeoutLabel() {
        // Package-private, like getReconnectAttemptsLabel, so that the configuration policy in
        // this package can toggle the label's visibility together with its field.
        return daqTimeoutLabel;
    }

    /**
     * Getter for reconnection attempt label.
     *
     * @return auto reconnection attempt label.
     */
    JLabel getReconnectAttemptsLabel() {
        return reconnectAttemptsLabel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {

        // All components are created before any is configured, because the layout groups further
        // down refer to every one of them.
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
        autoReconnectCheckBox = new JCheckBox();
        daqTimeoutField = new JTextField();
        daqTimeoutLabel = new JLabel();
        reconnectAttemptsLabel = new JLabel();
        reconnectAttemptsField = new JTextField();
        epkFieldLabel = new JLabel();
        epkField = new JTextField();

        setName(BUNDLE.getString("ConfigurationPanel.name")); // NOI18N

        devicePanel.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("ConfigurationPanel.devicePanel.border.title"))); // NOI18N

        // These texts come through NbBundle.getMessage instead of BUNDLE, but the key prefix is
        // the same "ConfigurationPanel." used for the keys read through BUNDLE.
        nameLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.nameLabel.text")); // NOI18N
        nameLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.nameLabel.toolTipText")); // NOI18N

        ecuNameField.setText(BUNDLE.getString("ConfigurationPanel.ecuNameField.text")); // NOI18N
        ecuNameField.setName(BUNDLE.getString("ConfigurationPanel.ecuName.name")); // NOI18N

        byteOrderLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel.text")); // NOI18N
        byteOrderLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.byteOrderLabel.toolTipText")); // NOI18N

        // The combo box lists the constants in their declaration order, and DefaultComboBoxModel
        // selects the first one when the array is not empty.
        byteOrder.setModel(new DefaultComboBoxModel<>(EcuByteOrderType.values()));

        byteOrder.setName(BUNDLE.getString("ConfigurationPanel.byteOrder.name")); // NOI18N

        timeoutField.setText(BUNDLE.getString("ConfigurationPanel.timeoutField.text")); // NOI18N
        timeoutField.setName(BUNDLE.getString("ConfigurationPanel.timeout.name_1")); // NOI18N

        timeoutLabel.setText(BUNDLE.getString("ConfigurationPanel.timeoutLabel.text")); // NOI18N
        timeoutLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.timeoutLabel.toolTipText")); // NOI18N

        busloadLabel.setText(BUNDLE.getString("ConfigurationPanel.busloadLabel.text")); // NOI18N
        busloadLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.busloadLabel.toolTipText")); // NOI18N

        // This is the same key the constructor later applies to the spinner's editor text field.
        busload.setName(BUNDLE.getString("ConfigurationPanel.busload.name")); // NOI18N

        percenLabel.setText(BUNDLE.getString("ConfigurationPanel.percenLabel.text")); // NOI18N

        ecuAddressLabel.setText(BUNDLE.getString("ConfigurationPanel.ecuAddressLabel.text")); // NOI18N
        ecuAddressLabel.setToolTipText(BUNDLE.getString("ConfigurationPanel.ecuAddressLabel.toolTipText")); // NOI18N

        ecuAddressField.setText(BUNDLE.getString("ConfigurationPanel.ecuAddressField.text")); // NOI18N
        ecuAddressField.setName(BUNDLE.getString("ConfigurationPanel.ecuAddressField.name")); // NOI18N

        activateBox.setText(BUNDLE.getString("ConfigurationPanel.activateBox.text")); // NOI18N

        protocolVersionLabel.setText(BUNDLE.getString("ConfigurationPanel.protocolVersionLabel.text")); // NOI18N

        protocolVersion.setText(BUNDLE.getString("ConfigurationPanel.protocolVersion.text")); // NOI18N

        // This is a third lookup style, fetching the whole bundle and then the key, next to BUNDLE
        // and NbBundle.getMessage.
        autoReconnectCheckBox.setText(NbBundle.getBundle(ConfigurationPanel.class).getString("ConfigurationPanel.autoReconnectCheckBox.text")); // NOI18N

        daqTimeoutField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeoutField.text")); // NOI18N
        daqTimeoutField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeout")); // NOI18N

        daqTimeoutLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeoutLabel.text")); // NOI18N

        reconnectAttemptsLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.reconnectAttemptsLabel.text")); // NOI18N

        reconnectAttemptsField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.reconnectAttemptsField.text")); // NOI18N
        reconnectAttemptsField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.connectionRetries")); // NOI18N

        epkFieldLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.epkFieldLabel.text")); // NOI18N

        // The user cannot type here; the field only shows the text it is given.
        epkField.setEditable(false);
        epkField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.epkField.text")); // NOI18N

        // Horizontally there are two stacked bands. The upper band holds a label column and a
        // field column, followed by a right-hand column holding percenLabel and validationPanel.
        // The lower band holds the check boxes, indented 10 px, and epkFieldLabel at the container
        // gap. Inside the label column, reconnectAttemptsLabel is indented a further 21 px, and
        // the busload, DAQ timeout and reconnect labels are followed by a fixed 16 px gap.
        GroupLayout devicePanelLayout = new GroupLayout(devicePanel);
        devicePanel.setLayout(devicePanelLayout);
        devicePanelLayout.setHorizontalGroup(
            devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addComponent(protocolVersionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                        .addComponent(protocolVersion, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE))
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(devicePanelLayout.createSequentialGroup()
                                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(busloadLabel)
                                    .addComponent(daqTimeoutLabel)
                                    .addGroup(devicePanelLayout.createSequentialGroup()
                                        .addGap(21, 21, 21)
                                        .addComponent(reconnectAttemptsLabel)))
                                .addGap(16, 16, 16))
                            .addGroup(GroupLayout.Alignment.LEADING, devicePanelLayout.createSequentialGroup()
                                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(nameLabel, GroupLayout.Alignment.LEADING)
                                    .addComponent(ecuAddressLabel, GroupLayout.Alignment.LEADING)
                                    .addComponent(byteOrderLabel, GroupLayout.Alignment.LEADING)
                                    .addComponent(timeoutLabel, GroupLayout.Alignment.LEADING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(reconnectAttemptsField, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                            .addComponent(busload, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                            .addComponent(daqTimeoutField)
                            .addComponent(timeoutField)
                            .addComponent(byteOrder, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(ecuAddressField)
                            .addComponent(ecuNameField, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                            .addComponent(epkField))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addComponent(percenLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)))
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(autoReconnectCheckBox)
                            .addComponent(activateBox)))
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(epkFieldLabel)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // All value components get one shared width, the largest preferred width among them. For
        // example, ecuNameField asks for 205 px, so protocolVersion's requested 173 px and
        // reconnectAttemptsField's 175 px grow to at least 205 px.
        devicePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busload, byteOrder, daqTimeoutField, ecuAddressField, ecuNameField, epkField, protocolVersion, reconnectAttemptsField, timeoutField});

        // The labels are linked to one width so the fields line up in a column.
        // reconnectAttemptsLabel is left out, so its 21 px indent is not stretched by the link.
        devicePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busloadLabel, byteOrderLabel, daqTimeoutLabel, ecuAddressLabel, epkFieldLabel, nameLabel, protocolVersionLabel, timeoutLabel});

        // Rows run top to bottom: activate box, name, EPK, address, byte order, timeout, DAQ
        // timeout, then busload with its percent label. The last block puts protocolVersion at the
        // top beside its label, which sits 4 px lower. Under that label, the validation panel and
        // the auto-reconnect box with the reconnect-attempts row share the same vertical space in
        // parallel.
        devicePanelLayout.setVerticalGroup(
            devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, devicePanelLayout.createSequentialGroup()
                .addComponent(activateBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ecuNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(epkFieldLabel)
                    .addComponent(epkField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ecuAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ecuAddressLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(byteOrder, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(byteOrderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(timeoutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeoutLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(daqTimeoutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(daqTimeoutLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(busload, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addComponent(busloadLabel))
                    .addComponent(percenLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(protocolVersionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(devicePanelLayout.createSequentialGroup()
                                .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5))
                            .addGroup(devicePanelLayout.createSequentialGroup()
                                .addComponent(autoReconnectCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(reconnectAttemptsLabel)
                                    .addComponent(reconnectAttemptsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                    .addComponent(protocolVersion, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
        );

        // These are the same value components as the horizontal link, now sharing one height so
        // each row keeps a uniform field height.
        devicePanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {busload, byteOrder, daqTimeoutField, ecuAddressField, ecuNameField, epkField, protocolVersion, reconnectAttemptsField, timeoutField});

        // Unlike the horizontal link, protocolVersionLabel and reconnectAttemptsLabel are left out
        // of this height link.
        devicePanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {busloadLabel, byteOrderLabel, daqTimeoutLabel, ecuAddressLabel, epkFieldLabel, nameLabel, timeoutLabel});

        // The outer layout lets devicePanel stretch horizontally between container gaps.
        // Vertically it keeps its preferred height, and the bottom gap, which may grow up to
        // Short.MAX_VALUE, absorbs any extra space.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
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
     * Returns the raw combo box whose items are EcuByteOrderType constants.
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

    /**
     * The field is not editable; callers set its text and visibility.
     */
    public JTextField getEpkField() {
        return epkField;
    }

    public JLabel getEpkFieldLabel() {
        return epkFieldLabel;
    }

    /**
     * Getter for timeout text field.
     *
     *
     * @return Timeout text field.
     */
    public JTextField getTimeoutField() {
        return timeoutField;
    }

    /**
     * Getter for busload input field.
     *
     * @return text field of the busload spinner's editor
     */
    public final JTextField getBusloadField() {
        // The cast holds only while the spinner keeps a JSpinner.DefaultEditor; setting another
        // editor type would make this throw ClassCastException. The method is final because the
        // constructor calls it, so a subclass cannot override it and run before the subclass's own
        // fields are ready.
        return ((JSpinner.DefaultEditor) busload.getEditor()).getTextField();
    }

    /**
     * Getter for validation group.
     *
     * @return ValidationGroup
     */
    public ValidationGroup getValidationGroup() {
        // Every field validator of the panel is meant to go into this one group, which belongs to
        // the hidden validationPanel.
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
     * Returns the label that shows the version value, not protocolVersionLabel, which holds its
     * caption.
     */
    public JLabel getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Getter for auto reconnection activation check box.
     *
     * @return auto reconnection activation check box.
     */
    public JCheckBox getAutoReconnectCheckBox() {
        // Its visibility is decided by the configuration policy from the config version.
        return autoReconnectCheckBox;
    }

    /**
     * Getter for DAQ Timeout field.
     *
     * @return DAQ Timeout field.
     */
    public JTextField getDaqTimeoutField() {
        return daqTimeoutField;
    }

    /**
     * Getter for reconnection attempt field.
     *
     * @return reconnection attempt field.
     */
    public JTextField getReconnectAttemptsField() {
        // This field and its label are shown or hidden together by the configuration policy.
        return reconnectAttemptsField;
    }

}
