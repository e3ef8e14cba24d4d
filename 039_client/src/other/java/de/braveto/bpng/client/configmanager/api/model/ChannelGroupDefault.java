/*
 * Holds a fixed copy of a set of channels and derives narrower groups from it; each filter walks
 * the list in order and copies matches into a new group, leaving this one unchanged.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChannelGroupDefault<T extends Channel> implements ChannelGroup {

    private final List<T> list;

    public ChannelGroupDefault(final Collection<? extends T> pChannels) {
        // Copies the input, so later changes to the caller's collection do not reach this group; a
        // null collection throws.
        this.list = new ArrayList<>(pChannels);
    }

    public ChannelGroup<T> filterGroup(final int pPackageID) {
        final List<T> filteredList = new ArrayList<>();

        for (final T channel : list) {
            // With no matching package id the result is an empty group, not null.
            if (channel.getPackageId() == pPackageID) {
                filteredList.add(channel);
            }
        }

        return new ChannelGroupDefault<T>(filteredList);
    }

    @SuppressWarnings("unchecked")
    public ChannelGroup<T> filterGroup(final Filter pFilter) {
        final List<T> filteredList = new ArrayList<>();

        for (final T channel : list) {
            if (pFilter.accept(channel)) {
                filteredList.add(channel);
            }
        }

        return new ChannelGroupDefault<T>(filteredList);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public int size() {
        return list.size();
    }

    public List<T> toList() {
        // Returns the backing list itself, so edits through it change this group.
        return list;
    }

    public Channel[] toArray() {
        return list.toArray(new Channel[list.size()]);
    }

    public Iterator iterator() {
        return list.iterator();
    }

}
