package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface provides the CANCommons and detailed properties.
 * Common contents for all CAN Channels (independent of the actual CAN-Controller).
 * 
 */
public interface CANCommon extends ConfigItem, NodeItem {

	/**
	 * @param channelID
	 *            the channel id
	 * @return The {@link WakeUpEntry} for the specified channel or null if no
	 *         WakeUp is enabled for the specified channel.
	 */
	public WakeUpEntry getWakeUpEntryForChannel(int channelID);

	/**
	 * @return Get the common wake up list for this POWERMODE
	 */
	public ArrayList<WakeUpEntry> getWakeUpList();

	/**
	 * @return Get the list of KeepAwakeEntries above the list of all channels
	 *         configured for Default, Off and OnLine.
	 */
	public List<KeepAwakeEntry> getKeepAwakeList();

	/**
	 * @param channelID Channel ID
	 * @return If KeepAwake is configured for this CAN channel, the
	 *         {@link KeepAwakeEntry} is returned, otherwise <code>null</code>
	 */
	public KeepAwakeEntry getKeepAwakeEntryForChannel(int channelID);

	/**
	 * @return <code>true</code> if this is a LowSpeed Listener channel
	 */
	public boolean isLS();

	/**
	 * @return <code>true</code> if this is a HighSpeed Listener channel
	 */
	public boolean isHighSpeed();
}
