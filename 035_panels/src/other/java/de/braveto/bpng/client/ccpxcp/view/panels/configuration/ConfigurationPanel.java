/*
 * Builds a Swing form for one device's connection settings. It has editable fields for name,
 * address, timeouts, bus load and reconnect attempts, two byte-order choosers filled from
 * EcuByteOrderType, a read-only EPK field and a protocol version label, all inside one titled
 * inner panel laid out with GroupLayout. The constructor runs initComponents, which creates every
 * widget, loads each text, tooltip and component name from the class's resource bundle and builds
 * both layouts. Only after that does the constructor name the bus-load spinner's editor field and
 * hide the validation panel. The panel stores no setting values of its own: callers read and write
 * the widgets through the getters and attach validators to the group from getValidationGroup, so
 * the getters are meaningful only after construction.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;

import java.awt.Component;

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
 * View to display the device specific configuration. The validationPanel starts hidden.
 *
 */
public class ConfigurationPanel extends JPanel {

    /**
     * Comes first in the vertical order, above all field rows, and shares a horizontal group
     * indented 10 px with autoReconnectCheckBox.
     */
    private JCheckBox activateBox;
    private JCheckBox autoReconnectCheckBox;
    /**
     * Percentage spinner with JSpinner's default model; no getter returns the spinner itself, so
     * callers reach its value through getBusloadField.
     */
    private JSpinner busload;
    private JLabel busloadLabel;
    private JLabel byteOrderLabel;
    /**
     * Labels protocolByteOrder; unlike the other labels it sits in its own horizontal row with a
     * fixed width of 181, outside the shared label column.
     */
    private JLabel byteOrderLabel1;
    /**
     * Raw JComboBox whose items are EcuByteOrderType constants, so callers must cast
     * getSelectedItem to that enum.
     */
    private JComboBox commonByteOrder;
    private JTextField daqTimeoutField;
    private JLabel daqTimeoutLabel;
    private JPanel devicePanel;
    private JTextField ecuAddressField;
    private JLabel ecuAddressLabel;
    private JTextField ecuNameField;
    /**
     * Set non-editable in initComponents, so its text changes only through code via getEpkField.
     */
    private JTextField epkField;
    private JLabel epkFieldLabel;
    private JLabel nameLabel;
    private JLabel percenLabel;
    private JComboBox protocolByteOrder;
    /**
     * A plain label rather than a field, so the user cannot edit the version; code updates it
     * through getProtocolVersion.
     */
    private JLabel protocolVersion;
    private JLabel protocolVersionLabel;
    private JTextField reconnectAttemptsField;
    private JLabel reconnectAttemptsLabel;
    private JTextField timeoutField;
    private JLabel timeoutLabel;
    /**
     * Its ValidationGroup is what getValidationGroup hands out; GroupLayout by default treats
     * invisible components as absent, so while hidden it takes no space in either layout.
     */
    private ValidationPanel validationPanel;

    /**
     * initComponents must run first, because getBusloadField dereferences busload, which is null
     * until initComponents creates it.
     */
    public ConfigurationPanel() {
        initComponents();
        // initComponents names only the spinner, but getBusloadField returns the editor's text
        // field, a separate component, so that field gets the same bundle name here.
        this.getBusloadField().setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.busload.name"));
        // The form starts without the validation panel; the field is private and no getter returns
        // it, so only its ValidationGroup leaves this class.
        this.validationPanel.setVisible(false);
    }

    /**
     * Package-private, unlike most getters, so only classes in this package can reach the DAQ
     * timeout label.
     */
    JLabel getDaqTimeoutLabel() {
        return daqTimeoutLabel;
    }

    /**
     * Also package-private; returns the live label, so changes to its text or visibility show at
     * once.
     */
    JLabel getReconnectAttemptsLabel() {
        return reconnectAttemptsLabel;
    }

