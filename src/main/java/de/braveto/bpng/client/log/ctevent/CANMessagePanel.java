package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Form panel for one CAN message: logger and channel selection, message name, CAN ID with frame
 * type, DLC, CAN FD flag and 64 data byte fields laid out as 8 rows of 8.
 */
public class CANMessagePanel extends javax.swing.JPanel {

    /**
     * Stays null until one of the addValidator overloads runs, so setValidationEnabled has to
     * tolerate a panel that was never given validators.
     */
    private CANMessageValidations validator;

    /**
     * Creates new form CANMessagePanel
     */
    public CANMessagePanel() {
        // Must run before any getter is used, because every component field is assigned only
        // inside initComponents.
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Components are created in the form's own order, not in byte index order; the layout
        // groups below decide where each one appears.
        frameTypeGroup = new javax.swing.ButtonGroup();
        dlcLabel = new javax.swing.JLabel();
        dlcComboBox = new javax.swing.JComboBox<>();
        byte0 = new javax.swing.JTextField();
        byte1 = new javax.swing.JTextField();
        byte2 = new javax.swing.JTextField();
        byte3 = new javax.swing.JTextField();
        byte4 = new javax.swing.JTextField();
        byte5 = new javax.swing.JTextField();
        byte6 = new javax.swing.JTextField();
        byte7 = new javax.swing.JTextField();
        dataBytesLabel = new javax.swing.JLabel();
        channelLabel = new javax.swing.JLabel();
        channelComboBox = new javax.swing.JComboBox<>();
        canIdLabel = new javax.swing.JLabel();
        canIdField = new javax.swing.JTextField();
        messageNameField = new javax.swing.JTextField();
        chooseMessageButton = new javax.swing.JButton();
        frameTypeDefault = new javax.swing.JRadioButton();
        frameTypeExtended = new javax.swing.JRadioButton();
        messageNameLabel = new javax.swing.JLabel();
        gotoChannelButton = new de.braveto.bpng.client.app.ui.HyperlinkButton();
        canfdLabel = new javax.swing.JLabel();
        canFdActiveCheckBox = new javax.swing.JCheckBox();
        byte1to8Label = new javax.swing.JLabel();
        byte15 = new javax.swing.JTextField();
        byte9to16Label = new javax.swing.JLabel();
        byte8 = new javax.swing.JTextField();
        byte9 = new javax.swing.JTextField();
        byte10 = new javax.swing.JTextField();
        byte11 = new javax.swing.JTextField();
        byte12 = new javax.swing.JTextField();
        byte13 = new javax.swing.JTextField();
        byte14 = new javax.swing.JTextField();
        byte23 = new javax.swing.JTextField();
        byte17to24Label = new javax.swing.JLabel();
        byte16 = new javax.swing.JTextField();
        byte17 = new javax.swing.JTextField();
        byte18 = new javax.swing.JTextField();
        byte19 = new javax.swing.JTextField();
        byte20 = new javax.swing.JTextField();
        byte21 = new javax.swing.JTextField();
        byte22 = new javax.swing.JTextField();
        byte31 = new javax.swing.JTextField();
        byte25to32Label = new javax.swing.JLabel();
        byte24 = new javax.swing.JTextField();
        byte25 = new javax.swing.JTextField();
        byte26 = new javax.swing.JTextField();
        byte27 = new javax.swing.JTextField();
        byte28 = new javax.swing.JTextField();
        byte29 = new javax.swing.JTextField();
        byte30 = new javax.swing.JTextField();
        byte39 = new javax.swing.JTextField();
        byte33to40Label = new javax.swing.JLabel();
        byte32 = new javax.swing.JTextField();
        byte33 = new javax.swing.JTextField();
        byte34 = new javax.swing.JTextField();
        byte35 = new javax.swing.JTextField();
        byte36 = new javax.swing.JTextField();
        byte37 = new javax.swing.JTextField();
        byte38 = new javax.swing.JTextField();
        byte41to48Label = new javax.swing.JLabel();
        byte40 = new javax.swing.JTextField();
        byte41 = new javax.swing.JTextField();
        byte42 = new javax.swing.JTextField();
        byte43 = new javax.swing.JTextField();
        byte44 = new javax.swing.JTextField();
        byte45 = new javax.swing.JTextField();
        byte46 = new javax.swing.JTextField();
        byte47 = new javax.swing.JTextField();
        byte49to56Label = new javax.swing.JLabel();
        byte48 = new javax.swing.JTextField();
        byte49 = new javax.swing.JTextField();
        byte50 = new javax.swing.JTextField();
        byte51 = new javax.swing.JTextField();
        byte52 = new javax.swing.JTextField();
        byte53 = new javax.swing.JTextField();
        byte54 = new javax.swing.JTextField();
        byte55 = new javax.swing.JTextField();
        byte57to64Label = new javax.swing.JLabel();
        byte56 = new javax.swing.JTextField();
        byte57 = new javax.swing.JTextField();
        byte58 = new javax.swing.JTextField();
        byte59 = new javax.swing.JTextField();
        byte60 = new javax.swing.JTextField();
        byte61 = new javax.swing.JTextField();
        byte62 = new javax.swing.JTextField();
        byte63 = new javax.swing.JTextField();
        tslComboBox = new javax.swing.JComboBox<>();
        loggerLabel = new javax.swing.JLabel();

        // Every NbBundle key used here must exist in the panel's resource bundle, otherwise the
        // lookup throws MissingResourceException while the panel is being built.
        org.openide.awt.Mnemonics.setLocalizedText(dlcLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.dlcLabel.text")); // NOI18N
        dlcLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.dlcLabel.toolTipText")); // NOI18N

        byte0.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 1.text")); // NOI18N
        // Field names hold the position inside the row (1 to 8) and repeat in every row, so a name
        // alone does not tell which of the 64 fields it is.
        byte0.setName("Data Byte 1"); // NOI18N

        byte1.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 2.text")); // NOI18N
        byte1.setName("Data Byte 2"); // NOI18N

        byte2.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 3.text")); // NOI18N
        byte2.setName("Data Byte 3"); // NOI18N

        byte3.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 4.text")); // NOI18N
        byte3.setName("Data Byte 4"); // NOI18N

        byte4.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 5.text")); // NOI18N
        byte4.setName("Data Byte 5"); // NOI18N

        byte5.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 6.text")); // NOI18N
        byte5.setName("Data Byte 6"); // NOI18N

        byte6.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 7.text")); // NOI18N
        byte6.setName("Data Byte 7"); // NOI18N

        byte7.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANDataBytesPanel.Data Byte 8.text")); // NOI18N
        byte7.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(dataBytesLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.dataBytesLabel.text")); // NOI18N
        dataBytesLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.dataBytesLabel.toolTipText")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(channelLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.channelLabel.text")); // NOI18N
        channelLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.channelLabel.toolTipText")); // NOI18N

        // Starts with an empty model; the channel entries have to be supplied from outside before
        // the box offers any choice.
        channelComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {  }));

        org.openide.awt.Mnemonics.setLocalizedText(canIdLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.canIdLabel.text")); // NOI18N

        // The initial ID text comes from the bundle, so the field may start non-empty and be
        // validated with that value.
        canIdField.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel2.Can ID (Hex).text")); // NOI18N
        canIdField.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.canIdField.toolTipText")); // NOI18N
        canIdField.setName("Can ID (Hex)"); // NOI18N

        // Read-only and skipped by focus traversal, so the message name can only change through
        // code, not through typing.
        messageNameField.setEditable(false);
        messageNameField.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.messageNameField.text")); // NOI18N
        messageNameField.setFocusable(false);

        org.openide.awt.Mnemonics.setLocalizedText(chooseMessageButton, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.chooseMessageButton.text")); // NOI18N
        chooseMessageButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseMessageButtonActionPerformed(evt);
            }
        });

        // Putting both radio buttons in one ButtonGroup makes standard and extended frame types
        // mutually exclusive.
        frameTypeGroup.add(frameTypeDefault);
        // Selecting the default type up front means exactly one frame type is always selected,
        // which the CAN ID validator receives together with the ID field.
        frameTypeDefault.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(frameTypeDefault, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.frameTypeDefault.text")); // NOI18N
        frameTypeDefault.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.frameTypeDefault.toolTipText")); // NOI18N

        frameTypeGroup.add(frameTypeExtended);
        org.openide.awt.Mnemonics.setLocalizedText(frameTypeExtended, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.frameTypeExtended.text")); // NOI18N
        frameTypeExtended.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.frameTypeExtended.toolTipText")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(messageNameLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.messageNameLabel.text")); // NOI18N
        messageNameLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.messageNameLabel.toolTipText")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(gotoChannelButton, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.gotoChannelButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(canfdLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.canfdLabel.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(canFdActiveCheckBox, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.canFdActiveCheckBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte1to8Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte1to8Label.text_1")); // NOI18N

        byte15.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte15.text_1")); // NOI18N
        // byte15 is the last field of the second row, so it carries the row position name "Data
        // Byte 8".
        byte15.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte9to16Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte9to16Label.text_1")); // NOI18N

        byte8.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte8.text")); // NOI18N
        byte8.setName("Data Byte 1"); // NOI18N

        byte9.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte9.text")); // NOI18N
        byte9.setName("Data Byte 2"); // NOI18N

        byte10.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte10.text")); // NOI18N
        byte10.setName("Data Byte 3"); // NOI18N

        byte11.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte11.text")); // NOI18N
        byte11.setName("Data Byte 4"); // NOI18N

        byte12.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte12.text")); // NOI18N
        byte12.setName("Data Byte 5"); // NOI18N

        byte13.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte13.text")); // NOI18N
        byte13.setName("Data Byte 6"); // NOI18N

        byte14.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte14.text")); // NOI18N
        byte14.setName("Data Byte 7"); // NOI18N

        byte23.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte23.text")); // NOI18N
        byte23.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte17to24Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte17to24Label.text_1")); // NOI18N

        byte16.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte16.text")); // NOI18N
        byte16.setName("Data Byte 1"); // NOI18N

        byte17.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte17.text")); // NOI18N
        byte17.setName("Data Byte 2"); // NOI18N

        byte18.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte18.text")); // NOI18N
        byte18.setName("Data Byte 3"); // NOI18N

        byte19.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte19.text")); // NOI18N
        byte19.setName("Data Byte 4"); // NOI18N

        byte20.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte20.text")); // NOI18N
        byte20.setName("Data Byte 5"); // NOI18N

        byte21.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte21.text")); // NOI18N
        byte21.setName("Data Byte 6"); // NOI18N

        byte22.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte22.text")); // NOI18N
        byte22.setName("Data Byte 7"); // NOI18N

        byte31.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte31.text")); // NOI18N
        byte31.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte25to32Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte25to32Label.text")); // NOI18N

        byte24.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte24.text")); // NOI18N
        byte24.setName("Data Byte 1"); // NOI18N

        byte25.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte25.text")); // NOI18N
        byte25.setName("Data Byte 2"); // NOI18N

        byte26.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte26.text")); // NOI18N
        byte26.setName("Data Byte 3"); // NOI18N

        byte27.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte27.text")); // NOI18N
        byte27.setName("Data Byte 4"); // NOI18N

        byte28.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte28.text")); // NOI18N
        byte28.setName("Data Byte 5"); // NOI18N

        byte29.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte29.text")); // NOI18N
        byte29.setName("Data Byte 6"); // NOI18N

        byte30.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte30.text")); // NOI18N
        byte30.setName("Data Byte 7"); // NOI18N

        byte39.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte39.text")); // NOI18N
        byte39.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte33to40Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte33to40Label.text")); // NOI18N

        byte32.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte32.text")); // NOI18N
        byte32.setName("Data Byte 1"); // NOI18N

        byte33.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte33.text")); // NOI18N
        byte33.setName("Data Byte 2"); // NOI18N

        byte34.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte34.text")); // NOI18N
        byte34.setName("Data Byte 3"); // NOI18N

        byte35.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte35.text")); // NOI18N
        byte35.setName("Data Byte 4"); // NOI18N

        byte36.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte36.text")); // NOI18N
        byte36.setName("Data Byte 5"); // NOI18N

        byte37.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte37.text")); // NOI18N
        byte37.setName("Data Byte 6"); // NOI18N

        byte38.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte38.text")); // NOI18N
        byte38.setName("Data Byte 7"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte41to48Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte41to48Label.text")); // NOI18N

        byte40.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte40.text")); // NOI18N
        byte40.setName("Data Byte 1"); // NOI18N

        byte41.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte41.text")); // NOI18N
        byte41.setName("Data Byte 2"); // NOI18N

        byte42.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte42.text")); // NOI18N
        byte42.setName("Data Byte 3"); // NOI18N

        byte43.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte43.text")); // NOI18N
        byte43.setName("Data Byte 4"); // NOI18N

        byte44.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte44.text")); // NOI18N
        byte44.setName("Data Byte 5"); // NOI18N

        byte45.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte45.text")); // NOI18N
        byte45.setName("Data Byte 6"); // NOI18N

        byte46.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte46.text")); // NOI18N
        byte46.setName("Data Byte 7"); // NOI18N

        byte47.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte47.text")); // NOI18N
        byte47.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte49to56Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte49to56Label.text")); // NOI18N

        byte48.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte48.text")); // NOI18N
        byte48.setName("Data Byte 1"); // NOI18N

        byte49.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte49.text")); // NOI18N
        byte49.setName("Data Byte 2"); // NOI18N

        byte50.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte50.text")); // NOI18N
        byte50.setName("Data Byte 3"); // NOI18N

        byte51.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte51.text")); // NOI18N
        byte51.setName("Data Byte 4"); // NOI18N

        byte52.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte52.text")); // NOI18N
        byte52.setName("Data Byte 5"); // NOI18N

        byte53.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte53.text")); // NOI18N
        byte53.setName("Data Byte 6"); // NOI18N

        byte54.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte54.text")); // NOI18N
        byte54.setName("Data Byte 7"); // NOI18N

        byte55.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte55.text")); // NOI18N
        byte55.setName("Data Byte 8"); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte57to64Label, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte57to64Label.text")); // NOI18N

        byte56.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte56.text")); // NOI18N
        byte56.setName("Data Byte 1"); // NOI18N

        byte57.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte57.text")); // NOI18N
        byte57.setName("Data Byte 2"); // NOI18N

        byte58.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte58.text")); // NOI18N
        byte58.setName("Data Byte 3"); // NOI18N

        byte59.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte59.text")); // NOI18N
        byte59.setName("Data Byte 4"); // NOI18N

        byte60.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte60.text")); // NOI18N
        byte60.setName("Data Byte 5"); // NOI18N

        byte61.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte61.text")); // NOI18N
        byte61.setName("Data Byte 6"); // NOI18N

        byte62.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte62.text")); // NOI18N
        byte62.setName("Data Byte 7"); // NOI18N

        byte63.setText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.byte63.text")); // NOI18N
        byte63.setName("Data Byte 8"); // NOI18N

        // Also starts empty; the logger entries are filled from outside, and the combo can be
        // hidden with removeLoggerSelection.
        tslComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {  }));

        org.openide.awt.Mnemonics.setLocalizedText(loggerLabel, org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.loggerLabel.text")); // NOI18N
        loggerLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANMessagePanel.class, "CANMessagePanel.loggerLabel.toolTipText")); // NOI18N

        // GroupLayout needs each component placed in both the horizontal and the vertical group; a
        // component left out of one of them causes a layout error.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Each byte field gets a fixed preferred width of 22 pixels, so all 64 cells line up in a
        // grid of equal columns.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(channelLabel)
                    .addComponent(chooseMessageButton)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte9to16Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte8, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte9, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte10, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte11, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte12, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte13, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte14, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte15, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte17to24Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte16, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte17, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte18, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte19, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte20, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte21, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte22, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte23, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte25to32Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte24, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte25, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte26, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte27, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte28, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte29, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte30, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte31, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte33to40Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte32, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte33, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte34, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte35, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte36, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte37, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte38, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte39, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte41to48Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte40, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte41, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte42, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte43, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte44, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte45, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte46, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte47, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte49to56Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte48, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte49, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte50, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte51, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte52, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte53, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte54, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte55, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte1to8Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte0, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte1, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte2, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte3, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte4, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte5, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte6, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte7, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(byte57to64Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte56, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte57, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte58, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte59, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte60, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte61, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte62, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte63, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(loggerLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(canIdLabel, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(messageNameLabel, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dlcLabel, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dataBytesLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(canfdLabel, javax.swing.GroupLayout.Alignment.LEADING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(canFdActiveCheckBox)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(canIdField, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(frameTypeDefault)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(frameTypeExtended))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(tslComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 155, Short.MAX_VALUE)
                                    .addComponent(channelComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(messageNameField, javax.swing.GroupLayout.Alignment.LEADING))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(dlcComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        // Giving all eight row labels the same width keeps the first byte column at the same x
        // position in every row.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {byte17to24Label, byte1to8Label, byte25to32Label, byte33to40Label, byte41to48Label, byte49to56Label, byte57to64Label, byte9to16Label});

        // The vertical group decides the visible row order: the label-with-control lines first,
        // then byte rows 1-8 through 57-64, then the choose button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(loggerLabel)
                    .addComponent(tslComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(channelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(messageNameLabel)
                    .addComponent(messageNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(canIdLabel)
                    .addComponent(canIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(frameTypeDefault)
                    .addComponent(frameTypeExtended))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dlcLabel)
                    .addComponent(dlcComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(canfdLabel)
                    .addComponent(canFdActiveCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataBytesLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte1to8Label)
                    .addComponent(byte0, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte9to16Label)
                    .addComponent(byte8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte12, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte13, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte14, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte15, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte17to24Label)
                    .addComponent(byte16, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte17, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte18, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte19, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte20, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte21, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte23, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte25to32Label)
                    .addComponent(byte24, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte25, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte26, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte27, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte28, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte29, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte30, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte31, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte33to40Label)
                    .addComponent(byte32, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte33, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte34, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte35, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte36, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte37, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte38, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte39, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte41to48Label)
                    .addComponent(byte40, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte41, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte42, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte43, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte44, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte45, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte46, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte47, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte49to56Label)
                    .addComponent(byte48, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte49, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte50, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte51, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte52, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte53, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte54, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte55, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(byte57to64Label)
                    .addComponent(byte56, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte57, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte58, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte59, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte60, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte61, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte62, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(byte63, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(chooseMessageButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Equal label heights keep the spacing between the eight byte rows uniform.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {byte17to24Label, byte1to8Label, byte25to32Label, byte33to40Label, byte41to48Label, byte49to56Label, byte57to64Label, byte9to16Label});

        // The ID field and the combo boxes share one height, so the rows above the byte grid have
        // the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {canIdField, channelComboBox, dlcComboBox, messageNameField});

    }// </editor-fold>//GEN-END:initComponents

    private void chooseMessageButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chooseMessageButtonActionPerformed
    }//GEN-LAST:event_chooseMessageButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField byte0;
    private javax.swing.JTextField byte1;
    private javax.swing.JTextField byte10;
    private javax.swing.JTextField byte11;
    private javax.swing.JTextField byte12;
    private javax.swing.JTextField byte13;
    private javax.swing.JTextField byte14;
    private javax.swing.JTextField byte15;
    private javax.swing.JTextField byte16;
    private javax.swing.JTextField byte17;
    private javax.swing.JLabel byte17to24Label;
    private javax.swing.JTextField byte18;
    private javax.swing.JTextField byte19;
    private javax.swing.JLabel byte1to8Label;
    private javax.swing.JTextField byte2;
    private javax.swing.JTextField byte20;
    private javax.swing.JTextField byte21;
    private javax.swing.JTextField byte22;
    private javax.swing.JTextField byte23;
    private javax.swing.JTextField byte24;
    private javax.swing.JTextField byte25;
    private javax.swing.JLabel byte25to32Label;
    private javax.swing.JTextField byte26;
    private javax.swing.JTextField byte27;
    private javax.swing.JTextField byte28;
    private javax.swing.JTextField byte29;
    private javax.swing.JTextField byte3;
    private javax.swing.JTextField byte30;
    private javax.swing.JTextField byte31;
    private javax.swing.JTextField byte32;
    private javax.swing.JTextField byte33;
    private javax.swing.JLabel byte33to40Label;
    private javax.swing.JTextField byte34;
    private javax.swing.JTextField byte35;
    private javax.swing.JTextField byte36;
    private javax.swing.JTextField byte37;
    private javax.swing.JTextField byte38;
    private javax.swing.JTextField byte39;
    private javax.swing.JTextField byte4;
    private javax.swing.JTextField byte40;
    private javax.swing.JTextField byte41;
    private javax.swing.JLabel byte41to48Label;
    private javax.swing.JTextField byte42;
    private javax.swing.JTextField byte43;
    private javax.swing.JTextField byte44;
    private javax.swing.JTextField byte45;
    private javax.swing.JTextField byte46;
    private javax.swing.JTextField byte47;
    private javax.swing.JTextField byte48;
    private javax.swing.JTextField byte49;
    private javax.swing.JLabel byte49to56Label;
    private javax.swing.JTextField byte5;
    private javax.swing.JTextField byte50;
    private javax.swing.JTextField byte51;
    private javax.swing.JTextField byte52;
    private javax.swing.JTextField byte53;
    private javax.swing.JTextField byte54;
    private javax.swing.JTextField byte55;
    private javax.swing.JTextField byte56;
    private javax.swing.JTextField byte57;
    private javax.swing.JLabel byte57to64Label;
    private javax.swing.JTextField byte58;
    private javax.swing.JTextField byte59;
    private javax.swing.JTextField byte6;
    private javax.swing.JTextField byte60;
    private javax.swing.JTextField byte61;
    private javax.swing.JTextField byte62;
    private javax.swing.JTextField byte63;
    private javax.swing.JTextField byte7;
    private javax.swing.JTextField byte8;
    private javax.swing.JTextField byte9;
    private javax.swing.JLabel byte9to16Label;
    private javax.swing.JCheckBox canFdActiveCheckBox;
    private javax.swing.JTextField canIdField;
    private javax.swing.JLabel canIdLabel;
    private javax.swing.JLabel canfdLabel;
    private javax.swing.JComboBox channelComboBox;
    private javax.swing.JLabel channelLabel;
    private javax.swing.JButton chooseMessageButton;
    private javax.swing.JLabel dataBytesLabel;
    private javax.swing.JComboBox dlcComboBox;
    private javax.swing.JLabel dlcLabel;
    private javax.swing.JRadioButton frameTypeDefault;
    private javax.swing.JRadioButton frameTypeExtended;
    private javax.swing.ButtonGroup frameTypeGroup;
    private de.braveto.bpng.client.app.ui.HyperlinkButton gotoChannelButton;
    private javax.swing.JLabel loggerLabel;
    private javax.swing.JTextField messageNameField;
    private javax.swing.JLabel messageNameLabel;
    private javax.swing.JComboBox tslComboBox;
    // End of variables declaration//GEN-END:variables

    public void addValidator(ValidationGroup validationGroup, boolean acknowledgeRequired, CTProperties ct) {
        // Each call builds a new CANMessageValidations and replaces the reference held here;
        // setValidationEnabled then acts only on the newest one.
        validator = new CANMessageValidations(validationGroup);
        // The frame type buttons are passed in along with the ID field because the accepted ID
        // range depends on whether standard or extended is selected.
        validator.addCanIDValidator(canIdField, frameTypeDefault, frameTypeExtended);
        validator.addChannelValidator(channelComboBox, acknowledgeRequired, ct);
        // Registers all 64 byte fields in the order given by getAllByteFields, whether or not CAN
        // FD is active.
        for (JTextField byteField : getAllByteFields()) {
            validator.addByteFieldValidator(byteField);
        }
        // init is called only after every field has been registered, so it sees the complete set
        // of validators.
        validator.init();

    }

    /**
     * Unlike the overload above, this one checks the channel against the given channel list and
     * also validates the logger combo box.
     */
    public void addValidator(ValidationGroup validationGroup, boolean acknowledgeRequired, CTProperties ct, List<CANChannel> canChannels) {
        validator = new CANMessageValidations(validationGroup);
        validator.addCanIDValidator(canIdField, frameTypeDefault, frameTypeExtended);
        validator.addChannelValidator(channelComboBox, acknowledgeRequired, ct);
        // Only this overload validates tslComboBox; with the other overload the logger selection
        // is not checked.
        validator.addTriggerLoggerValidator(tslComboBox, ct);
        for (JTextField byteField : getAllByteFields()) {
            validator.addByteFieldValidator(byteField);
        }
        validator.init();

    }

    /**
     * Does nothing when no validator has been attached yet.
     */
    public void setValidationEnabled(final boolean validationEnabled) {
        if (validator != null) {
            validator.setValidationEnabled(validationEnabled);
        }

    }

    /**
     * Only hides the logger combo box and its label; the combo keeps its model and selection, and
     * any validator already attached to it stays registered.
     */
    public void removeLoggerSelection() {
        tslComboBox.setVisible(false);
        loggerLabel.setVisible(false);

        // Refreshes the panel's look after the visibility change.
        updateUI();
    }

    public JTextField getByte0() {
        return byte0;
    }

    public JTextField getByte1() {
        return byte1;
    }

    public JTextField getByte2() {
        return byte2;
    }

    public JTextField getByte3() {
        return byte3;
    }

    public JTextField getByte4() {
        return byte4;
    }

    public JTextField getByte5() {
        return byte5;
    }

    public JTextField getByte6() {
        return byte6;
    }

    public JTextField getByte7() {
        return byte7;
    }

    public JTextField getByte10() {
        return byte10;
    }

    public JTextField getByte11() {
        return byte11;
    }

    public JTextField getByte12() {
        return byte12;
    }

    public JTextField getByte13() {
        return byte13;
    }

    public JTextField getByte14() {
        return byte14;
    }

    public JTextField getByte15() {
        return byte15;
    }

    public JTextField getByte16() {
        return byte16;
    }

    public JTextField getByte17() {
        return byte17;
    }

    public JTextField getByte18() {
        return byte18;
    }

    public JTextField getByte19() {
        return byte19;
    }

    public JTextField getByte20() {
        return byte20;
    }

    public JTextField getByte21() {
        return byte21;
    }

    public JTextField getByte22() {
        return byte22;
    }

    public JTextField getByte23() {
        return byte23;
    }

    public JTextField getByte24() {
        return byte24;
    }

    public JTextField getByte25() {
        return byte25;
    }

    public JTextField getByte26() {
        return byte26;
    }

    public JTextField getByte27() {
        return byte27;
    }

    public JTextField getByte28() {
        return byte28;
    }

    public JTextField getByte29() {
        return byte29;
    }

    public JTextField getByte30() {
        return byte30;
    }

    public JTextField getByte31() {
        return byte31;
    }

    public JTextField getByte32() {
        return byte32;
    }

    public JTextField getByte33() {
        return byte33;
    }

    public JTextField getByte34() {
        return byte34;
    }

    public JTextField getByte35() {
        return byte35;
    }

    public JTextField getByte36() {
        return byte36;
    }

    public JTextField getByte37() {
        return byte37;
    }

    public JTextField getByte38() {
        return byte38;
    }

    public JTextField getByte39() {
        return byte39;
    }

    public JTextField getByte40() {
        return byte40;
    }

    public JTextField getByte41() {
        return byte41;
    }

    public JTextField getByte42() {
        return byte42;
    }

    public JTextField getByte43() {
        return byte43;
    }

    public JTextField getByte44() {
        return byte44;
    }

    public JTextField getByte45() {
        return byte45;
    }

    public JTextField getByte46() {
        return byte46;
    }

    public JTextField getByte47() {
        return byte47;
    }

    public JTextField getByte48() {
        return byte48;
    }

    public JTextField getByte49() {
        return byte49;
    }

    public JTextField getByte50() {
        return byte50;
    }

    public JTextField getByte51() {
        return byte51;
    }

    public JTextField getByte52() {
        return byte52;
    }

    public JTextField getByte53() {
        return byte53;
    }

    public JTextField getByte54() {
        return byte54;
    }

    public JTextField getByte55() {
        return byte55;
    }

    public JTextField getByte56() {
        return byte56;
    }

    public JTextField getByte57() {
        return byte57;
    }

    public JTextField getByte58() {
        return byte58;
    }

    public JTextField getByte59() {
        return byte59;
    }

    public JTextField getByte60() {
        return byte60;
    }

    public JTextField getByte61() {
        return byte61;
    }

    public JTextField getByte62() {
        return byte62;
    }

    public JTextField getByte63() {
        return byte63;
    }

    public JTextField getByte8() {
        return byte8;
    }

    public JTextField getByte9() {
        return byte9;
    }

    /**
     * Getters return the live components, so whatever a caller changes through them shows up
     * directly in the panel.
     */
    public JTextField getCanIdField() {
        return canIdField;
    }

    public JComboBox getChannelComboBox() {
        return channelComboBox;
    }

    public JComboBox getTslComboBox() {
        return tslComboBox;
    }

    public JButton getChooseMessageButton() {
        return chooseMessageButton;
    }

    public JComboBox getDlcComboBox() {
        return dlcComboBox;
    }

    public JRadioButton getFrameTypeDefault() {
        return frameTypeDefault;
    }

    public JRadioButton getFrameTypeExtended() {
        return frameTypeExtended;
    }

    public JTextField getMessageNameField() {
        return messageNameField;
    }

    public JButton getGotoChannelButton() {
        return gotoChannelButton;
    }

    public JLabel getByte17to24Label() {
        return byte17to24Label;
    }

    public JLabel getByte1to8Label() {
        return byte1to8Label;
    }

    public JLabel getByte25to32Label() {
        return byte25to32Label;
    }

    public JLabel getByte33to40Label() {
        return byte33to40Label;
    }

    public JLabel getByte41to48Label() {
        return byte41to48Label;
    }

    public JLabel getByte49to56Label() {
        return byte49to56Label;
    }

    public JLabel getByte57to64Label() {
        return byte57to64Label;
    }

    public JLabel getByte9to16Label() {
        return byte9to16Label;
    }

    public JCheckBox getCanFdActiveCheckBox() {
        return canFdActiveCheckBox;
    }

    public JLabel getCanfdLabel() {
        return canfdLabel;
    }

    /**
     * Builds a new array on every call, ordered left to right as the fields appear in the row;
     * replacing an element in the array does not affect the panel.
     */
    public JTextField[] getByte0To7Row() {
        return new JTextField[]{byte0, byte1, byte2, byte3, byte4, byte5, byte6, byte7};
    }

    /**
     * Holds byte8 through byte15 in field index order, which is also their left-to-right order in
     * the second row.
     */
    public JTextField[] getByte8To15Row() {
        return new JTextField[]{byte8, byte9, byte10, byte11, byte12, byte13, byte14, byte15};
    }

    public JTextField[] getByte16To23Row() {
        return new JTextField[]{byte16, byte17, byte18, byte19, byte20, byte21, byte22, byte23};
    }

    public JTextField[] getByte24To31Row() {
        return new JTextField[]{byte24, byte25, byte26, byte27, byte28, byte29, byte30, byte31};
    }

    public JTextField[] getByte32To39Row() {
        return new JTextField[]{byte32, byte33, byte34, byte35, byte36, byte37, byte38, byte39};
    }

    public JTextField[] getByte40To47TRow() {
        return new JTextField[]{byte40, byte41, byte42, byte43, byte44, byte45, byte46, byte47};
    }

    public JTextField[] getByte48To55TRow() {
        return new JTextField[]{byte48, byte49, byte50, byte51, byte52, byte53, byte54, byte55};
    }

    public JTextField[] getByte56To63TRow() {
        return new JTextField[]{byte56, byte57, byte58, byte59, byte60, byte61, byte62, byte63};
    }

    /**
     * Always returns 64 fields in order byte0 through byte63, row after row, as a new list on
     * every call; adding to or removing from the list does not change the panel.
     */
    public List<JTextField> getAllByteFields() {
        List<JTextField> retVal = new ArrayList<>();
        // The row order here sets the order in which addValidator registers the byte field
        // validators.
        retVal.addAll(Arrays.asList(getByte0To7Row()));
        retVal.addAll(Arrays.asList(getByte8To15Row()));
        retVal.addAll(Arrays.asList(getByte16To23Row()));
        retVal.addAll(Arrays.asList(getByte24To31Row()));
        retVal.addAll(Arrays.asList(getByte32To39Row()));
        retVal.addAll(Arrays.asList(getByte40To47TRow()));
        retVal.addAll(Arrays.asList(getByte48To55TRow()));
        retVal.addAll(Arrays.asList(getByte56To63TRow()));
        return retVal;

    }

}
