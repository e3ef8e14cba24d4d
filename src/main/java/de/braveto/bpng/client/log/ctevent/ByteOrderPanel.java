package de.braveto.bpng.client.log.ctevent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A signal panel with byte order controls, so shared code can reach the byte order box, the start
 * bit description and the little endian note.
 */
public interface ByteOrderPanel {

    /**
     * The item type is left raw, so shared code has to know what the implementer puts in the box.
     */
    JComboBox getByteOrderComboBox();

    JLabel getStartBitDesc();

    JLabel getLittleEndianNote();
}
