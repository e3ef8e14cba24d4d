/*
 * Holds MOST150 message filtering for two kinds of traffic, MDP and MEP, each with channel, filter
 * and length-limit switches and a message length. MDP filter entries are set and removed by an
 * integer id, while MEP filter entries are a list of long targets that are appended one at a time
 * and reset as a whole. Allowed message lengths and the maximum entry counts come from the range
 * and max getters.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMRange;

import java.util.List;

public interface MOST150Filter {

	public void removeMDPFilterEntry(int id);

	public List<MDPFilterEntry> getMDPFilterEntries();
	
	public List<Long> getMEPFilterEntries();

	/**
	 * Stores a message and a mask under the given id.
	 */
	public void setMDPFilterEntry(int id, int message, int mask);
	
	public void appendMEPFilterTargetEntry(long target);

	public boolean isMEPChannelActive();

	public void setMEPChannelActive(boolean mEPChannelActive);

	public boolean isMEPFilterActive();

	public void setMEPFilterActive(boolean mEPFilterActive);

	public int getMEPMsgLength();

	public void setMEPMsgLength(int mEPMsgLength);

	public boolean isMEPMsgLengthLimitActive();

	public void setMEPMsgLengthLimitActive(boolean mEPMsgLengthLimitActive);
	
	public void resetMEPFilterEntries();

	public int getMDPMsgLength();

	public void setMDPMsgLength(int mDPMsgLength);

	public boolean isMDPChannelActive();

	public void setMDPChannelActive(boolean mDPChannelActive);

	public boolean isMDPFilterActive();

	public void setMDPFilterActive(boolean mDPFilterActive);

	public boolean isMDPMsgLengthLimitActive();

	public void setMDPMsgLengthLimitActive(boolean mDPMsgLengthLimitActive);

	public boolean isPacketChannelActive();
	
	public void setPacketChannelActive(boolean active);
	
	public TMRange<Integer> getMdpMsgLengthRange();
	
	public TMRange<Integer> getMepMsgLengthRange();
	
	public int getMaxMDPFilterEntries();
	
	public int getMaxMEPFilterEntries();
}
