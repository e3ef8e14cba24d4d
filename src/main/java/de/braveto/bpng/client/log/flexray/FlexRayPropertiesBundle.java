/*
 * Collects, for one FlexRay channel, the controller settings, bus spec and wake group from a
 * FlexRayChannelProvider, plus the wake-up and keep-awake entries from the provider's common
 * FlexRay settings, and hands them out through getters. All lookups happen once, in the
 * constructor; the getters only return the stored references.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

/**
 * Small class to aggregate all relevant information from different classes
 */
public class FlexRayPropertiesBundle {

	private final FlexRayChannel channel;
	private final FlexRayController controller;
	private final BusSpec busSpec;
	private final WakeUpAndKeepAwakeItem flexRayWakeGroup;
	/**
	 * Null when the provider has no common FlexRay settings, and likewise keepAwakeEntry below.
	 */
	private final WakeUpEntry wakeUpEntry;
	private final KeepAwakeEntry keepAwakeEntry;

	public FlexRayPropertiesBundle(FlexRayChannel channel, FlexRayChannelProvider provider) {
		this.channel = channel;
		this.controller = provider.getFlexRayControllerSettings(channel);
		this.busSpec = provider.getBusSpec();
		this.flexRayWakeGroup = provider.getFlexRayWakeUpAndKeepAwakeForChannel(channel);
		// The common settings are asked for up to three times. Entries are found by the channel ID
		// written as a decimal string, so channel 3 looks for "3". With no common settings both
		// entries stay null, so callers of getWakeUpEntry and getKeepAwakeEntry must handle null.
		if (provider.getFlexRayCommon() != null) {
			this.wakeUpEntry = provider.getFlexRayCommon()
			.getWakeUpEntryContainsChannel(Integer.toString(channel.getChannelID()));
			this.keepAwakeEntry = provider.getFlexRayCommon()
			.getKeepAwakeEntryContainsChannel(Integer.toString(channel.getChannelID()));
		} else {
			this.wakeUpEntry = null;
			this.keepAwakeEntry = null;
		}
	}

	public FlexRayChannel getChannel() {
		return this.channel;
	}

	public FlexRayController getController() {
		return this.controller;
	}

	public WakeUpAndKeepAwakeItem getFlexRayWakeGroup() {
		return this.flexRayWakeGroup;
	}

	public WakeUpEntry getWakeUpEntry() {
		return this.wakeUpEntry;
	}

	public KeepAwakeEntry getKeepAwakeEntry() {
		return this.keepAwakeEntry;
	}

	public BusSpec getBusSpec() {
		return this.busSpec;
	}
}
