/*
 * Models a group of Ethernet spy channels: it holds the channel list, a port-forwarding flag that
 * notifies listeners on change, and lookups of a channel's peers within the group. Groups come
 * from XML reading through createEmptyGroup, which takes the context from the unmarshalling
 * context, or from createGroupWithChannels, which builds a two-channel pair. The channel list
 * stays null until it is set, so getPeerChannels and isActive need it filled first.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;

public class EthernetSpyGroupProperties implements EthernetSpyGroup<EthernetSpyChannelProperties> {

	/**
	 * Starts enabled, so a new group forwards until told otherwise.
	 */
	private boolean portForwarding = true;
	private final EthernetSpyContext spyContext;
	@Override
	public List<EthernetSpyChannelProperties> getEthernetSpyChannels() {
		return ethernetSpyChannels;
	}

	public void setEthernetSpyChannels(List<EthernetSpyChannelProperties> ethernetSpyChannels) {
		this.ethernetSpyChannels = ethernetSpyChannels;
	}

	private List<EthernetSpyChannelProperties> ethernetSpyChannels;
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernetspy.model.JiBX_spyFactory|";

	public static EthernetSpyGroupProperties createEmptyGroup(IUnmarshallingContext context) {
		// The user context must be an EthernetSpyContext; any other object makes the cast throw
		// ClassCastException.
		return new EthernetSpyGroupProperties((EthernetSpyContext)context.getUserContext());
	}
	
	public static EthernetSpyGroupProperties createGroupWithChannels(EthernetSpyContext spyContext, int groupIndex) {
		EthernetSpyGroupProperties result = new EthernetSpyGroupProperties(spyContext);
		List<EthernetSpyChannelProperties> channels = new ArrayList<>();
		// Channel IDs pair up by group index: group 3 gets channels 6 and 7, and group 0 gets 0
		// and 1.
		channels.add(EthernetSpyChannelProperties.createNew(spyContext, groupIndex*2));
		channels.add(EthernetSpyChannelProperties.createNew(spyContext, groupIndex*2 + 1));
		result.setEthernetSpyChannels(channels);
		return result;
	}
	
	EthernetSpyGroupProperties(EthernetSpyContext spyContext) {
		this.spyContext = spyContext;
	}

	@Override
	public EthernetSpyChannelProperties getPeerChannel(EthernetSpyChannelProperties channelOfGroup) {
		// Takes the first peer; if the group holds only the given channel, the peer list is empty
		// and next() throws NoSuchElementException.
		return getPeerChannels(channelOfGroup).iterator().next();
	}

	@Override
	public List<EthernetSpyChannelProperties> getPeerChannels(EthernetSpyChannelProperties channelOfGroup) {
		List<EthernetSpyChannelProperties> result = new ArrayList<>(ethernetSpyChannels.size() - 1);
		for (EthernetSpyChannelProperties currentChannel : ethernetSpyChannels) {
			// Filters by equals, so every entry equal to the argument is dropped, not just the
			// first.
			if (!currentChannel.equals(channelOfGroup)) {
				result.add(currentChannel);
			}
		}
		// If nothing was filtered out, the channel is not in the group. With channels A and B,
		// asking for A gives [B] and sizes 2 and 1; asking for C leaves both sizes at 2 and
		// throws.
		if (ethernetSpyChannels.size() == result.size()) {
			throw new IllegalArgumentException("Channel " + channelOfGroup.toString() + " is not a member of this" +
					" spy channel group");
		}
		return result;
	}
	
	@Override
	public boolean isPortForwarding() {
		return portForwarding;
	}

	@Override
	public void setPortForwarding(boolean portForwarding) {
		boolean oldValue = this.portForwarding;
		this.portForwarding = portForwarding;
		// PropertyChangeSupport sends no event when the old and new values are equal.
		pcs.firePropertyChange("portForwarding", oldValue, this.portForwarding);
	}

	@Override
	public boolean isActive() {
		// Returns true as soon as any channel is active; an empty list gives false.
		for (EthernetSpyChannel channel : getEthernetSpyChannels()) {
			if (channel.isActive()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
}
