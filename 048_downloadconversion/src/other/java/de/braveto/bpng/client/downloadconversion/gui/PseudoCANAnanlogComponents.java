/*
 * Bundles the Swing controls of one port row (check box, CAN channel combo box, ID field, remove
 * button) with its port index; isEnabled applies only to the channel and ID controls.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class PseudoCANAnanlogComponents{
	
	int portIndex;
	JCheckBox portCheckBox;
	JComboBox canChannel;
	JTextField canId;
	JButton removeButton;
            
	public PseudoCANAnanlogComponents(int port, boolean isEnabled){
                
	    portIndex = port;
	    portCheckBox = new JCheckBox("");
	    canChannel = new JComboBox<>();
	    canId = new JTextField();
	    removeButton = new JButton("");
	            
                
	    canChannel.setEnabled(isEnabled);
	    canId.setEnabled(isEnabled);
        }
    }
