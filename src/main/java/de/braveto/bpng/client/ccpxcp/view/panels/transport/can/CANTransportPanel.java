/*
 * Builds a Swing form for editing a CAN transport and holds no logic or state of its own beyond
 * its components. Its rows are a channel selector, a read-only baud field, master and slave
 * sections that each have an ID field and a pair of mutually exclusive frame-type radio buttons, a
 * message-size radio pair, a transport-version label and a hidden validation panel. All visible
 * texts and tooltips are read from a resource bundle next to the class. The getters hand out the
 * live components so that a CANTransportPolicy can adjust the view, bind it and add validators, in
 * the order that CANTransportPresenter calls them.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.app.ui.HyperlinkButton;

import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 * Panel that allows to set properties of a CAN transport.
 */
public class CANTransportPanel extends javax.swing.JPanel {
    
    /**
     * The bundle path comes from the package name with dots turned into slashes plus "/Bundle", so
     * here it resolves to de/braveto/bpng/client/ccpxcp/view/panels/transport/can/Bundle. It is
     * loaded once, when the class is initialized; if no such bundle exists, getBundle throws
     * MissingResourceException and the class cannot be used at all.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CANTransportPanel.class.getPackage().getName().replace(".", "/")
                    + "/Bundle");
    
    /**
     * Each of the three button groups lets at most one of its two radio buttons be selected at a
     * time; nothing here selects one, so all start unselected until other code sets them.
     */
    private javax.swing.ButtonGroup masterFrameGroup;
    private javax.swing.ButtonGroup messageSizeButtonGroup;
    private javax.swing.ButtonGroup slaveFrameGroup;
    /**
     * Made non-editable in initComponents, so its text can change only through code that uses
     * getBaudField.
     */
    private javax.swing.JTextField baudField;
    private javax.swing.JLabel baudLabel;
    /**
     * Declared raw, although initComponents creates it as a JComboBox of String, so callers get no
     * item type checking.
     */
    private javax.swing.JComboBox channelBox;
    private javax.swing.JLabel channelLabel;
    private javax.swing.JRadioButton masterDefault;
    private javax.swing.JRadioButton masterExtended;
    private javax.swing.JLabel masterFrameLabel;
    private javax.swing.JTextField masterIDField;
    private javax.swing.JLabel masterIDLabel;
    private javax.swing.JPanel masterPanel;
    private javax.swing.JLabel messageSizeLabel;
    private javax.swing.JRadioButton messageSizeMax;
    private javax.swing.JRadioButton messageSizeOptimal;
    /**
     * Handed out by getGotoChannelButton as a JButton, which compiles only because HyperlinkButton
     * is assignable to JButton.
     */
    private HyperlinkButton gotoChannelButton;
    private javax.swing.JRadioButton slaveDefault;
    private javax.swing.JRadioButton slaveExtended;
    private javax.swing.JLabel slaveFrameLabel;
    private javax.swing.JTextField slaveIDField;
    private javax.swing.JLabel slaveIDLabel;
    private javax.swing.JPanel slavePanel;
    private javax.swing.JLabel transportVersionDisplay;
    private javax.swing.JLabel transportVersionLabel;
    /**
     * Hidden right after construction; its ValidationGroup is what getValidationGroup exposes for
     * validators and validateView.
     */
    private ValidationPanel validationPanel;

    /**
     * Creates new form CANTransportPanel.
     */
    public CANTransportPanel() {
        // Must run first, because every component field, validationPanel included, is null until
        // initComponents assigns it.
        initComponents();
        // GroupLayout honors visibility by default, so the hidden panel takes no space until
        // someone makes it visible again.
        validationPanel.setVisible(false);
    }

