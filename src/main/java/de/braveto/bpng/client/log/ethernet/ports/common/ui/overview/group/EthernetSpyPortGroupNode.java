/*
 * Represents one Ethernet spy port channel as a row whose property sheet and matching column list
 * depend on the channel's capabilities. The constructor forwards ethernetChannelStr changes on the
 * channel as node property changes, so the displayed channel number refreshes. getColumnProperties
 * builds the header list for a whole group and createSheet builds the properties for each row.
 * Both use the same name keys and optional checks, so they must be changed together.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;

public class EthernetSpyPortGroupNode extends PortGroupNode<EthernetSpyChannelProperties> {

	public EthernetSpyPortGroupNode(EthernetSpyChannelProperties channel, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
		super(channel, explorerManager, configUIService);
		// Only ethernetChannelStr is relayed; changes to any other channel property are not
		// forwarded to the node.
		channel.addPropertyChangeListener(evt -> {
			if (null != evt.getPropertyName()) switch(evt.getPropertyName()) {
			case "ethernetChannelStr":
				firePropertyChange("ethernetChannelStr", evt.getOldValue(), evt.getNewValue());
				break;
			}
		});
	}
	
	/**
	 * Returns alternating property names and headers. Optional columns are decided by the group's
	 * first channel, so the group must not be empty: with no channels, iterator().next() throws
	 * NoSuchElementException.
	 */
	public static String[] getColumnProperties(EthernetSpyGroupProperties group) {
		List<String> result = new ArrayList<>();
		result.add("active");
		result.add(ChannelActiveProperty.DISPLAY_NAME);
		result.add("sendActive");
		result.add(PropSendActive.DISPLAY_NAME);
		result.add("ethernetChannelStr");
		result.add(PropChannelNo.DISPLAY_NAME);
		
		result.add("miiLogging");
		result.add(PropMiiLogging.DISPLAY_NAME);
		
		
		if (group.getPortChannels().iterator().next().isWakeable()) {
			result.add("wakeUp");
			result.add(WakeUpProperty.DISPLAY_NAME);
		}
		
		if (group.getPortChannels().iterator().next().isKeepAwakable()) {
			result.add("keepAwake");
			result.add(KeepAwakeProperty.DISPLAY_NAME);
		}
		
		if (group.getPortChannels().iterator().next().isSpeedAdjustable()) {
			result.add("speed");
			result.add(PropSpeed.DISPLAY_NAME);
		}
		if (group.getPortChannels().iterator().next().isBroadRReach()) {
			result.add("broadRReachMode");
			result.add(PropBroadRReachMode.DISPLAY_NAME);			
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	@Override
	protected Sheet createSheet() {
		Sheet sheet = Sheet.createDefault();
		Sheet.Set set = new Sheet.Set();
		// Each optional property below is checked against this row's own channel, while the column
		// list checks only the first channel of the group.
		set.put(new ChannelActiveProperty(getChannel()));
		set.put(new PropSendActive(getChannel()));
		set.put(new PropChannelNo(getChannel()));
		set.put(new PropMiiLogging(getChannel()));
		if (getChannel().isWakeable()) {
			set.put(new WakeUpProperty(getChannel()));	
		}
		if (getChannel().isKeepAwakable()) {
			set.put(new KeepAwakeProperty(getChannel()));
		}
		if (getChannel().isSpeedAdjustable()) {
			set.put(new PropSpeed(getChannel().getSpeedAdjustableEthernetPort()));
		}
		if (getChannel().isBroadRReach()) {
			set.put(new PropBroadRReachMode(getChannel()));
		}
		sheet.put(set);
		return sheet;
	}


}
