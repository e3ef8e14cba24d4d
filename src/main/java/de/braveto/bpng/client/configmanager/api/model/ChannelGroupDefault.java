/*
 * Implements ChannelGroup over a list and offers a factory that builds a group for a requested
 * channel interface. The factory picks a branch by exact Class equality, asks the Lookup for every
 * provider of that channel type, joins their channels in lookup order, and wraps the result.
 * Filtering walks the backing list in order and returns a new group over a fresh list, so the
 * source group stays as it was. The class implements the raw ChannelGroup type, so the filter and
 * iterator signatures use raw types.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openide.util.Lookup;

public class ChannelGroupDefault<T extends Channel> implements ChannelGroup {

    /**
     * Only the ten interfaces tested below are accepted; any other class, including a subinterface
     * or implementation class, fails every equals test and throws. Example: for CANChannel.class
     * with two providers holding 2 and 3 channels, the group has 5, with the first provider's
     * channels first. No registered providers gives an empty group. CameraChannel extends
     * EthernetChannel, yet asking for EthernetChannel collects only from EthernetChannelProvider
     * instances.
     */
    public static  <T extends Channel> ChannelGroup<T> createChannelGroup(Class<T> clazz, Lookup lookup) {
        if (clazz.equals(CANChannel.class)) {
            List<CANChannel> result = new ArrayList<>();
            for (CANChannelProvider p : lookup.lookupAll(CANChannelProvider.class)) {
                result.addAll(p.getCANChannels());
            }
            // The unchecked cast holds because this branch runs only when T is CANChannel; each
            // later branch relies on the same reasoning.
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(EthernetChannel.class)) {
            List<EthernetChannel> result = new ArrayList<>();
            for (EthernetChannelProvider p : lookup.lookupAll(EthernetChannelProvider.class)) {
                result.addAll(p.getEthernetChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(EthSocketChannel.class)) {
            List<EthSocketChannel> result = new ArrayList<>();
            for (EthSocketChannelProvider p : lookup.lookupAll(EthSocketChannelProvider.class)) {
                // Socket channels come from getEthernetSocketList rather than a get...Channels
                // method.
                result.addAll(p.getEthernetSocketList());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(CameraChannel.class)) {
            List<CameraChannel> result = new ArrayList<>();
            for (CameraChannelProvider p : lookup.lookupAll(CameraChannelProvider.class)) {
                result.addAll(p.getCameraChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(AIChannel.class)) {
            List<AIChannel> result = new ArrayList<>();
            for (AIChannelProvider p : lookup.lookupAll(AIChannelProvider.class)) {
                result.addAll(p.getAIChannels());
            }

            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(DIChannel.class)) {
            List<DIChannel> result = new ArrayList<>();
            for (DIChannelProvider p : lookup.lookupAll(DIChannelProvider.class)) {
                result.addAll(p.getDIChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(DigitalOutChannel.class)) {
            List<DigitalOutChannel> result = new ArrayList<>();
            for (DigitalOutChannelProvider p : lookup.lookupAll(DigitalOutChannelProvider.class)) {
                result.addAll(p.getDigitalOutChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(FlexRayChannel.class)) {
            List<FlexRayChannel> result = new ArrayList<>();
            for (FlexRayChannelProvider p : lookup.lookupAll(FlexRayChannelProvider.class)) {
                result.addAll(p.getFlexRayChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(LINChannel.class)) {
            List<LINChannel> result = new ArrayList<>();
            for (LINChannelProvider p : lookup.lookupAll(LINChannelProvider.class)) {
                result.addAll(p.getLINChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else if (clazz.equals(SerialChannel.class)) {
            List<SerialChannel> result = new ArrayList<>();
            for (SerialChannelProvider p : lookup.lookupAll(SerialChannelProvider.class)) {
                result.addAll(p.getSerialChannels());
            }
            return new ChannelGroupDefault<T>((Collection<T>) result);
        } else {
            // Uses the simple name, for example "Unknown channel type: Channel" when Channel.class
            // itself is passed.
            throw new IllegalArgumentException("Unknown channel type: " + clazz.getSimpleName());
        }
    }

    /**
     * Private copy made in the constructor; no method here adds or removes entries.
     */
    private final List<T> list;

    public ChannelGroupDefault(Collection<? extends T> channelCollection) {
        // Copying keeps later changes to the caller's collection out of the group. A null
        // collection throws NullPointerException from the ArrayList constructor.
        this.list = new ArrayList<>(channelCollection);
    }

    /**
     * Keeps channels whose getPackageId, from NodeItem, equals the argument, in their original
     * order. Example: package IDs 1, 2, 1 filtered by 1 keep the first and third channels. No
     * match yields an empty group.
     */
    public ChannelGroup<T> filterGroup(int packageId) {
        List<T> filteredList = new ArrayList<>();

        for (T channel : list) {
            if (channel.getPackageId() == packageId) {
                filteredList.add(channel);
            }
        }

        return new ChannelGroupDefault<T>(filteredList);
    }

    /**
     * Calls the filter once per channel in list order. A null filter throws NullPointerException
     * at the first channel, or never if the group is empty. Because Filter is raw, a filter typed
     * for another element type fails with ClassCastException at run time rather than at compile
     * time.
     */
    public ChannelGroup<T> filterGroup(Filter filter) {
        List<T> filteredList = new ArrayList<>();

        for (T channel : list) {
            if (filter.accept(channel)) {
                filteredList.add(channel);
            }
        }

        return new ChannelGroupDefault<>(filteredList);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<T> toList() {
        // Returns the backing list itself, not a copy, so edits made through it change this group.
        return list;
    }

    @Override
    public Channel[] toArray() {
        // The array is typed Channel[] and sized to the list, so toArray fills it instead of
        // allocating another.
        return list.toArray(new Channel[list.size()]);
    }

    @Override
    public Iterator iterator() {
        // Raw Iterator, because the class implements raw ChannelGroup; callers holding a
        // ChannelGroup<T> still get T through Iterable<T>. Removing through this iterator removes
        // from the backing list.
        return list.iterator();
    }
}
