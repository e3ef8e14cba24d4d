/*
 * Lays out property rows for CAN signals. Each row pairs a bundle caption in column 0 with a value
 * label in column 1. The panel holds no data and never sets a value itself; its owner writes the
 * texts through the getters. Below the thirteen rows, the start-bit note sits in row 13 and an
 * empty filler in row 14.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Shows the properties of the CAN signals selected in the CAN database panel, one caption and one
 * value per row, and below them a note on how start bits are counted. The values are set by the
 * panel.
 */
public class CanDBSignalInfoPanel extends JPanel {

    /**
     * Each value label starts as "-" and keeps it until the owner sets a text.
     */
    private final JLabel nameLabel = new JLabel("-");
    private final JLabel messageNameLabel = new JLabel("-");
    private final JLabel canIdLabel = new JLabel("-");
    private final JLabel canTypeLabel = new JLabel("-");
    private final JLabel ecuNameLabel = new JLabel("-");
    private final JLabel startBitLabel = new JLabel("-");
    private final JLabel byteOrderLabel = new JLabel("-");
    private final JLabel signalLengthLabel = new JLabel("-");
    private final JLabel dataTypeLabel = new JLabel("-");
    private final JLabel functionLabel = new JLabel("-");
    private final JLabel unitLabel = new JLabel("-");
    private final JLabel multiplexerLabel = new JLabel("-");
    private final JLabel multiplexedLabel = new JLabel("-");
    /**
     * Empty when created; initComponents loads the note text from the bundle.
     */
    private final JLabel bitCountingLabel = new JLabel();

    public CanDBSignalInfoPanel() {
        initComponents();
    }

    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CanDBSignalInfoPanel.class, "CanDBSignalInfoPanel.border.title"))); // NOI18N
        setLayout(new GridBagLayout());
        // The row numbers fix the display order. Rows 13 and 14 belong to the note and the filler,
        // so a new row means moving those two down.
        addRow(0, "CanDBSignalInfoPanel.nameCaption.text", nameLabel); // NOI18N
        addRow(1, "CanDBSignalInfoPanel.messageNameCaption.text", messageNameLabel); // NOI18N
        addRow(2, "CanDBSignalInfoPanel.canIdCaption.text", canIdLabel); // NOI18N
        addRow(3, "CanDBSignalInfoPanel.canTypeCaption.text", canTypeLabel); // NOI18N
        addRow(4, "CanDBSignalInfoPanel.ecuNameCaption.text", ecuNameLabel); // NOI18N
        addRow(5, "CanDBSignalInfoPanel.startBitCaption.text", startBitLabel); // NOI18N
        addRow(6, "CanDBSignalInfoPanel.byteOrderCaption.text", byteOrderLabel); // NOI18N
        addRow(7, "CanDBSignalInfoPanel.signalLengthCaption.text", signalLengthLabel); // NOI18N
        addRow(8, "CanDBSignalInfoPanel.dataTypeCaption.text", dataTypeLabel); // NOI18N
        addRow(9, "CanDBSignalInfoPanel.functionCaption.text", functionLabel); // NOI18N
        addRow(10, "CanDBSignalInfoPanel.unitCaption.text", unitLabel); // NOI18N
        addRow(11, "CanDBSignalInfoPanel.multiplexerCaption.text", multiplexerLabel); // NOI18N
        addRow(12, "CanDBSignalInfoPanel.multiplexedCaption.text", multiplexedLabel); // NOI18N
        bitCountingLabel.setText(NbBundle.getMessage(CanDBSignalInfoPanel.class, "CanDBSignalInfoPanel.bitCountingLabel.text")); // NOI18N
        // Spans both columns so the note is not cut to the caption width. The 8-pixel top inset
        // separates it from the rows above.
        GridBagConstraints note = new GridBagConstraints();
        note.gridx = 0;
        note.gridy = 13;
        note.gridwidth = 2;
        note.anchor = GridBagConstraints.LINE_START;
        note.insets = new Insets(8, 6, 2, 6);
        add(bitCountingLabel, note);
        // takes the remaining height, so the rows stay at the top
        GridBagConstraints filler = new GridBagConstraints();
        // No gridx is set; as the only cell in row 14, the filler lands in column 0.
        filler.gridy = 14;
        filler.weighty = 1.0;
        add(new JLabel(), filler);
    }

    /**
     * Captions get no weightx and values get 1.0, so all spare width goes to the value column.
     * Neither cell fills, so both keep their preferred width at the leading edge. The caption's
     * 12-pixel right inset forms the gap between the columns.
     */
    private void addRow(int row, String captionKey, JLabel valueLabel) {
        GridBagConstraints caption = new GridBagConstraints();
        caption.gridx = 0;
        caption.gridy = row;
        caption.anchor = GridBagConstraints.LINE_START;
        caption.insets = new Insets(2, 6, 2, 12);
        add(new JLabel(NbBundle.getMessage(CanDBSignalInfoPanel.class, captionKey)), caption);
        GridBagConstraints value = new GridBagConstraints();
        value.gridx = 1;
        value.gridy = row;
        value.weightx = 1.0;
        value.anchor = GridBagConstraints.LINE_START;
        value.insets = new Insets(2, 0, 2, 6);
        add(valueLabel, value);
    }

    /**
     * The getters hand out the value labels themselves, so the owner sets their texts directly.
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JLabel getMessageNameLabel() {
        return messageNameLabel;
    }

    public JLabel getCanIdLabel() {
        return canIdLabel;
    }

    public JLabel getCanTypeLabel() {
        return canTypeLabel;
    }

    public JLabel getEcuNameLabel() {
        return ecuNameLabel;
    }

    public JLabel getStartBitLabel() {
        return startBitLabel;
    }

    public JLabel getByteOrderLabel() {
        return byteOrderLabel;
    }

    public JLabel getSignalLengthLabel() {
        return signalLengthLabel;
    }

    public JLabel getDataTypeLabel() {
        return dataTypeLabel;
    }

    public JLabel getFunctionLabel() {
        return functionLabel;
    }

    public JLabel getUnitLabel() {
        return unitLabel;
    }

    public JLabel getMultiplexerLabel() {
        return multiplexerLabel;
    }

    public JLabel getMultiplexedLabel() {
        return multiplexedLabel;
    }

    /**
     * The note label is exposed as well, so its text can be replaced after construction.
     */
    public JLabel getBitCountingLabel() {
        return bitCountingLabel;
    }

}