    /**
     * The raw JComboBox fields receive typed models, an unchecked call that this annotation
     * silences for the whole method.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured or laid out, because the layout groups
        // built further down refer to all of them.
        devicePanel = new JPanel();
        nameLabel = new JLabel();
        ecuNameField = new JTextField();
        byteOrderLabel = new JLabel();
        commonByteOrder = new JComboBox<>();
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
        byteOrderLabel1 = new JLabel();
        protocolByteOrder = new JComboBox<>();

        // Every text, tooltip and name comes from NbBundle keyed on this class;
        // NbBundle.getMessage throws MissingResourceException for an absent key, so a renamed or
        // missing key makes construction fail.
        setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.name")); // NOI18N

        // The titled border on devicePanel is the only visible frame; the outer panel only adds
        // container gaps around it.
        devicePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.devicePanel.border.title"))); // NOI18N

        nameLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.nameLabel.text")); // NOI18N
        nameLabel.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.nameLabel.toolTipText")); // NOI18N

        // Text fields start with bundle text as their initial content, and setName gives each a
        // bundle-provided component name that is separate from the visible label.
        ecuNameField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuNameField.text")); // NOI18N
        ecuNameField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuName.name")); // NOI18N

        byteOrderLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel.text")); // NOI18N
        byteOrderLabel.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel.toolTipText")); // NOI18N

        // Both choosers list EcuByteOrderType.values() in declaration order; a
        // DefaultComboBoxModel built from a non-empty array selects its first element, so the
        // first constant is preselected.
        commonByteOrder.setModel(new DefaultComboBoxModel<>(EcuByteOrderType.values()));
        commonByteOrder.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrder.name")); // NOI18N

        timeoutField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.timeoutField.text")); // NOI18N
        timeoutField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.timeout.name_1")); // NOI18N

        timeoutLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.timeoutLabel.text")); // NOI18N
        timeoutLabel.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.timeoutLabel.toolTipText")); // NOI18N

        busloadLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.busloadLabel.text")); // NOI18N
        busloadLabel.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.busloadLabel.toolTipText")); // NOI18N

        // Names only the spinner; its editor's text field is a distinct component and is named
        // later in the constructor with the same key.
        busload.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.busload.name")); // NOI18N

        percenLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.percenLabel.text")); // NOI18N

        ecuAddressLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuAddressLabel.text")); // NOI18N
        ecuAddressLabel.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuAddressLabel.toolTipText")); // NOI18N

        ecuAddressField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuAddressField.text")); // NOI18N
        ecuAddressField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.ecuAddressField.name")); // NOI18N

        activateBox.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.activateBox.text")); // NOI18N

        protocolVersionLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.protocolVersionLabel.text")); // NOI18N

        protocolVersion.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.protocolVersion.text")); // NOI18N

        autoReconnectCheckBox.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.autoReconnectCheckBox.text")); // NOI18N

        daqTimeoutField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeoutField.text")); // NOI18N
        daqTimeoutField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeout")); // NOI18N

        daqTimeoutLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.daqTimeoutLabel.text")); // NOI18N

        reconnectAttemptsLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.reconnectAttemptsLabel.text")); // NOI18N

        reconnectAttemptsField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.reconnectAttemptsField.text")); // NOI18N
        reconnectAttemptsField.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.connectionRetries")); // NOI18N

        epkFieldLabel.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.epkFieldLabel.text")); // NOI18N

        // The user can select and copy the EPK text but not change it.
        epkField.setEditable(false);
        epkField.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.epkField.text")); // NOI18N

        byteOrderLabel1.setText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel1.text")); // NOI18N
        byteOrderLabel1.setToolTipText(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrderLabel1.toolTipText")); // NOI18N

        // Gets its own model instance, so a selection in one chooser never changes the other, even
        // though both list the same constants.
        protocolByteOrder.setModel(new DefaultComboBoxModel<>(EcuByteOrderType.values()));
        protocolByteOrder.setName(NbBundle.getMessage(ConfigurationPanel.class, "ConfigurationPanel.byteOrder1.name")); // NOI18N

        // The inner layout forms a label column and a field column; the two checkboxes and the EPK
        // label are placed in separate horizontal groups starting at the left edge, outside that
        // label column.
        GroupLayout devicePanelLayout = new GroupLayout(devicePanel);
        devicePanel.setLayout(devicePanelLayout);
        // The protocol version row is right-aligned. Below it come the label column
        // (reconnect-attempts label indented 21 px), a stretchable zero gap and the field column,
        // whose false flag keeps it from growing past its contents. The byte-order row follows,
        // and the percent label and validation panel share a column on the right.
        devicePanelLayout.setHorizontalGroup(
            devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, devicePanelLayout.createSequentialGroup()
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
                            .addComponent(nameLabel, GroupLayout.Alignment.LEADING)
                            .addComponent(ecuAddressLabel, GroupLayout.Alignment.LEADING)
                            .addComponent(byteOrderLabel, GroupLayout.Alignment.LEADING)
                            .addComponent(timeoutLabel, GroupLayout.Alignment.LEADING))
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(reconnectAttemptsField, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                            .addComponent(busload, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                            .addComponent(daqTimeoutField)
                            .addComponent(timeoutField)
                            .addComponent(commonByteOrder, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(ecuAddressField)
                            .addComponent(ecuNameField, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                            .addComponent(epkField)))
                    .addGroup(devicePanelLayout.createSequentialGroup()
                        .addComponent(byteOrderLabel1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                        .addGap(16, 16, 16)
                        .addComponent(protocolByteOrder, 0, 133, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(percenLabel)
                    .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)))
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(autoReconnectCheckBox)
                    .addComponent(activateBox)))
            .addGroup(devicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(epkFieldLabel, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
        );

        // Forces all ten value widgets, including the protocol version label and both choosers, to
        // one common width derived from the widest of them; a widget added to the field column but
        // not to this list keeps its own width.
        devicePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busload, commonByteOrder, daqTimeoutField, ecuAddressField, ecuNameField, epkField, protocolByteOrder, protocolVersion, reconnectAttemptsField, timeoutField});

        // The nine labels likewise share one width, so a wide fixed size such as 181 on
        // byteOrderLabel1 can widen the whole label set.
        devicePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busloadLabel, byteOrderLabel, byteOrderLabel1, daqTimeoutLabel, ecuAddressLabel, epkFieldLabel, nameLabel, protocolVersionLabel, timeoutLabel});

        // Rows run top to bottom: activate checkbox, name, EPK, address, both byte orders,
        // timeout, DAQ timeout, then busload with percent. The protocol version label sits 4 px
        // lower, followed by a block where the validation panel and the auto-reconnect checkbox
        // with reconnect-attempts row share the same space. protocolVersion starts at the top of
        // that block, 4 px above its label.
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
                    .addComponent(commonByteOrder, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(byteOrderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(devicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(protocolByteOrder, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(byteOrderLabel1))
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
                    .addComponent(protocolVersion, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
            )
        );

        // Links the heights of the same ten widgets, so the explicit heights of 18 for the
        // choosers and 22 for the spinner give way to one shared height.
        devicePanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {busload, commonByteOrder, daqTimeoutField, ecuAddressField, ecuNameField, epkField, protocolByteOrder, protocolVersion, reconnectAttemptsField, timeoutField});

        // Labels also share one height, keeping each label row level with its field row.
        devicePanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {busloadLabel, byteOrderLabel, byteOrderLabel1, daqTimeoutLabel, ecuAddressLabel, epkFieldLabel, nameLabel, protocolVersionLabel, timeoutLabel});

        // The outer layout shows devicePanel only at its preferred size; extra window space goes
        // into the trailing gaps to the right and below, so enlarging the panel never stretches
        // the fields.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(devicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(devicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Like the other component getters, this hands out the widget itself, so reads and writes go
 * straight to what is on screen.
 */
public JCheckBox getActivateBox() {
    return activateBox;
}

