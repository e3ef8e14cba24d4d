/*
 * Renders the serial number column of the device outline. Plain device rows show the device's
 * serial number, TSL rows show empty text, and other values give an empty cell. The font is italic
 * for an occupied device and plain otherwise.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;

/**
 * Renderer for the serial number/tsl name column in the network devices outline.
 */
public class NetworkDevicesOutlineSerialCellRenderer extends DefaultOutlineCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		// Other node types get empty text and no icon, and return before the tooltip, colors and
		// font are set.
		if ((!(value instanceof TSLDeviceNode)) && (!(value instanceof NetworkDeviceNode)))
		{
			setText("");
			setIcon(null);
			return this;
		}

		setIcon(null);
		setToolTipText(((AbstractNetworkDeviceNode) value).getTooltipText(1));
		if (isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		else
		{
			setBackground(((AbstractNetworkDeviceNode) value).getBackground());
			// Unselected rows take both colors from the node, whereas the IP renderer takes its
			// foreground from the table.
			setForeground(((AbstractNetworkDeviceNode) value).getForeground());
		}

		if (value instanceof TSLDeviceNode)
		{
			// Occupancy of a TSL row comes from the first device its device set yields, so that
			// set must hold at least one device.
			if (((TSLDeviceNode) value).getDeviceNodes().iterator().next().getDevice().getOccupiedState().isOccupied())
			{
				setFont(new Font("Tahoma", Font.ITALIC, 11));
			}
			else
			{
				setFont(new Font("Tahoma", Font.PLAIN, 11));
			}
			setText("");
			return this;
		}

		OnlineLoggerInfo oli = ((NetworkDeviceNode) value).getDevice();
		if (oli.getOccupiedState().isOccupied())
		{
			setFont(new Font("Tahoma", Font.ITALIC, 11));
		}
		else
		{
			setFont(new Font("Tahoma", Font.PLAIN, 11));
		}

		// The text is one space followed by the device serial number.
		setText(" " + oli.getDeviceSN());
		return this;
	}
}
