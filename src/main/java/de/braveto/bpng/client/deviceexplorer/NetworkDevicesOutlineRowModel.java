/*
 * Declares three read-only columns whose cell value is always the row node itself, so each column
 * renderer reads what it needs from that node, and setValueFor ignores edits.
 */
package de.braveto.bpng.client.deviceexplorer;

import org.netbeans.swing.outline.RowModel;
import org.openide.util.NbBundle;

/**
 * RowModel used for the NetworkDevicesOutline; supports the display of three columns
 * containing devices or tsl nodes.
 */
public class NetworkDevicesOutlineRowModel implements RowModel
{
	public int getColumnCount()
	{
		return 3;
	}

	public Object getValueFor(Object o, int i)
	{
		return o;
	}

	public Class getColumnClass(int i)
	{
		// Indexes 0 to 2 all report the node type; any other index trips the assertion when
		// assertions are enabled and otherwise returns null.
		switch (i)
		{
			case 0:
			case 1:
			case 2:
				return AbstractNetworkDeviceNode.class;
		}
		assert false;
		return null;
	}

	public boolean isCellEditable(Object o, int i)
	{
		return false;
	}

	public void setValueFor(Object o, int i, Object o1)
	{
	}

	public String getColumnName(int i)
	{
		// Titles for columns 0 and 1 come from the class's resource bundle; every other index gets
		// an empty header.
		if (i == 0)
		{
			return NbBundle.getMessage(NetworkDevicesOutlineRowModel.class, "NetworkDevicesOutline.ip.label");
		}
		else if (i == 1)
		{
			return NbBundle.getMessage(
				NetworkDevicesOutlineRowModel.class,
				"NetworkDevicesOutline.connectedWith.label");
		}
		else
		{
			return "";
		}
	}
}
