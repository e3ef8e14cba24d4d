/*
 * Leaf node that represents one bus signal in the signal table. Its lookup holds the signal and
 * its name is the signal's display name. Its sheet exposes four read-only properties whose names
 * match the column list from getColumnProperties. The context menu offers only the shared delete
 * action, which is given this node's configuration and explorer manager.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.Image;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

class BusSignalNode extends AbstractNode
{

	private final BusSignal busSignal;
	private final WebAppConfiguration webAppConfig;
	private final ExplorerManager explorerManager;

	BusSignalNode(final BusSignal key, WebAppConfiguration webAppConfig, ExplorerManager explorerManager)
	{
		super(Children.LEAF, Lookups.singleton(key));
		this.busSignal = key;
		this.webAppConfig = webAppConfig;
		this.explorerManager = explorerManager;
		setName(busSignal.getDisplayName());
	}

	@Override
	public Image getIcon(int type)
	{
		return ImageGetter.getImage("signal.png");
	}

	public static String[] getColumnProperties()
	{
		// Each column's NAME appears twice in a row, giving four pairs in the order name, ID, bus,
		// channel.
		return new String[]
		{
			UserSpecificSignalNameProperty.NAME,
			UserSpecificSignalNameProperty.NAME,
			SignalIdProperty.NAME,
			SignalIdProperty.NAME,
			BusProperty.NAME,
			BusProperty.NAME,
			ChannelProperty.NAME,
			ChannelProperty.NAME
		};
	}

	@Override
	protected Sheet createSheet()
	{
		Sheet sheet = new Sheet();
		Sheet.Set set = new Sheet.Set();
		set.put(new UserSpecificSignalNameProperty(busSignal));
		set.put(new SignalIdProperty(busSignal));
		set.put(new BusProperty(busSignal));
		set.put(new ChannelProperty(busSignal, webAppConfig));
		sheet.put(set);
		return sheet;
	}

	@Override
	public Action[] getActions(boolean context)
	{
		// SystemAction.get returns one shared instance, so it is reconfigured for this node every
		// time any node's actions are requested.
		DeleteBusSignalNode deleteNode = (DeleteBusSignalNode) SystemAction.get(DeleteBusSignalNode.class);
		deleteNode.setWebAppConfig(webAppConfig);
		deleteNode.setExplorerManager(explorerManager);
		return new Action[]
		{
			deleteNode,
		};
	}
}
