/*
 * Supplies the tree column's label, colors, tooltip and icon by casting each row object to
 * AbstractNetworkDeviceNode and delegating to it, so any other object type throws
 * ClassCastException.
 */
package de.braveto.bpng.client.deviceexplorer;

import java.awt.Color;

import javax.swing.Icon;

import org.netbeans.swing.outline.RenderDataProvider;

/**
 * RenderDataProvider for the leftmost column in the NetworkDevicesOutline.
 */
public class NetworkDevicesOutlineRenderDataProvider implements RenderDataProvider
{
	public String getDisplayName(Object o)
	{
		return ((AbstractNetworkDeviceNode) o).generateDisplayName();
	}

	/**
	 * Always true, so every generated display name is treated as HTML markup.
	 */
	public boolean isHtmlDisplayName(Object o)
	{
		return true;
	}

	public Color getBackground(Object o)
	{
		return ((AbstractNetworkDeviceNode) o).getBackground();
	}

	public Color getForeground(Object o)
	{
		return ((AbstractNetworkDeviceNode) o).getForeground();
	}

	/**
	 * Tooltip variant 0, while the IP and serial column renderers ask for variant 1.
	 */
	public String getTooltipText(Object o)
	{
		return ((AbstractNetworkDeviceNode) o).getTooltipText(0);
	}

	public Icon getIcon(Object o)
	{
		return ((AbstractNetworkDeviceNode) o).getIcon();
	}
}
