package de.braveto.bpng.client.configmanager.api.interfaces;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Bus Spec panel provider interface for enabling GUI elements
 */
public interface PseudoBusSpecPanel extends BusSpecPanel {

    JLabel getPseudoChannelLabel();

    /**
     * Raw JComboBox; the element type is not fixed by this interface.
     */
    JComboBox getPseudoChannelCombo();

}