    /**
     * The selected item is an EcuByteOrderType constant, or null if nothing is selected; callers
     * must cast it because the return type is raw.
     */
    public JComboBox getCommonByteOrderBox() {
        return commonByteOrder;
    }

    /**
     * Same contract as getCommonByteOrderBox, but for the protocol chooser, which has its own
     * model and selection.
     */
    public JComboBox getProtocolByteOrder() {
        return protocolByteOrder;
    }

    public JTextField getEcuAddressField() {
        return ecuAddressField;
    }

    public JTextField getEcuNameField() {
        return ecuNameField;
    }

    /**
     * The EPK value is filled in through this field, since the user cannot type into it.
     */
    public JTextField getEpkField() {
        return epkField;
    }

    public JLabel getEpkFieldLabel() {
        return epkFieldLabel;
    }

    public JTextField getTimeoutField() {
        return timeoutField;
    }

    /**
     * The cast holds for JSpinner's default number editor, which derives from
     * JSpinner.DefaultEditor; replacing the editor with another type would make this throw
     * ClassCastException. The method is final because the constructor calls it, so a subclass
     * cannot override it.
     */
    public final JTextField getBusloadField() {
        return ((JSpinner.DefaultEditor) busload.getEditor()).getTextField();
    }

    /**
     * The group belongs to validationPanel, so problems that validators added here report are
     * shown in that panel.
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
     * Returns a label, not a text field: the version is display-only, and callers set it with
     * setText.
     */
    public JLabel getProtocolVersion() {
        return protocolVersion;
    }

    public JCheckBox getAutoReconnectCheckBox() {
        return autoReconnectCheckBox;
    }

    public JTextField getDaqTimeoutField() {
        return daqTimeoutField;
    }

    /**
     * A text field rather than a spinner, so callers must parse its text and handle non-numeric
     * input themselves or through validators in getValidationGroup.
     */
    public JTextField getReconnectAttemptsField() {
        return reconnectAttemptsField;
    }

}
