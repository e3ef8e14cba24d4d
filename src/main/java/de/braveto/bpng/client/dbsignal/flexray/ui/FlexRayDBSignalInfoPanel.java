/*
 * Lays out a two-column grid for one FlexRay signal. Rows 0 to 14 each hold a localized caption
 * and a value label starting as "-", and an empty filler sits in row 15. Getters return the same
 * value label instances held in the grid, so writing their text updates the panel. Those with
 * @Override serve DBSignalInfoPanelInterface; the frame, slot, cycle, PDU, update bit and data
 * type getters exist only on this class.
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.dbsignal.DBSignalInfoPanelInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Shows the properties of the FlexRay signals selected in the signal picker, one caption and one
 * value per row. The values are set by the panel controller.
 */
public class FlexRayDBSignalInfoPanel extends JPanel implements DBSignalInfoPanelInterface {

    /**
     * Final and added to the grid once, so the label a getter returns is the one on screen.
     */
    private final JLabel nameLabel = new JLabel("-");
    private final JLabel frameNameLabel = new JLabel("-");
    private final JLabel frameTypeLabel = new JLabel("-");
    private final JLabel frameSlotIdLabel = new JLabel("-");
    private final JLabel frameBaseCycleLabel = new JLabel("-");
    private final JLabel frameCycleRepetitionLabel = new JLabel("-");
    private final JLabel pduIdLabel = new JLabel("-");
    private final JLabel updateBitLabel = new JLabel("-");
    private final JLabel ecuNameLabel = new JLabel("-");
    private final JLabel startBitLabel = new JLabel("-");
    private final JLabel byteOrderLabel = new JLabel("-");
    private final JLabel signalLengthLabel = new JLabel("-");
    private final JLabel dataTypeLabel = new JLabel("-");
    private final JLabel functionLabel = new JLabel("-");
    private final JLabel unitLabel = new JLabel("-");

    public FlexRayDBSignalInfoPanel() {
        initComponents();
    }

    private void initComponents() {
        // A bundle key missing for this class makes NbBundle.getMessage throw, so the constructor
        // fails.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(FlexRayDBSignalInfoPanel.class, "FlexRayDBSignalInfoPanel.border.title"))); // NOI18N
        setLayout(new GridBagLayout());
        // The row number becomes the gridy of both cells, so each value needs its own number.
        addRow(0, "FlexRayDBSignalInfoPanel.nameCaption.text", nameLabel); // NOI18N
        addRow(1, "FlexRayDBSignalInfoPanel.frameNameCaption.text", frameNameLabel); // NOI18N
        addRow(2, "FlexRayDBSignalInfoPanel.frameTypeCaption.text", frameTypeLabel); // NOI18N
        addRow(3, "FlexRayDBSignalInfoPanel.frameSlotIdCaption.text", frameSlotIdLabel); // NOI18N
        addRow(4, "FlexRayDBSignalInfoPanel.frameBaseCycleCaption.text", frameBaseCycleLabel); // NOI18N
        addRow(5, "FlexRayDBSignalInfoPanel.frameCycleRepetitionCaption.text", frameCycleRepetitionLabel); // NOI18N
        addRow(6, "FlexRayDBSignalInfoPanel.pduIdCaption.text", pduIdLabel); // NOI18N
        addRow(7, "FlexRayDBSignalInfoPanel.updateBitCaption.text", updateBitLabel); // NOI18N
        addRow(8, "FlexRayDBSignalInfoPanel.ecuNameCaption.text", ecuNameLabel); // NOI18N
        addRow(9, "FlexRayDBSignalInfoPanel.startBitCaption.text", startBitLabel); // NOI18N
        addRow(10, "FlexRayDBSignalInfoPanel.byteOrderCaption.text", byteOrderLabel); // NOI18N
        addRow(11, "FlexRayDBSignalInfoPanel.signalLengthCaption.text", signalLengthLabel); // NOI18N
        addRow(12, "FlexRayDBSignalInfoPanel.dataTypeCaption.text", dataTypeLabel); // NOI18N
        addRow(13, "FlexRayDBSignalInfoPanel.functionCaption.text", functionLabel); // NOI18N
        addRow(14, "FlexRayDBSignalInfoPanel.unitCaption.text", unitLabel); // NOI18N
        // takes the remaining height, so the rows stay at the top
        GridBagConstraints filler = new GridBagConstraints();
        // One past row 14; a new value row needs this moved down.
        filler.gridy = 15;
        filler.weighty = 1.0;
        add(new JLabel(), filler);
    }

    /**
     * Builds one row: the caption label on the left and the value label on the right, both aligned
     * to the line start.
     */
    private void addRow(int row, String captionKey, JLabel valueLabel) {
        GridBagConstraints caption = new GridBagConstraints();
        caption.gridx = 0;
        caption.gridy = row;
        caption.anchor = GridBagConstraints.LINE_START;
        caption.insets = new Insets(2, 6, 2, 12);
        // The caption is created anew here and not stored, so only the value side can be updated
        // later.
        add(new JLabel(NbBundle.getMessage(FlexRayDBSignalInfoPanel.class, captionKey)), caption);
        GridBagConstraints value = new GridBagConstraints();
        value.gridx = 1;
        value.gridy = row;
        // Horizontal weight on the value cell alone hands spare width to the value column.
        value.weightx = 1.0;
        value.anchor = GridBagConstraints.LINE_START;
        value.insets = new Insets(2, 0, 2, 6);
        add(valueLabel, value);
    }

    @Override
    public JLabel getNameLabel() {
        return nameLabel;
    }

    @Override
    public JLabel getFrameNameLabel() {
        return frameNameLabel;
    }

    /**
     * Not declared in the interface, so only callers holding a FlexRayDBSignalInfoPanel reach it.
     */
    public JLabel getFrameTypeLabel() {
        return frameTypeLabel;
    }

    public JLabel getFrameSlotIdLabel() {
        return frameSlotIdLabel;
    }

    public JLabel getFrameBaseCycleLabel() {
        return frameBaseCycleLabel;
    }

    public JLabel getFrameCycleRepetitionLabel() {
        return frameCycleRepetitionLabel;
    }

    public JLabel getPduIdLabel() {
        return pduIdLabel;
    }

    public JLabel getUpdateBitLabel() {
        return updateBitLabel;
    }

    @Override
    public JLabel getEcuNameLabel() {
        return ecuNameLabel;
    }

    @Override
    public JLabel getStartBitLabel() {
        return startBitLabel;
    }

    @Override
    public JLabel getByteOrderLabel() {
        return byteOrderLabel;
    }

    @Override
    public JLabel getSignalLengthLabel() {
        return signalLengthLabel;
    }

    /**
     * Like the frame getters, this one is outside the interface.
     */
    public JLabel getDataTypeLabel() {
        return dataTypeLabel;
    }

    @Override
    public JLabel getFunctionLabel() {
        return functionLabel;
    }

    @Override
    public JLabel getUnitLabel() {
        return unitLabel;
    }

    @Override
    public JPanel getPanel() {
        // The panel is its own component for callers going through the interface.
        return this;
    }
}
