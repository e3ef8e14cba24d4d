/*
 * A group of channels of one type. It can be iterated, listed, counted, and narrowed by package id
 * or by a Filter into a new group.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface ChannelGroup<T extends Channel> extends Iterable<T> {

	public interface Filter<T> {
		public boolean accept(T channel);
	}

	public List<T> toList();

	public Channel[] toArray();

	public ChannelGroup<T> filterGroup(int packageID);

	public ChannelGroup<T> filterGroup(Filter<T> filter);

	public boolean isEmpty();

	public int size();

}
