/*
 * Supplies the Swing widgets for VLAN settings: an enable checkbox, a value text field, and radio
 * buttons choosing hexadecimal or decimal entry of that value.
 */
package de.braveto.bpng.client.log.ethernet;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * This interface provides required view components for {@link EthConnectionVlanPresenter}.
 *
 *
 */
public interface EthConnectionVlanView {

    public JCheckBox getVLANActiveBox();
    
    public JTextField getVLANValueField();
    
    public JRadioButton getVLANHexRadio();
    
    public JRadioButton getVLANDecimalRadio();

    /**
     * Returns the VLAN widgets together as one array.
     */
    public JComponent[] getVlanComponents();
    
}
