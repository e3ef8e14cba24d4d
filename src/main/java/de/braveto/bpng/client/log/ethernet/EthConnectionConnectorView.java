/*
 * Gives access to a view's device label and device selection combo box.
 */
package de.braveto.bpng.client.log.ethernet;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public interface EthConnectionConnectorView {

    public JLabel getDeviceLabel();

    public JComboBox getDeviceComboBox();

}
