/*
 * Lays out the Ethernet transport form: a two-column grid of labels and inputs for the connector,
 * target IP and port, host IP, subnet mask and a read-only transport version, with texts and
 * component names loaded from a resource bundle. Other classes in the package reach the inputs
 * through getters to bind and validate them; the panel holds no model itself. A hidden
 * ValidationPanel supplies the ValidationGroup that all field checks join and that
 * performValidation and addValidationUI work on. The panel name, built from a bundle pattern, is
 * what EthernetPresenter reports as its display name.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

public class EthernetPanel extends JPanel {
    /**
     * Resolves the bundle in this class's own package by turning the dotted package name into a
     * slash path, so package a.b.c gives base name a/b/c/Bundle.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(EthernetPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");

    /**
     * Argument for the bundle's name pattern until setTransportProtocolName supplies the real
     * protocol name.
     */
    private final String PROTOCOL_DEFAULT_NAME = "Ethernet";

    /**
     * Used here only for its ValidationGroup; the constructor hides it, and this class's layout
     * does not place it.
     */
    private final ValidationPanel validationPanel = new ValidationPanel();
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

    /**
     * initComponents must run before anything else, because every component getter returns null
     * until it has created the components.
     */
    public EthernetPanel() {
        initComponents();
        validationPanel.setVisible(false);
    }

    public IPAddressPanel getTargetIpPanel() {
        return targetIpPanel;
    }

    /**
     * Returns the same field as getTargetPortField.
     */
    public JTextField getPortField() {
        return targetPortField;
    }

    public JComboBox getConnectorBox() {
        return connectorBox;
    }

    public IPAddressPanel getHostIpPanel() {
        return hostIpPanel;
    }

    /**
     * Returns the same field as getPortField.
     */
    public JTextField getTargetPortField() {
        return targetPortField;
    }

    public IPAddressPanel getMaskPanel() {
        return maskPanel;
    }

    /**
     * Creates every component, applies bundle texts, tooltips and component names, then builds a
     * GroupLayout. The unchecked suppression covers the raw JComboBox field receiving a generic
     * model.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        targetIpLabel = new javax.swing.JLabel();
        targetPortLabel = new javax.swing.JLabel();
        targetPortField = new javax.swing.JTextField();
        transportVersionLabel = new javax.swing.JLabel();
        transportVersionDisplay = new javax.swing.JLabel();
        targetIpPanel = new IPAddressPanel();
        connectorLabel = new javax.swing.JLabel();
        connectorBox = new javax.swing.JComboBox<>();
        hostIpLabel = new javax.swing.JLabel();
        hostIpPanel = new IPAddressPanel();
        maskPanel = new IPAddressPanel();
        maskLabel = new javax.swing.JLabel();

        // The initial name uses the default protocol name; setTransportProtocolName overwrites it
        // later.
        setName(MessageFormat.format(BUNDLE.getString("EthernetPanel.name"), PROTOCOL_DEFAULT_NAME)); // NOI18N

        targetIpLabel.setText(BUNDLE.getString("EthernetPanel.targetIpLabel.text")); // NOI18N
        targetIpLabel.setToolTipText(BUNDLE.getString("EthernetPanel.targetIpLabel.toolTipText")); // NOI18N

        targetPortLabel.setText(BUNDLE.getString("EthernetPanel.targetPortLabel.text")); // NOI18N
        targetPortLabel.setToolTipText(BUNDLE.getString("EthernetPanel.targetPortLabel.toolTipText")); // NOI18N
        targetPortLabel.setName(BUNDLE.getString("EthernetPanel.portLabel.name")); // NOI18N

        // Starts with the bundle's text, which the READ_WRITE binding replaces with the
        // transport's port once the group is bound.
        targetPortField.setText(BUNDLE.getString("EthernetPanel.targetPortField.text")); // NOI18N
        targetPortField.setToolTipText(BUNDLE.getString("EthernetPanel.targetPortField.toolTipText")); // NOI18N
        targetPortField.setName(BUNDLE.getString("EthernetPanel.port.name")); // NOI18N

        transportVersionLabel.setText(BUNDLE.getString("EthernetPanel.transportVersionLabel.text")); // NOI18N

        // Placeholder text until the READ binding shows the transport version.
        transportVersionDisplay.setText(BUNDLE.getString("EthernetPanel.transportVersionDisplay.text")); // NOI18N

        targetIpPanel.setName(BUNDLE.getString("EthernetPanel.targetAddress.name")); // NOI18N

        connectorLabel.setText(BUNDLE.getString("EthernetPanel.connectorLabel.text")); // NOI18N

        // Starts with no items; the combo binding in EthernetBindings supplies the wired
        // interfaces.
        connectorBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{}));
        connectorBox.setName(BUNDLE.getString("EthernetPanel.connector.name")); // NOI18N

        hostIpLabel.setText(BUNDLE.getString("EthernetPanel.hostIpLabel.text")); // NOI18N

        hostIpPanel.setName(BUNDLE.getString("EthernetPanel.loggerAddress.name")); // NOI18N

        maskPanel.setName(BUNDLE.getString("EthernetPanel.subnet.name")); // NOI18N

        maskLabel.setText(BUNDLE.getString("EthernetPanel.maskLabel.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: a container gap, a column of the six labels, a related gap, then a
        // column of the six inputs at preferred size. The trailing gap may grow up to
        // Short.MAX_VALUE, so extra width goes to the right edge instead of stretching the inputs.
        // The port field's preferred width is fixed at 52 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(targetIpLabel)
                                        .addComponent(targetPortLabel)
                                        .addComponent(transportVersionLabel)
                                        .addComponent(hostIpLabel)
                                        .addComponent(maskLabel)
                                        .addComponent(connectorLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(connectorBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(maskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(targetPortField, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(targetIpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(transportVersionDisplay)
                                        .addComponent(hostIpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical rows from top to bottom: connector, target IP, port, an 18-pixel gap, host IP,
        // mask, another 18-pixel gap, then transport version, whose display is 18 pixels high.
        // Only the connector row aligns by baseline; the others align their top edges. The bottom
        // gap absorbs extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(connectorBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(connectorLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(targetIpLabel)
                                        .addComponent(targetIpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(targetPortLabel)
                                        .addComponent(targetPortField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(hostIpLabel)
                                        .addComponent(hostIpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(maskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(maskLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(transportVersionLabel)
                                        .addComponent(transportVersionDisplay, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs every check in the group and returns the resulting problem;
     * EthernetPresenter.validateView passes it straight on.
     */
    Problem performValidation() {
        return validationPanel.getValidationGroup().performValidation();
    }

    /**
     * A registered UI is told about problems each time the group validates, including runs started
     * by the field listeners in EthernetValidator.
     */
    void addValidationUI(ValidationUI validationUI) {
        validationPanel.getValidationGroup().addUI(validationUI);
    }

    /**
     * This is the group that EthernetValidator attaches checks to and that performValidation runs.
     */
    ValidationGroup getValidationGroup() {
        return validationPanel.getValidationGroup();
    }

    /**
     * Target of the READ-only transport version binding.
     */
    public JLabel getTransportVersionDisplay() {
        return transportVersionDisplay;
    }

    /**
     * Formats the tooltip from the bundle's border-title pattern and the panel name from the name
     * pattern, both with the given text. For protocol text X, the name becomes the name pattern
     * with X as its argument, and EthernetPresenter.getDisplayName then returns it.
     */
    void setTransportProtocolName(String protocolName) {
        setToolTipText(MessageFormat.format(BUNDLE.getString("EthernetPanel.rootPanel.border.title"), protocolName));
        setName(MessageFormat.format(BUNDLE.getString("EthernetPanel.name"), protocolName));
    }
}
