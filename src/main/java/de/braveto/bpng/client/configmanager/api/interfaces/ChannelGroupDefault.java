/*
 * Holds a list of channels and builds such lists from every provider registered in a NetBeans
 * Lookup. createChannelGroup tests the requested class against each channel interface in turn and
 * takes the first one it is assignable to. It then gathers that interface's channels from all
 * matching providers, in lookup order, and wraps them. The filter methods derive new groups from
 * the held list, and size, isEmpty, toList, toArray and iterator all read that same list.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openide.util.Lookup;

public class ChannelGroupDefault<T extends Channel> implements ChannelGroup {

	private final List<T> list;

	public static <T extends Channel> ChannelGroup<T> createChannelGroup(Class<T> clazz, Lookup lookup) {

		// isAssignableFrom checks whether clazz is this interface or a subtype of it, so each
		// branch also serves subtypes. When a class fits several branches, the order of the
		// branches decides which one wins.
		if (CANChannel.class.isAssignableFrom(clazz)) {
			List<CANChannel> result = new ArrayList<CANChannel>();
			Collection<? extends CANChannelProvider> serviceList = lookup.lookupAll(CANChannelProvider.class);
			for (CANChannelProvider next : serviceList) {
				// Each provider's whole list is appended, so the result keeps provider order and
				// then each provider's own channel order. If no providers are registered, the
				// result is an empty group rather than an exception.
				result.addAll(next.getCANChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<CANChannel>(result);
		}
		else if (CameraChannel.class.isAssignableFrom(clazz)) {
			// This branch must stay above the EthernetChannel branch. CameraChannel extends
			// EthernetChannel, so otherwise a request for CameraChannel.class would match there
			// and collect getEthernetChannels. A request for EthernetChannel.class still reaches
			// its own branch, because CameraChannel.isAssignableFrom(EthernetChannel.class) is
			// false.
			List<CameraChannel> result = new ArrayList<CameraChannel>();
			Collection<? extends CameraChannelProvider> serviceList = lookup.lookupAll(CameraChannelProvider.class);
			for (CameraChannelProvider next : serviceList) {
				result.addAll(next.getCameraChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<CameraChannel>(result);
		}
		else if (EthernetChannel.class.isAssignableFrom(clazz)) {
			List<EthernetChannel> result = new ArrayList<EthernetChannel>();
			Collection<? extends EthernetChannelProvider> serviceList = lookup.lookupAll(EthernetChannelProvider.class);
			for (EthernetChannelProvider next : serviceList) {
				result.addAll(next.getEthernetChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<EthernetChannel>(result);
		}
		else if (EthSocketChannel.class.isAssignableFrom(clazz)) {
			List<EthSocketChannel> result = new ArrayList<EthSocketChannel>();
			Collection<? extends EthSocketChannelProvider> serviceList = lookup.lookupAll(EthSocketChannelProvider.class);
			for (EthSocketChannelProvider next : serviceList) {
				result.addAll(next.getEthernetSocketList());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<EthSocketChannel>(result);
		}
		else if (EthernetSpyChannel.class.isAssignableFrom(clazz)) {
			// Here the list is typed by T itself and each provider's list is cast to List<T>, so
			// the finished group needs no cast.
			List<T> result = new ArrayList<T>();
			Collection<? extends EthernetSpyChannelProvider> serviceList = lookup.lookupAll(EthernetSpyChannelProvider.class);
			for (EthernetSpyChannelProvider next : serviceList) {
				@SuppressWarnings("unchecked")
				List<T> tmpResult = (List<T>)next.getEthernetSpyChannels();
				result.addAll(tmpResult);
			}
			return new ChannelGroupDefault<T>(result);
		}
		else if (AIChannel.class.isAssignableFrom(clazz)) {
			List<AIChannel> result = new ArrayList<AIChannel>();
			Collection<? extends AIChannelProvider> serviceList = lookup.lookupAll(AIChannelProvider.class);
			for (AIChannelProvider next : serviceList) {
				result.addAll(next.getAIChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<AIChannel>(result);
		}
		else if (DIChannel.class.isAssignableFrom(clazz)) {
			List<DIChannel> result = new ArrayList<DIChannel>();
			Collection<? extends DIChannelProvider> serviceList = lookup.lookupAll(DIChannelProvider.class);
			for (DIChannelProvider next : serviceList) {
				result.addAll(next.getDIChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<DIChannel>(result);
		}
		else if (DigitalOutChannel.class.isAssignableFrom(clazz)) {
			List<DigitalOutChannel> result = new ArrayList<DigitalOutChannel>();
			Collection<? extends DigitalOutChannelProvider> serviceList = lookup.lookupAll(DigitalOutChannelProvider.class);
			for (DigitalOutChannelProvider next : serviceList) {
				result.addAll(next.getDigitalOutChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<DigitalOutChannel>(result);
		}
		else if (FlexRayChannel.class.isAssignableFrom(clazz)) {
			List<FlexRayChannel> result = new ArrayList<FlexRayChannel>();
			Collection<? extends FlexRayChannelProvider> serviceList = lookup.lookupAll(FlexRayChannelProvider.class);
			for (FlexRayChannelProvider next : serviceList) {
				result.addAll(next.getFlexRayChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<FlexRayChannel>(result);
		}
		else if (LINChannel.class.isAssignableFrom(clazz)) {
			List<LINChannel> result = new ArrayList<LINChannel>();
			Collection<? extends LINChannelProvider> serviceList = lookup.lookupAll(LINChannelProvider.class);
			for (LINChannelProvider next : serviceList) {
				result.addAll(next.getLINChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<LINChannel>(result);
		}
		else if (SerialChannel.class.isAssignableFrom(clazz)) {
			List<SerialChannel> result = new ArrayList<SerialChannel>();
			Collection<? extends SerialChannelProvider> serviceList = lookup.lookupAll(SerialChannelProvider.class);
			for (SerialChannelProvider next : serviceList) {
				result.addAll(next.getSerialChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<SerialChannel>(result);
		}
		else if (ECLChannel.class.isAssignableFrom(clazz)) {
			List<ECLChannel> result = new ArrayList<ECLChannel>();
			Collection<? extends ECLChannelProvider> serviceList = lookup.lookupAll(ECLChannelProvider.class);
			for (ECLChannelProvider next : serviceList) {
				// These providers hand out one channel that may be null. Nulls are left out, so
				// the group holds at most one channel per provider. The getter is called twice:
				// once for the check and once to add.
				if (next.getECLChannel() != null) {
					result.add(next.getECLChannel());
				}
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<ECLChannel>(result);
		}
		else if (MOST150Channel.class.isAssignableFrom(clazz)) {
			List<MOST150Channel> result = new ArrayList<MOST150Channel>();
			Collection<? extends MOST150ChannelProvider> serviceList = lookup.lookupAll(MOST150ChannelProvider.class);
			for (MOST150ChannelProvider next : serviceList) {
				if (next.getMOST150Channel() != null) {
					result.add(next.getMOST150Channel());
				}
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<MOST150Channel>(result);
		}
		else if (MOST25Channel.class.isAssignableFrom(clazz)) {
			List<MOST25Channel> result = new ArrayList<MOST25Channel>();
			Collection<? extends MOST25ChannelProvider> serviceList = lookup.lookupAll(MOST25ChannelProvider.class);
			for (MOST25ChannelProvider next : serviceList) {
				if (next.getMOST25Channel() != null) {
					result.add(next.getMOST25Channel());
				}
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<MOST25Channel>(result);
		}
		else if (PortChannel.class.isAssignableFrom(clazz)) {
			List<PortChannel> result = new ArrayList<PortChannel>();
			// A PortChannel request merges two provider kinds. Socket channels from every
			// EthSocketChannelProvider come first, followed by spy channels from every
			// EthernetSpyChannelProvider.
			Collection<? extends EthSocketChannelProvider> serviceList = lookup.lookupAll(EthSocketChannelProvider.class);
			for (EthSocketChannelProvider next : serviceList) {
				result.addAll(next.getEthernetSocketList());
			}
			Collection<? extends EthernetSpyChannelProvider> spyServiceList = lookup.lookupAll(EthernetSpyChannelProvider.class);
			for (EthernetSpyChannelProvider next : spyServiceList) {
				result.addAll(next.getEthernetSpyChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<PortChannel>(result);
		}
		else if (WakeUpLineChannel.class.isAssignableFrom(clazz)) {
			List<WakeUpLineChannel> result = new ArrayList<WakeUpLineChannel>();
			Collection<? extends WakeUpLineChannelProvider> serviceList = lookup.lookupAll(WakeUpLineChannelProvider.class);
			for (WakeUpLineChannelProvider next : serviceList) {
				result.addAll(next.getWakeUpLineChannels());
			}
			return (ChannelGroup<T>)new ChannelGroupDefault<WakeUpLineChannel>(result);
		}

		// Reached when clazz is not assignable to any interface tested above. The message carries
		// its simple name.
		throw new IllegalArgumentException("Unknown channel type: " + clazz.getSimpleName());
	}

	public ChannelGroupDefault(Collection<T> channelCollection) {
		// Copies the given collection, so later changes to the caller's collection do not reach
		// this group. A null argument throws NullPointerException from the ArrayList constructor.
		list = new ArrayList<T>(channelCollection);
	}

	/**
	 * Keeps, in their current order, the channels whose getPackageId equals packageId and puts
	 * them in a new group, leaving this group as it is. For example, channels with package ids 1,
	 * 2, 1 filtered by 1 give a group holding the first and third. No match gives an empty group.
	 */
	@Override
	public ChannelGroup<T> filterGroup(int packageId) {
		List<T> filteredList = new ArrayList<T>();
		for (T c : list) {
			if (c.getPackageId() == packageId) {
				filteredList.add(c);
			}
		}
		return new ChannelGroupDefault<T>(filteredList);
	}

	/**
	 * Keeps, in order, each channel for which filter.accept returns true, and puts them in a new
	 * group.
	 */
	@Override
	public ChannelGroup<T> filterGroup(ChannelGroup.Filter filter) {
		List<T> filteredList = new ArrayList<T>();
		for (T c : list) {
			if (filter.accept(c)) {
				filteredList.add(c);
			}
		}
		return new ChannelGroupDefault<T>(filteredList);
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}

	@Override
	public int size() {
		return list.size();
	}

	/**
	 * Returns the held list itself rather than a copy, so changes made through it also show in
	 * size, toArray and iteration.
	 */
	@Override
	public List<T> toList() {
		return list;
	}

	/**
	 * Copies the channels into a new Channel array of exactly the list's size.
	 */
	@Override
	public Channel[] toArray() {
		return list.toArray(new Channel[list.size()]);
	}

	/**
	 * Walks the held list directly, in the same order as toList.
	 */
	@Override
	public Iterator iterator() {
		return list.iterator();
	}

}
