/*
 * Renders the "connected with" column: the name of the user holding a device or a TSL group, in
 * italics when occupied and blank when free. A TSL row is based on its first device and turns gray
 * when that device does not respond.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;

/**
 * The cell renderer for the "connected with" column.
 */
public class NetworkDevicesOutlineConnectedCellRenderer extends DefaultOutlineCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Values that are not device or TSL nodes render as an empty cell with no icon.
        if (!(value instanceof TSLDeviceNode || value instanceof NetworkDeviceNode)) {
            setText("");
            setIcon(null);
            return this;
        }

        setIcon(null);

        // Colors come from the node unless the row is selected, in which case the table's
        // selection colors are used.
        setToolTipText(((AbstractNetworkDeviceNode) value).getTooltipText(2));

        // Selection Colors
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(((AbstractNetworkDeviceNode) value).getBackground());
            setForeground(((AbstractNetworkDeviceNode) value).getForeground());
        }

        if (value instanceof TSLDeviceNode) {
            // TSL Container Node
            final OnlineLoggerInfo firstDevice = ((NetworkDeviceNode) ((TSLDeviceNode) value).getDeviceNodes().iterator().next()).getDevice();
            // Setting the foreground here replaces the color chosen above, so on TSL rows gray or
            // black applies even when the row is selected.
            if (((NetworkDeviceNode) ((TSLDeviceNode) value).getDeviceNodes().iterator().next()).getDevice().isNotResponding()) {
                setForeground(Color.GRAY);
            } else {
                setForeground(Color.BLACK);
            }
            if (firstDevice.getOccupiedState().isOccupied()) {
                // Style 2 is Font.ITALIC and style 0 is Font.PLAIN. The user name has underscores
                // shown as spaces and a leading space as padding.
                setFont(new Font("Tahoma", 2, 11));
                setText(" " + firstDevice.getCurrentUser().replace('_', ' '));
            } else {
                setFont(new Font("Tahoma", 0, 11));
                setText("");
            }
            return this;
        } else {
            // Device node
            final OnlineLoggerInfo oli = ((NetworkDeviceNode) value).getDevice();
            if (oli.getOccupiedState().isOccupied()) {
                setFont(new Font("Tahoma", 2, 11));
                setText(" " + oli.getCurrentUser().replace('_', ' '));
            } else {
                setFont(new Font("Tahoma", 0, 11));
                setText("");
            }
        }
        return this;
    }
}
