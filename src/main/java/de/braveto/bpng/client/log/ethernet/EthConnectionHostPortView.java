package de.braveto.bpng.client.log.ethernet;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * This interface provides required view components for {@link EthConnectionHostPortPresenter}.
 *
 *
 */
public interface EthConnectionHostPortView {

    /**
     * The text field holding the logger-side port number.
     */
    public JTextField getHostPortField();
    
    /**
     * All components that are shown or hidden together with the host port setting.
     */
    public JComponent[] getHostPortComponents();
    
}
