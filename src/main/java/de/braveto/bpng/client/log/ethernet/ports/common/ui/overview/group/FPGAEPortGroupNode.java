/*
 * Represents one FPGAE Ethernet socket as a table row, with columns and sheet properties shaped by
 * the owning FPGAE configuration's variant and feature switches. A listener on the socket turns a
 * single portMode change into refreshes of the mode, miiLogging and keepAwake cells. It also
 * forwards channel-number changes and updates the display name when the port label changes.
 * getColumnProperties and createSheet apply the same conditions for mode and BroadR-Reach, so they
 * must be kept in step.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.PortMode;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;

public class FPGAEPortGroupNode extends PortGroupNode<EthSocketConfig> {
	
	private final FPGAEConfig fpgaeConfig;
	
	public FPGAEPortGroupNode(EthSocketConfig channel, FPGAEConfig fpgaeConfig, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
		super(channel, explorerManager, configUIService);
		this.fpgaeConfig = fpgaeConfig;
		channel.addPropertyChangeListener(evt -> {
			if (null != evt.getPropertyName()) switch(evt.getPropertyName()) {
			case "portMode": {
				PortMode oldMode = (PortMode)evt.getOldValue();
				PortMode newMode = (PortMode)evt.getNewValue();
				// Old and new mode names are derived from the event's modes, so the fired values
				// cover both sides of the change without the node caching any state.
				firePropertyChange("mode", channel.getModeName(oldMode), channel.getModeName(newMode));
				firePropertyChange("miiLogging", channel.canDisableMiiLogging(oldMode), channel.canDisableMiiLogging(newMode));
				// With null as the old value, the event reports only the current keepAwake state,
				// and no previous value is computed.
				firePropertyChange("keepAwake", null, channel.isKeepAwake());
				break;
			}
			case "ethernetChannelStr":
				firePropertyChange("ethernetChannelStr", evt.getOldValue(), evt.getNewValue());
				break;
			case "portLabel":
				setNodeDisplayName();
				break;
			}
		});
	}
	
	/**
	 * The mode column is omitted for simple port forwarding systems, keepAwake is listed only when
	 * the configuration enables it, and speed is always listed.
	 */
	public static String[] getColumnProperties(FPGAEConfig fpgaeConfig) {
		List<String> result = new ArrayList<>();
		result.add("active");
		result.add(ChannelActiveProperty.DISPLAY_NAME);
		result.add("sendActive");
		result.add(PropSendActive.DISPLAY_NAME);
		result.add("ethernetChannelStr");
		result.add(PropChannelNo.DISPLAY_NAME);
		if (!fpgaeConfig.getFPGAEVariant().isSimplePortForwardingSystem()) {
			result.add("mode");
			result.add(PropMode.DISPLAY_NAME);
		}
		result.add("miiLogging");
		result.add(PropMiiLogging.DISPLAY_NAME);
		if (fpgaeConfig.isKeepAwakeEnabled()) {
			result.add("keepAwake");
			result.add(KeepAwakeProperty.DISPLAY_NAME);
		}
		result.add("speed");
		result.add(PropSpeed.DISPLAY_NAME);
		if (fpgaeConfig.isBroadRReachFeatureActive()) {
			result.add("broadRReachMode");
			result.add(PropBroadRReachMode.DISPLAY_NAME);			
		}
		
		return result.toArray(new String[result.size()]);
	}

	@Override
	protected Sheet createSheet() {
		Sheet sheet = Sheet.createDefault();
		Sheet.Set set = new Sheet.Set();
		set.put(new ChannelActiveProperty(getChannel()));
		set.put(new PropSendActive(getChannel(), fpgaeConfig.getFPGAEVariant()));
		set.put(new PropChannelNo(getChannel()));
		if (!fpgaeConfig.getFPGAEVariant().isSimplePortForwardingSystem()) {
			set.put(new PropMode(getChannel()));
		}
		set.put(new PropMiiLogging(getChannel(), fpgaeConfig.getFPGAEVariant()));
		// Unlike the column list, keepAwake is always put into the sheet; when its column is not
		// listed, the table simply does not show it.
		set.put(new KeepAwakeProperty(getChannel()));
		set.put(new PropSpeed(getChannel()));
		if (fpgaeConfig.isBroadRReachFeatureActive()) {
			set.put(new PropBroadRReachMode(getChannel()));
		}
		sheet.put(set);
		return sheet;
	}

}
