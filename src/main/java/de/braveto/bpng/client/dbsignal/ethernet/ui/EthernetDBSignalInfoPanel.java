/*
 * Lays out a two-column grid for one Ethernet signal. Each row pairs a caption looked up in the
 * NetBeans resource bundle with a value label that starts as "-". The label getters hand out those
 * same value labels, so other code writes the shown values straight into them. The getters marked
 * @Override come from DBSignalInfoPanelInterface; the rest are reachable only through this class.
 * Rows 0 to 18 hold the values, and an empty row 19 takes the spare height.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.dbsignal.DBSignalInfoPanelInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Shows the properties of the Ethernet signals selected in the signal picker, one caption and one
 * value per row. The values are set by the panel controller.
 */
public class EthernetDBSignalInfoPanel extends JPanel implements DBSignalInfoPanelInterface {

    /**
     * Each value label is created once and placed in the grid by initComponents. Because the
     * fields are final, setting text on a returned label changes what the panel shows.
     */
    private final JLabel nameLabel = new JLabel("-");
    private final JLabel frameNameLabel = new JLabel("-");
    private final JLabel pduTypeLabel = new JLabel("-");
    private final JLabel identifierLabel = new JLabel("-");
    private final JLabel sourceMacLabel = new JLabel("-");
    private final JLabel sourceIpAddressLabel = new JLabel("-");
    private final JLabel sourcePortLabel = new JLabel("-");
    private final JLabel destMacLabel = new JLabel("-");
    private final JLabel destIPAddressLabel = new JLabel("-");
    private final JLabel destPortLabel = new JLabel("-");
    private final JLabel protocolLabel = new JLabel("-");
    private final JLabel vlanIdLabel = new JLabel("-");
    private final JLabel ecuNameLabel = new JLabel("-");
    private final JLabel startBitLabel = new JLabel("-");
    private final JLabel byteOrderLabel = new JLabel("-");
    private final JLabel signalLengthLabel = new JLabel("-");
    private final JLabel dataTypeLabel = new JLabel("-");
    private final JLabel functionLabel = new JLabel("-");
    private final JLabel unitLabel = new JLabel("-");

    public EthernetDBSignalInfoPanel() {
        // All rows are built here, so the labels are in place before any getter is used.
        initComponents();
    }

    private void initComponents() {
        // NbBundle.getMessage throws MissingResourceException when a key is absent from the
        // bundle, so a renamed key makes the constructor fail.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EthernetDBSignalInfoPanel.class, "EthernetDBSignalInfoPanel.border.title"))); // NOI18N
        setLayout(new GridBagLayout());
        // Every row needs its own index; a duplicate would place two captions in the same grid
        // cell.
        addRow(0, "EthernetDBSignalInfoPanel.nameCaption.text", nameLabel); // NOI18N
        addRow(1, "EthernetDBSignalInfoPanel.frameNameCaption.text", frameNameLabel); // NOI18N
        addRow(2, "EthernetDBSignalInfoPanel.pduTypeCaption.text", pduTypeLabel); // NOI18N
        addRow(3, "EthernetDBSignalInfoPanel.identifierCaption.text", identifierLabel); // NOI18N
        addRow(4, "EthernetDBSignalInfoPanel.sourceMacCaption.text", sourceMacLabel); // NOI18N
        addRow(5, "EthernetDBSignalInfoPanel.sourceIpAddressCaption.text", sourceIpAddressLabel); // NOI18N
        addRow(6, "EthernetDBSignalInfoPanel.sourcePortCaption.text", sourcePortLabel); // NOI18N
        addRow(7, "EthernetDBSignalInfoPanel.destMacCaption.text", destMacLabel); // NOI18N
        addRow(8, "EthernetDBSignalInfoPanel.destIPAddressCaption.text", destIPAddressLabel); // NOI18N
        addRow(9, "EthernetDBSignalInfoPanel.destPortCaption.text", destPortLabel); // NOI18N
        addRow(10, "EthernetDBSignalInfoPanel.protocolCaption.text", protocolLabel); // NOI18N
        addRow(11, "EthernetDBSignalInfoPanel.vlanIdCaption.text", vlanIdLabel); // NOI18N
        addRow(12, "EthernetDBSignalInfoPanel.ecuNameCaption.text", ecuNameLabel); // NOI18N
        addRow(13, "EthernetDBSignalInfoPanel.startBitCaption.text", startBitLabel); // NOI18N
        addRow(14, "EthernetDBSignalInfoPanel.byteOrderCaption.text", byteOrderLabel); // NOI18N
        addRow(15, "EthernetDBSignalInfoPanel.signalLengthCaption.text", signalLengthLabel); // NOI18N
        addRow(16, "EthernetDBSignalInfoPanel.dataTypeCaption.text", dataTypeLabel); // NOI18N
        addRow(17, "EthernetDBSignalInfoPanel.functionCaption.text", functionLabel); // NOI18N
        addRow(18, "EthernetDBSignalInfoPanel.unitCaption.text", unitLabel); // NOI18N
        // takes the remaining height, so the rows stay at the top
        GridBagConstraints filler = new GridBagConstraints();
        // Must stay one past the last value row; inserting a row means raising this number.
        filler.gridy = 19;
        filler.weighty = 1.0;
        add(new JLabel(), filler);
    }

    /**
     * Adds a caption in column 0 and the given value label in column 1 of the same row.
     */
    private void addRow(int row, String captionKey, JLabel valueLabel) {
        GridBagConstraints caption = new GridBagConstraints();
        caption.gridx = 0;
        caption.gridy = row;
        caption.anchor = GridBagConstraints.LINE_START;
        caption.insets = new Insets(2, 6, 2, 12);
        // The caption label is not kept in a field, so its text cannot be changed after
        // construction.
        add(new JLabel(NbBundle.getMessage(EthernetDBSignalInfoPanel.class, captionKey)), caption);
        GridBagConstraints value = new GridBagConstraints();
        value.gridx = 1;
        value.gridy = row;
        // Only the value column has horizontal weight, so extra width goes to the values while
        // captions keep their preferred width.
        value.weightx = 1.0;
        value.anchor = GridBagConstraints.LINE_START;
        // Together with the caption's insets, this leaves 12 pixels between caption and value and
        // 6 pixels at each outer edge.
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
     * This Ethernet-only getter is not part of the interface, so callers need the concrete type.
     */
    public JLabel getPduTypeLabel() {
        return pduTypeLabel;
    }

    public JLabel getIdentifierLabel() {
        return identifierLabel;
    }

    public JLabel getSourceMacLabel() {
        return sourceMacLabel;
    }

    public JLabel getSourceIpAddressLabel() {
        return sourceIpAddressLabel;
    }

    public JLabel getSourcePortLabel() {
        return sourcePortLabel;
    }

    public JLabel getDestMacLabel() {
        return destMacLabel;
    }

    public JLabel getDestIPAddressLabel() {
        return destIPAddressLabel;
    }

    public JLabel getDestPortLabel() {
        return destPortLabel;
    }

    public JLabel getProtocolLabel() {
        return protocolLabel;
    }

    public JLabel getVlanIdLabel() {
        return vlanIdLabel;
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
        // Returns this panel so interface users can add it to a container.
        return this;
    }
}
