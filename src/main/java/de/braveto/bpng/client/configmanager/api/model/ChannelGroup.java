/*
 * Describes an iterable group of channels of one type. It can be read as a list or array, counted,
 * and narrowed into a new group by package ID or by a caller-supplied Filter.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

public interface ChannelGroup<T extends Channel> extends Iterable<T> {

    public List<T> toList();

    public Channel[] toArray();

    public ChannelGroup<T> filterGroup(int packageID);

    public ChannelGroup<T> filterGroup(Filter<T> filter);

    public boolean isEmpty();

    public int size();

    public interface Filter<T> {

        public boolean accept(T o);
    }
}
