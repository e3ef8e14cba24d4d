/*
 * Lays out a two-column grid for one LIN signal. Rows 0 to 9 each pair a bundle caption with a
 * value label that shows "-" until text is set, and an empty row 10 absorbs extra height. The
 * getters return those very labels, so writing their text changes the display. The two LIN ID
 * getters are not in DBSignalInfoPanelInterface. Unlike the Ethernet and FlexRay panels, there is
 * no data type row.
 */
package de.braveto.bpng.client.dbsignal.lin.ui;

import de.braveto.bpng.client.dbsignal.DBSignalInfoPanelInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Shows the properties of the LIN signals selected in the signal picker, one caption and one
 * value per row. The values are set by the panel controller.
 */
public class LinDBSignalInfoPanel extends JPanel implements DBSignalInfoPanelInterface {

    /**
     * Created once, added once by initComponents and never replaced.
     */
    private final JLabel nameLabel = new JLabel("-");
    private final JLabel frameNameLabel = new JLabel("-");
    private final JLabel linIdLabel = new JLabel("-");
    private final JLabel protLinIdLabel = new JLabel("-");
    private final JLabel ecuNameLabel = new JLabel("-");
    private final JLabel startBitLabel = new JLabel("-");
    private final JLabel byteOrderLabel = new JLabel("-");
    private final JLabel signalLengthLabel = new JLabel("-");
    private final JLabel functionLabel = new JLabel("-");
    private final JLabel unitLabel = new JLabel("-");

    public LinDBSignalInfoPanel() {
        initComponents();
    }

    private void initComponents() {
        // Fails with MissingResourceException if this key is not in the class's bundle.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(LinDBSignalInfoPanel.class, "LinDBSignalInfoPanel.border.title"))); // NOI18N
        setLayout(new GridBagLayout());
        // Each row index is used for both the caption cell and the value cell, so keep the indexes
        // unique.
        addRow(0, "LinDBSignalInfoPanel.nameCaption.text", nameLabel); // NOI18N
        addRow(1, "LinDBSignalInfoPanel.frameNameCaption.text", frameNameLabel); // NOI18N
        addRow(2, "LinDBSignalInfoPanel.linIdCaption.text", linIdLabel); // NOI18N
        addRow(3, "LinDBSignalInfoPanel.protLinIdCaption.text", protLinIdLabel); // NOI18N
        addRow(4, "LinDBSignalInfoPanel.ecuNameCaption.text", ecuNameLabel); // NOI18N
        addRow(5, "LinDBSignalInfoPanel.startBitCaption.text", startBitLabel); // NOI18N
        addRow(6, "LinDBSignalInfoPanel.byteOrderCaption.text", byteOrderLabel); // NOI18N
        addRow(7, "LinDBSignalInfoPanel.signalLengthCaption.text", signalLengthLabel); // NOI18N
        addRow(8, "LinDBSignalInfoPanel.functionCaption.text", functionLabel); // NOI18N
        addRow(9, "LinDBSignalInfoPanel.unitCaption.text", unitLabel); // NOI18N
        // takes the remaining height, so the rows stay at the top
        GridBagConstraints filler = new GridBagConstraints();
        // Has to remain greater than the last row index, 9.
        filler.gridy = 10;
        filler.weighty = 1.0;
        add(new JLabel(), filler);
    }

    /**
     * Puts the caption in column 0 and the value in column 1 of the given row, with 2 pixels above
     * and below each.
     */
    private void addRow(int row, String captionKey, JLabel valueLabel) {
        GridBagConstraints caption = new GridBagConstraints();
        caption.gridx = 0;
        caption.gridy = row;
        caption.anchor = GridBagConstraints.LINE_START;
        caption.insets = new Insets(2, 6, 2, 12);
        add(new JLabel(NbBundle.getMessage(LinDBSignalInfoPanel.class, captionKey)), caption);
        GridBagConstraints value = new GridBagConstraints();
        value.gridx = 1;
        value.gridy = row;
        // The value column takes all spare width, leaving captions at their preferred size.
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
     * LIN-specific and outside the interface, so it needs a LinDBSignalInfoPanel reference.
     */
    public JLabel getLinIdLabel() {
        return linIdLabel;
    }

    public JLabel getProtLinIdLabel() {
        return protLinIdLabel;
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
        // Returns itself so it can be embedded via the interface.
        return this;
    }
}
