/*
 * Exposes the labels that show a signal's details, plus the panel that holds them, so callers can
 * fill them through any implementing panel.
 */
package de.braveto.bpng.client.dbsignal;

import javax.swing.JPanel;

public interface DBSignalInfoPanelInterface {
    public javax.swing.JLabel getByteOrderLabel();
    public javax.swing.JLabel getEcuNameLabel();
    public javax.swing.JLabel getFrameNameLabel();
    public javax.swing.JLabel getFunctionLabel();
    public javax.swing.JLabel getNameLabel();
    public javax.swing.JLabel getSignalLengthLabel();
    public javax.swing.JLabel getStartBitLabel();
    public javax.swing.JLabel getUnitLabel();
    public JPanel getPanel();
}
