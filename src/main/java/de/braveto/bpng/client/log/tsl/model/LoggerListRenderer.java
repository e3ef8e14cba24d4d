/*
 * Renders list cells with the default label look and text, but forces every row to a preferred
 * height of 20 pixels.
 */
package de.braveto.bpng.client.log.tsl.model;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class LoggerListRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
        JLabel superior = (JLabel) super.getListCellRendererComponent(list,
                value, index, isSelected, cellHasFocus);

        Dimension s = superior.getPreferredSize();
        // Keeps the width computed from the value's text and replaces only the height.
        superior.setPreferredSize(new Dimension(s.width, 20));

        return superior;

    }

}
