/*
 * Renders the device type column. Device rows show the type, and TSL rows stay blank. Both use
 * italics when the device, or the first device of a TSL group, is occupied.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;

/**
 * The cell renderer for the "device type" column.
 */
public class NetworkDevicesOutlineDeviceTypeCellRenderer extends DefaultOutlineCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Values that are not device or TSL nodes render as an empty cell with no icon.
        if (!(value instanceof TSLDeviceNode || value instanceof NetworkDeviceNode)) {
            setText("");
            setIcon(null);
            return this;
        }

        setIcon(null);

        setToolTipText(((AbstractNetworkDeviceNode) value).getTooltipText(1));

        // Selection Colors
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(((AbstractNetworkDeviceNode) value).getBackground());
            // Unlike the connected renderer, the text color of unselected rows comes from the
            // table, not the node; only the background comes from the node.
            setForeground(table.getForeground());
        }

        // A TSL row has no single device type, so it shows no text; its first device is used only
        // to pick the font style.
        if (value instanceof TSLDeviceNode) {
            // TSL Container Node
            final OnlineLoggerInfo firstDevice = ((NetworkDeviceNode) ((TSLDeviceNode) value).getDeviceNodes().iterator().next()).getDevice();
            if (firstDevice.getOccupiedState().isOccupied()) {
                setFont(new Font("Tahoma", 2, 11));
            } else {
                setFont(new Font("Tahoma", 0, 11));
            }
            setText("");
            return this;
        } else {
            // Device node
            final OnlineLoggerInfo oli = ((NetworkDeviceNode) value).getDevice();
            // Style 2 is Font.ITALIC, used when the device is occupied; style 0 is Font.PLAIN.
            if (oli.getOccupiedState().isOccupied()) {
                setFont(new Font("Tahoma", 2, 11));
            } else {
                setFont(new Font("Tahoma", 0, 11));
            }
            setText(" " + oli.getDeviceType());
        }
        return this;
    }
}
