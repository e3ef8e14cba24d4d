/*
 * Renders cells of an Outline table, unwrapping node properties so that their value is shown by
 * the default outline renderer, with image values drawn as icons. Cells that are not images then
 * get the table's own selection or normal colours.
 */
package de.braveto.bpng.client.bugreporter;

import java.awt.Component;
import java.awt.Image;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;
import org.netbeans.swing.outline.Outline;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;

/**
 * Custom Cell Renderer that is able to display an Image in a cell, if the
 * object property contains an image of the class java.awt.Image
 */
public class CustomOutlineCellRenderer extends DefaultOutlineCellRenderer {

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel c = null;
        if (value instanceof Node.Property) {
            Node.Property property = (Node.Property) value;
            if (property != null) {
                try {
                    // The value is read before rendering so the label shows the property's value
                    // rather than the property object itself.
                    Object obj = property.getValue();
                    // The cast relies on the superclass renderer component being a JLabel.
                    c = (JLabel) super.getTableCellRendererComponent(table,
                            obj, isSelected, hasFocus, row, column);
                    // Image cells return here with empty text and an icon, so they skip the colour
                    // step below and keep the colours the superclass set.
                    if (obj instanceof Image) {
                        c.setText("");
                        c.setIcon(ImageUtilities.image2Icon((Image) obj));
                        return c;
                    }
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    // If getValue fails, the cell is rendered without a value so the colouring
                    // below still has a label.
                    Exceptions.printStackTrace(ex);
                    c = (JLabel) super.getTableCellRendererComponent(table,
                            null, isSelected, hasFocus, row, column);
                }
            }
        } else {
            c = (JLabel) super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        }

        // Requires the table to be an Outline; any other JTable makes this cast throw
        // ClassCastException.
        Outline tbl = (Outline) table;
        if (isSelected) {
            c.setBackground(tbl.getSelectionBackground());
            c.setForeground(tbl.getSelectionForeground());
        } else {
            c.setForeground(tbl.getForeground());
            c.setBackground(tbl.getBackground());
        }
        return c;
    }
}