    // CHECKSTYLE:OFF: Generated code.
    // CHECKSTYLE:ON
    private void initComponents() {//GEN-BEGIN:initComponents
        // CHECKSTYLE:OFF
        masterFrameGroup = new javax.swing.ButtonGroup();
        slaveFrameGroup = new javax.swing.ButtonGroup();
        messageSizeButtonGroup = new javax.swing.ButtonGroup();
        channelLabel = new javax.swing.JLabel();
        channelBox = new javax.swing.JComboBox<String>();
        masterPanel = new javax.swing.JPanel();
        masterIDLabel = new javax.swing.JLabel();
        masterIDField = new javax.swing.JTextField();
        masterDefault = new javax.swing.JRadioButton();
        masterExtended = new javax.swing.JRadioButton();
        masterFrameLabel = new javax.swing.JLabel();
        slavePanel = new javax.swing.JPanel();
        slaveIDLabel = new javax.swing.JLabel();
        slaveIDField = new javax.swing.JTextField();
        slaveDefault = new javax.swing.JRadioButton();
        slaveExtended = new javax.swing.JRadioButton();
        slaveFrameLabel = new javax.swing.JLabel();
        validationPanel = new org.netbeans.validation.api.ui.swing.ValidationPanel();
        messageSizeLabel = new javax.swing.JLabel();
        messageSizeOptimal = new javax.swing.JRadioButton();
        messageSizeMax = new javax.swing.JRadioButton();
        transportVersionLabel = new javax.swing.JLabel();
        transportVersionDisplay = new javax.swing.JLabel();
        baudLabel = new javax.swing.JLabel();
        baudField = new javax.swing.JTextField();
        gotoChannelButton = new HyperlinkButton();

        // The panel name set here is what CANTransportPresenter returns as its display name.
        setBorder(javax.swing.BorderFactory.createTitledBorder(BUNDLE.getString("CANTransportPanel.border.title"))); // NOI18N
        setName(BUNDLE.getString("CANTransportPanel.name")); // NOI18N

        channelLabel.setText(BUNDLE.getString("CANTransportPanel.channelLabel.text")); // NOI18N
        channelLabel.setToolTipText(BUNDLE.getString("CANTransportPanel.channel.toolTip")); // NOI18N

        masterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(BUNDLE.getString("CANTransportPanel.masterPanel.border.title"))); // NOI18N
        // String.format puts the fixed literal into the bundle text; a %s in that text is
        // replaced, text without a specifier is left as is, and an incompatible specifier such as
        // %d throws IllegalFormatConversionException while the panel is built.
        masterPanel.setToolTipText(String.format(
                BUNDLE.getString("CANTransportPanel.masterPanel.toolTipText"), // NOI18N
                "bluePiraT2"));

        masterIDLabel.setText(BUNDLE.getString("CANTransportPanel.masterIDLabel.text")); // NOI18N
        masterIDLabel.setToolTipText(String.format(
                BUNDLE.getString("CANTransportPanel.masterIDLabel.toolTipText"), // NOI18N
                "bluePiraT2"));

        // The initial ID text is localized, but the component name is a fixed literal, so it is
        // the same in every locale.
        masterIDField.setText(BUNDLE.getString("CANTransportPanel.Master ID.text")); // NOI18N
        masterIDField.setName("Master ID"); // NOI18N

        // Each radio button joins its group before its text is set; the order does not matter, but
        // leaving a button out of the group would let both frame types be selected at once.
        masterFrameGroup.add(masterDefault);
        masterDefault.setText(BUNDLE.getString("CANTransportPanel.masterDefault.text")); // NOI18N
        masterDefault.setToolTipText(BUNDLE.getString("CANTransportPanel.masterDefault.toolTipText")); // NOI18N

        masterFrameGroup.add(masterExtended);
        masterExtended.setText(BUNDLE.getString("CANTransportPanel.masterExtended.text")); // NOI18N
        masterExtended.setToolTipText(BUNDLE.getString("CANTransportPanel.masterExtended.toolTipText")); // NOI18N

        masterFrameLabel.setText(BUNDLE.getString("CANTransportPanel.masterFrameLabel.text")); // NOI18N
        masterFrameLabel.setToolTipText(BUNDLE.getString("CANTransportPanel.masterFrameLabel.toolTipText")); // NOI18N

