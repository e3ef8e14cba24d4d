/*
 * Holds MOST25 MDP filtering: channel, filter, packet channel and length-limit switches, a message
 * length, and filter entries that are set and removed by integer id.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMRange;

import java.util.List;

public interface MOST25Filter {

	public void removeMDPFilterEntry(int id);

	public List<MDPFilterEntry> getMDPFilterEntries();

	public void setMDPFilterEntry(int id, int message, int mask);

	public int getMDPMsgLength();

	public void setMDPMsgLength(int mDPMsgLength);

	public boolean isMDPChannelActive();

	public void setMDPChannelActive(boolean mDPChannelActive);

	public boolean isMDPFilterActive();

	public void setMDPFilterActive(boolean mDPFilterActive);

	public boolean isMDPMsgLengthLimitActive();

	public void setMDPMsgLengthLimitActive(boolean mDPMsgLengthLimitActive);

	public boolean isPacketChannelActive();
	public void setPacketChannelActive(boolean packetChannelActive);
	
	/**
	 * Bounds for the message length and for the number of filter entries.
	 */
	public TMRange<Integer> getMdpMsgLengthRange();
	
	public int getMaxMDPFilterEntries();
}
