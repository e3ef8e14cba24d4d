package de.braveto.bpng.client.log.ethernet;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * This interface provides required view components for {@link EthConnectionTargetPortPresenter}.
 *
 *
 */
public interface EthConnectionTargetPortView {

    /**
     * The text field holding the target-side port number.
     */
    public JTextField getTargetPortField();
    
    /**
     * Components toggled together with the target port setting.
     */
    public JComponent[] getTargetPortComponents();
    
}
