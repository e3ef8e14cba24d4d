/*
 * Draws the device-state column of the outline. For a TSLDeviceNode or NetworkDeviceNode it sets
 * the tooltip, the background and a status icon; any other value gets an empty cell. LS_ERROR and
 * LS_TSL_DUPLICATE_IP show error.png, LS_WARNING shows warning.png, LS_FWUPDATE shows
 * flash16x16.png, and every other status shows no icon.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;

import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;

public class NetworkDeviceOutlineStatusIconCellRenderer extends DefaultOutlineCellRenderer {

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        if (!(value instanceof TSLDeviceNode) && !(value instanceof NetworkDeviceNode)) {
            setText("");
            setIcon(null);
            return this;
        }
        // The same component renders every cell, so the icon is cleared first; otherwise a status
        // without an icon would keep the previous cell's icon.
        setIcon(null);
        setToolTipText(((AbstractNetworkDeviceNode) value).getTooltipText(NetworkDevicesOutlineColumnModel.ColumnType.COL_DEVICE_STATE.ordinal()));

        if (isSelected) {
            setBackground(table.getSelectionBackground());
        } else {
            setBackground(((AbstractNetworkDeviceNode) value).getBackground());
        }

        final LoggerStatus status;
        // TSL nodes report their own status, while a plain node reads it from its device.
        if (value instanceof TSLDeviceNode) {
            status = ((TSLDeviceNode) value).getStatus();
        } else {
            status = ((NetworkDeviceNode) value).getDevice().getLoggerStatus();
        }
        if (status.equals(LoggerStatus.LS_ERROR) || status.equals(LoggerStatus.LS_TSL_DUPLICATE_IP)) {
            setIcon(ImageGetter.getIcon("error.png"));
        } else if (status.equals(LoggerStatus.LS_WARNING)) {
            setIcon(ImageGetter.getIcon("warning.png"));
        } else if (status.equals(LoggerStatus.LS_FWUPDATE)) {
            setIcon(ImageGetter.getIcon("flash16x16.png"));
        }

        return this;
    }
}
