/*
 * Builds a Swing form for Ethernet transport settings: a connector choice, target IP and port,
 * host IP and subnet mask, a VLAN checkbox with an ID field and a decimal or hex radio pair, and a
 * transport version label. The panel holds no logic of its own. It exposes its live widgets
 * through the three Eth connection view interfaces and through component arrays, so outside code
 * can fill, read and enable them. Validation runs through a hidden, embedded ValidationPanel:
 * callers register validators on its group and attach UIs, then call performValidation. The
 * constructor must run initComponents first, since every widget field stays null until then.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;
import de.braveto.bpng.client.log.ethernet.EthConnectionTargetPortView;
import de.braveto.bpng.client.log.ethernet.EthConnectionVlanView;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Panel to insert Ethernet specific connection settings.
 *
 */
public final class EthernetPanel extends JPanel implements EthConnectionIPView, EthConnectionTargetPortView, EthConnectionVlanView {

    /**
     * The base name is the package path plus /Bundle, so texts come from the Bundle properties
     * beside this class, the same file NbBundle reads below.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            EthernetPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle")
    );

    /**
     * Fills the first MessageFormat argument of the EthernetPanel.name pattern while the form is
     * built; setTransportProtocolName later reformats the same pattern with another name.
     */
    private final String PROTOCOL_DEFAULT_NAME = "Ethernet";
    /**
     * Used only for its ValidationGroup; it is never added to this panel's layout, so problems
     * surface only through UIs attached with addValidationUI.
     */
    private final ValidationPanel validationPanel = new ValidationPanel();

    /**
     * Creates new form EthernetPanel
     */
    public EthernetPanel() {
        initComponents();
        // Hiding the panel suppresses its own problem display, while the validation group behind
        // it keeps working.
        validationPanel.setVisible(false);
    }

    /**
     * Utility method returning the components that are compliant for the IP
     * configuration of an IP view.
     *
     * @return an array of components containing the GUI elements related to
     * compliance management. When there's the need to add an attribute,
     * implement an appropriate selection inside the controller and add the
     * related components to the this method.
     */
    @Override
    public JComponent[] getEthConnectionComponents() {
        // Builds a new array on each call, so a caller can keep or change it without affecting the
        // panel. The connector and transport version widgets are left out, so acting on this set
        // leaves them untouched.
        return new JComponent[]{
            targetIpLabel, targetIpPanel,
            targetPortLabel, targetPortField,
            hostIpLabel, hostIpPanel,
            maskLabel, maskPanel,
            vlanActiveBox, vlanIdLabel,
            vlanIdTextField, vlanDecimalRadio,
            vlanHexRadio
        };
    }

    /**
     * Utility method returning the components that are relevant for the PORT
     * configuration of an IP view.
     *
     * @return an array of components containing the GUI elements related to
     * PORT compliance management
     */
    @Override
    public JComponent[] getTargetPortComponents() {
        // A two-element subset of the array above, letting the port be handled apart from the
        // address and VLAN widgets.
        return new JComponent[]{
            targetPortLabel, targetPortField
        };
    }

    /**
     * The same five widgets that end the getEthConnectionComponents array, so the VLAN controls
     * can be treated as a group of their own.
     */
    public JComponent[] getVlanComponents() {
        return new JComponent[]{
            vlanActiveBox, vlanIdLabel, vlanIdTextField, vlanDecimalRadio, vlanHexRadio
        };
    }

    /**
     * Accessor for the target IP address.
     *
     * @return a panel allowing the selection of an IP v.4 address
     */
    @Override
    public IPAddressPanel getTargetIPPanel() {
        // Returns the live component rather than its value, so the caller reads and writes the
        // form directly; the getters below work the same way.
        return targetIpPanel;
    }

    @Override
    public JComboBox getConnectorBox() {
        return connectorBox;
    }

    @Override
    public JLabel getConnectorLabel() {
        return connectorLabel;
    }

    @Override
    public IPAddressPanel getHostIPPanel() {
        return hostIpPanel;
    }

    @Override
    public JTextField getTargetPortField() {
        return targetPortField;
    }

    @Override
    public IPAddressPanel getSubnetMaskPanel() {
        return maskPanel;
    }

