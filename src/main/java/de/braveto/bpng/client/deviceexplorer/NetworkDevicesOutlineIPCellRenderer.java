/*
 * Renders the IP column of the device outline, where each cell's value is the row's node itself.
 * Plain device rows show the device's IP, TSL group rows show empty text, and any other value,
 * such as the root, gives an empty cell. The font is italic when the device is occupied and plain
 * otherwise.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import org.netbeans.swing.outline.DefaultOutlineCellRenderer;

/**
 * Renderer for the ip/tsl name column in the network devices outline.
 */
public class NetworkDevicesOutlineIPCellRenderer extends DefaultOutlineCellRenderer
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
		// Asks the node for tooltip variant 1, while the tree column's provider asks for variant
		// 0.
		setToolTipText(((AbstractNetworkDeviceNode) value).getTooltipText(1));
		if (isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		else
		{
			setBackground(((AbstractNetworkDeviceNode) value).getBackground());
			setForeground(table.getForeground());
		}

		if (value instanceof TSLDeviceNode)
		{
			// A TSL row's occupancy is taken from the first device its device set yields, so the
			// set must not be empty, or next() throws.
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

		setText(" " + oli.getIp());
		return this;
	}
}