        // Horizontally, the ID label and field share a row, with the field fixed at 118 pixels
        // because its minimum and maximum are both its preferred size. The frame label sits below
        // them and the two radio buttons are indented by 10 pixels. The trailing container gap can
        // grow up to Short.MAX_VALUE, so any extra width goes to the right and the content stays
        // left-aligned.
        javax.swing.GroupLayout masterPanelLayout = new javax.swing.GroupLayout(
                masterPanel);
        masterPanel.setLayout(masterPanelLayout);
        masterPanelLayout.setHorizontalGroup(
            masterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(masterPanelLayout.createSequentialGroup()
                         .addComponent(masterIDLabel)
                         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(masterIDField, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(masterFrameLabel)
                    .addGroup(masterPanelLayout.createSequentialGroup()
                         .addGap(10, 10, 10) // Space
                         .addGroup(masterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(masterExtended)
                            .addComponent(masterDefault))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the ID field and label line up by text baseline, then the frame label and
        // the two radio buttons stack below with related-size gaps.
        masterPanelLayout.setVerticalGroup(
            masterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterPanelLayout.createSequentialGroup()
                .addGroup(masterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(masterIDField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(masterIDLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(masterFrameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(masterDefault)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(masterExtended))
        );

        // The slave section is built like the master section, with the same fixed literal placed
        // into the bundle tooltips.
        slavePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(BUNDLE.getString("CANTransportPanel.slavePanel.border.title"))); // NOI18N
        slavePanel.setToolTipText(String.format(BUNDLE.getString("CANTransportPanel.slavePanel.toolTipText"), "bluePiraT2")); // NOI18N

        slaveIDLabel.setText(BUNDLE.getString("CANTransportPanel.slaveIDLabel.text")); // NOI18N
        slaveIDLabel.setToolTipText(String.format(BUNDLE.getString("CANTransportPanel.slaveIDLabel.toolTipText"), "bluePiraT2")); // NOI18N

        // As with the master field, the initial text comes from the bundle while the component
        // name stays a fixed literal.
        slaveIDField.setText(BUNDLE.getString("CANTransportPanel.Slave ID.text")); // NOI18N
        slaveIDField.setName("Slave ID"); // NOI18N

        slaveFrameGroup.add(slaveDefault);
        slaveDefault.setText(BUNDLE.getString("CANTransportPanel.slaveDefault.text")); // NOI18N
        slaveDefault.setToolTipText(BUNDLE.getString("CANTransportPanel.slaveDefault.toolTipText")); // NOI18N

        slaveFrameGroup.add(slaveExtended);
        slaveExtended.setText(BUNDLE.getString("CANTransportPanel.slaveExtended.text")); // NOI18N
        slaveExtended.setToolTipText(BUNDLE.getString("CANTransportPanel.slaveExtended.toolTipText")); // NOI18N

        // Unlike masterFrameLabel, this label gets no tooltip.
        slaveFrameLabel.setText(BUNDLE.getString("CANTransportPanel.slaveFrameLabel.text")); // NOI18N

        javax.swing.GroupLayout slavePanelLayout = new javax.swing.GroupLayout(
                slavePanel);
        slavePanel.setLayout(slavePanelLayout);
        // The horizontal layout matches the master one; the default and extended buttons are
        // listed in the opposite order, which does not matter in a parallel group.
        slavePanelLayout.setHorizontalGroup(
            slavePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(slavePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(slavePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(slavePanelLayout.createSequentialGroup()
                         .addComponent(slaveIDLabel)
                         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(slaveIDField, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(slaveFrameLabel)
                    .addGroup(slavePanelLayout.createSequentialGroup()
                         .addGap(10, 10, 10) // Space
                         .addGroup(slavePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(slaveDefault)
                            .addComponent(slaveExtended))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Unlike the master layout, the gap below the ID row may stretch and a fixed 7-pixel gap
        // closes the bottom. The outer layout pins slavePanel to its preferred height, so in
        // practice that gap stays at its preferred size.
        slavePanelLayout.setVerticalGroup(
            slavePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(slavePanelLayout.createSequentialGroup()
                .addGroup(slavePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(slaveIDField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(slaveIDLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(slaveFrameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(slaveDefault)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(slaveExtended)
                .addGap(7, 7, 7)) // Space
        );

        // The message-size label gets text only, with no tooltip.
        messageSizeLabel.setText(BUNDLE.getString("CANTransportPanel.messageSizeLabel.text")); // NOI18N

        // The optimal and max buttons form their own group, separate from both frame-type groups.
        messageSizeButtonGroup.add(messageSizeOptimal);
        messageSizeOptimal.setText(BUNDLE.getString("CANTransportPanel.messageSizeOptimal.text")); // NOI18N
        messageSizeOptimal.setToolTipText(BUNDLE.getString("CANTransportPanel.messageSizeOptimal.toolTipText")); // NOI18N

        messageSizeButtonGroup.add(messageSizeMax);
        messageSizeMax.setText(BUNDLE.getString("CANTransportPanel.messageSizeMax.text")); // NOI18N
        messageSizeMax.setToolTipText(BUNDLE.getString("CANTransportPanel.messageSizeMax.toolTipText")); // NOI18N

        transportVersionLabel.setText(BUNDLE.getString("CANTransportPanel.transportVersionLabel.text")); // NOI18N

        // Only an initial text from the bundle; getTransportVersionDisplay lets other code replace
        // it.
        transportVersionDisplay.setText(BUNDLE.getString("CANTransportPanel.transportVersionDisplay.text")); // NOI18N

        baudLabel.setText(BUNDLE.getString("CANTransportPanel.baudLabel.text")); // NOI18N
        baudLabel.setToolTipText(BUNDLE.getString("CANTransportPanel.baudLabel.toolTipText")); // NOI18N

        // A non-editable field still shows text and lets the user select and copy it, but typing
        // into it is blocked.
        baudField.setEditable(false);
        baudField.setText(BUNDLE.getString("CANTransportPanel.baudField.text")); // NOI18N
        baudField.setName(BUNDLE.getString("CANTransportPanel.baudField.name")); // NOI18N

        gotoChannelButton.setText(BUNDLE.getString("CANTransportPanel.gotoChannelButton.text")); // NOI18N

        // The outer GroupLayout is built on the panel itself and places the two sections, the
        // small rows and validationPanel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, masterPanel, slavePanel and validationPanel stretch to the full width. The
        // baud and channel labels share one column, and their fields share the next column in a
        // non-resizable parallel group, so both fields get the same width: the larger preferred
        // width, at least 145 pixels. gotoChannelButton sits to the right of that column, and the
        // trailing gap of 0 up to Short.MAX_VALUE takes the spare width so these rows stay
        // left-aligned.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(masterPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(slavePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(validationPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(messageSizeLabel)
                                .addGap(18, 18, 18) // Space
                                .addComponent(messageSizeMax)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(messageSizeOptimal))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(transportVersionLabel)
                                .addGap(18, 18, 18) // Space
                                .addComponent(transportVersionDisplay))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(baudLabel)
                                    .addComponent(channelLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(baudField, javax.swing.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                                    .addComponent(channelBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            )
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Vertically, the rows run from top to bottom: channel row (label, box and button on one
        // baseline), baud row, masterPanel, slavePanel, message-size row, a 3-pixel gap, the
        // version row with the display fixed at 15 pixels high, a 6-pixel gap and then
        // validationPanel. Both sections are pinned to their preferred heights, so extra height is
        // left below the content.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(channelBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(baudLabel)
                    .addComponent(baudField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED) // Space
                .addComponent(masterPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED) // Space
                .addComponent(slavePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED) // Space
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(messageSizeMax)
                    .addComponent(messageSizeLabel)
                    .addComponent(messageSizeOptimal))
                .addGap(3, 3, 3)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(transportVersionLabel)
                        .addComponent(transportVersionDisplay, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addComponent(validationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            ));
    }
    // CHECKSTYLE:ON
    //GEN-END:initComponents

    /**
     * getChannelBox.
     * @return JComboBox
     */
    public JComboBox getChannelBox() {
        // Like the other getters, this returns the live component, so any change a caller makes
        // shows up in the form at once.
        return channelBox;
    }

    /**
     * getMasterDefault.
     * @return JRadioButton
     */
    public JRadioButton getMasterDefault() {
        return masterDefault;
    }

    /**
     * getMasterExtended.
     * @return JRadioButton
     */
    public JRadioButton getMasterExtended() {
        return masterExtended;
    }

    /**
     * getMasterIDField.
     * @return JTextField
     */
    public JTextField getMasterIDField() {
        return masterIDField;
    }

    /**
     * getSlaveDefault.
     * @return JRadioButton
     */
    public JRadioButton getSlaveDefault() {
        return slaveDefault;
    }

    /**
     * getSlaveExtended.
     * @return JRadioButton
     */
    public JRadioButton getSlaveExtended() {
        return slaveExtended;
    }

    /**
     * getSlaveIDField.
     * @return JTextField
     */
    public JTextField getSlaveIDField() {
        return slaveIDField;
    }

    /**
     * getValidationGroup.
     * @return ValidationGroup
     */
    ValidationGroup getValidationGroup() {
        // Package-private so that the presenter in this package can reach it. It returns the
        // hidden panel's group, which can still run validation and accept more ValidationUI
        // targets.
        return validationPanel.getValidationGroup();
    }

    /**
     * getMessageSizeLabel.
     * @return JLabel
     */
    public JLabel getMessageSizeLabel() {
        return messageSizeLabel;
    }

    /**
     * getMessageSizeMax.
     * @return JRadioButton
     */
    public JRadioButton getMessageSizeMax() {
        return messageSizeMax;
    }

    /**
     * getMessageSizeOptimal.
     * @return JRadioButton
     */
    public JRadioButton getMessageSizeOptimal() {
        return messageSizeOptimal;
    }

    /**
     * getTransportVersionDisplay.
     * @return JLabel
     */
    public JLabel getTransportVersionDisplay() {
        return transportVersionDisplay;
    }

    /**
     * getTransportVersionLabel.
     * @return JLabel
     */
    public JLabel getTransportVersionLabel() {
        return transportVersionLabel;
    }

    /**
     * getBaudField.
     * @return JTextField
     */
    public JTextField getBaudField() {
        return baudField;
    }

    /**
     * getGotoChannelButton.
     * @return JButton
     */
    public JButton getGotoChannelButton() {
        // The declared type is JButton, so callers see only JButton methods of the
        // HyperlinkButton.
        return gotoChannelButton;
    }
}