    @Override
    public JCheckBox getVLANActiveBox() {
        return vlanActiveBox;
    }

    @Override
    public JRadioButton getVLANDecimalRadio() {
        return vlanDecimalRadio;
    }

    @Override
    public JRadioButton getVLANHexRadio() {
        return vlanHexRadio;
    }

    @Override
    public JTextField getVLANValueField() {
        return vlanIdTextField;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured or laid out, because the layout code
        // below refers to all of them.
        vlanEncodingGroup = new ButtonGroup();
        targetIpLabel = new JLabel();
        targetPortLabel = new JLabel();
        targetPortField = new JTextField();
        transportVersionLabel = new JLabel();
        transportVersionDisplay = new JLabel();
        targetIpPanel = new IPAddressPanel();
        connectorLabel = new JLabel();
        connectorBox = new JComboBox();
        hostIpLabel = new JLabel();
        hostIpPanel = new IPAddressPanel();
        maskPanel = new IPAddressPanel();
        maskLabel = new JLabel();
        vlanActiveBox = new JCheckBox();
        vlanIdLabel = new JLabel();
        vlanIdTextField = new JTextField();
        vlanDecimalRadio = new JRadioButton();
        vlanHexRadio = new JRadioButton();

        // The border title is read through NbBundle rather than BUNDLE; both resolve to the Bundle
        // beside this class.
        String border = NbBundle.getBundle(EthernetPanel.class)
                .getString("EthernetPanel.border.title");
        setBorder(BorderFactory.createTitledBorder(border));
        // The initial name uses the default protocol name; setTransportProtocolName later
        // overwrites it using the same pattern.
        setName(MessageFormat.format(BUNDLE.getString("EthernetPanel.name"), PROTOCOL_DEFAULT_NAME));

        targetIpLabel.setText(BUNDLE.getString("EthernetPanel.targetIpLabel.text"));
        targetIpLabel.setToolTipText(BUNDLE.getString("EthernetPanel.targetIpLabel.toolTipText"));

        targetPortLabel.setText(BUNDLE.getString("EthernetPanel.targetPortLabel.text"));
        targetPortLabel.setToolTipText(BUNDLE.getString("EthernetPanel.targetPortLabel.toolTipText"));
        // The component name is set apart from the visible text; the NOI18N marker tells NetBeans
        // i18n tooling to skip the line.
        targetPortLabel.setName(BUNDLE.getString("EthernetPanel.portLabel.name")); // NOI18N

        targetPortField.setText(BUNDLE.getString("EthernetPanel.targetPortField.text"));
        targetPortField.setToolTipText(BUNDLE.getString("EthernetPanel.targetPortField.toolTipText"));
        targetPortField.setName(BUNDLE.getString("EthernetPanel.port.name")); // NOI18N

        transportVersionLabel.setText(BUNDLE.getString("EthernetPanel.transportVersionLabel.text"));
        transportVersionDisplay.setText(BUNDLE.getString("EthernetPanel.transportVersionDisplay.text"));

        targetIpPanel.setName(BUNDLE.getString("EthernetPanel.targetAddress.name")); // NOI18N

        connectorLabel.setText(BUNDLE.getString("EthernetPanel.connectorLabel.text"));

        // The connector box starts with an empty model; it only gets entries when outside code
        // fills it through getConnectorBox.
        connectorBox.setModel(new DefaultComboBoxModel(new String[]{}));
        connectorBox.setName(BUNDLE.getString("EthernetPanel.connector.name")); // NOI18N

        hostIpLabel.setText(BUNDLE.getString("EthernetPanel.hostIpLabel.text"));

        hostIpPanel.setName(BUNDLE.getString("EthernetPanel.loggerAddress.name")); // NOI18N

        maskPanel.setName(BUNDLE.getString("EthernetPanel.subnet.name")); // NOI18N

        maskLabel.setText(BUNDLE.getString("EthernetPanel.maskLabel.text"));

        vlanActiveBox.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanActiveBox.text")); // NOI18N

        vlanIdLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanIdLabel.text")); // NOI18N

        vlanIdTextField.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanIdTextField.text")); // NOI18N

        // Putting both radios in one ButtonGroup makes decimal and hex mutually exclusive; nothing
        // here selects either, so neither starts selected.
        vlanEncodingGroup.add(vlanDecimalRadio);
        vlanDecimalRadio.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanDecimalRadio.text")); // NOI18N

        vlanEncodingGroup.add(vlanHexRadio);
        vlanHexRadio.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanHexRadio.text")); // NOI18N

        // Horizontally, a column of labels sits left of a column of fields. vlanIdLabel is
        // indented 21 pixels under the VLAN checkbox, and the port and VLAN ID fields are fixed at
        // 52 and 68 pixels wide. The trailing container gap can grow up to Short.MAX_VALUE, so
        // extra width goes there instead of to the fields.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(vlanActiveBox)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(targetIpLabel)
                                                .addComponent(targetPortLabel)
                                                .addComponent(transportVersionLabel)
                                                .addComponent(hostIpLabel)
                                                .addComponent(maskLabel)
                                                .addComponent(connectorLabel)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGap(21, 21, 21)
                                                        .addComponent(vlanIdLabel)))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(connectorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(targetPortField, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(targetIpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(transportVersionDisplay)
                                                .addComponent(hostIpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(vlanIdTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(vlanDecimalRadio)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(vlanHexRadio)))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, rows run connector, target IP, target port, an 18-pixel gap, host IP, mask,
        // the VLAN checkbox, the VLAN ID row and finally the transport version, whose display is
        // fixed at 18 pixels high. The connector and VLAN ID rows align on the text baseline, the
        // others on the leading edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(connectorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(connectorLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(targetIpLabel)
                                .addComponent(targetIpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(targetPortLabel)
                                .addComponent(targetPortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(hostIpLabel)
                                .addComponent(hostIpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(maskLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(vlanActiveBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(vlanIdLabel)
                                .addComponent(vlanIdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(vlanDecimalRadio)
                                .addComponent(vlanHexRadio))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(transportVersionLabel)
                                .addComponent(transportVersionDisplay, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Validation of this panel
     *
     * @return a {@link Problem} object describing the failure of validation or
     * null if validation succeeded
     */
    Problem performValidation() {
        // Delegates to the hidden panel's group, so only validators registered through
        // getValidationGroup take part; with none registered there is nothing to report.
        return validationPanel.getValidationGroup().performValidation();
    }

    void addValidationUI(ValidationUI validationUI) {
        // Attached UIs receive the group's results, which is the only way problems become visible
        // because the panel's own display stays hidden.
        validationPanel.getValidationGroup().addUI(validationUI);
    }

    ValidationGroup getValidationGroup() {
        // Exposes the same group that performValidation runs, so validators added here are the
        // ones checked.
        return validationPanel.getValidationGroup();
    }

    public JLabel getTransportVersionDisplay() {
        // Exposed as the live label so outside code can replace the text it was given from the
        // bundle in initComponents.
        return transportVersionDisplay;
    }

    void setTransportProtocolName(String protocolName) {
        // The protocol name goes into two bundle patterns, one for the tooltip and one for the
        // component name; the border title set in initComponents stays as it was.
        setToolTipText(MessageFormat.format(BUNDLE.getString("EthernetPanel.rootPanel.border.title"), protocolName));
        setName(MessageFormat.format(BUNDLE.getString("EthernetPanel.name"), protocolName));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox connectorBox;
    private JLabel connectorLabel;
    private JLabel hostIpLabel;
    private IPAddressPanel hostIpPanel;
    private JLabel maskLabel;
    private IPAddressPanel maskPanel;
    private JLabel targetIpLabel;
    private IPAddressPanel targetIpPanel;
    private JTextField targetPortField;
    private JLabel targetPortLabel;
    private JLabel transportVersionDisplay;
    private JLabel transportVersionLabel;
    private JCheckBox vlanActiveBox;
    private JRadioButton vlanDecimalRadio;
    /**
     * Held only to join the two VLAN radios; no getter exposes it.
     */
    private ButtonGroup vlanEncodingGroup;
    private JRadioButton vlanHexRadio;
    private JLabel vlanIdLabel;
    private JTextField vlanIdTextField;
    // End of variables declaration//GEN-END:variables

}
