/*
 * Holds the settings of a VLAN filter: an active flag, a list of VLAN entries kept as strings and
 * a FilterMode starting at WHITE_LIST. Changes to the flag and the mode go to listeners through a
 * shared PropertyChangeSupport, while equals and hashCode compare all three values.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Objects;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * Filter class for VLANs.
 */
public class VLANFilter implements EthernetFilter<String>
{

	private boolean active;
	private ObservableList<String> filterList;
	private FilterMode filterMode = FilterMode.WHITE_LIST;
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	/**
	 * Binding factory class names for versions 2 to 5, separated and enclosed by '|'.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v2Factory|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v3Factory|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4Factory|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5Factory|";

	public VLANFilter()
	{
	}

	@Override
	public boolean isActive()
	{
		return active;
	}

	@Override
	public void setActive(boolean active)
	{
		final boolean oldVal = this.active;
		this.active = active;
		// No event reaches listeners when the value does not change, because PropertyChangeSupport
		// skips equal old and new values.
		pcs.firePropertyChange("active", oldVal, this.active);
	}

	@Override
	public void setFilterList(ObservableList<String> filterList)
	{
		// Swapping the list fires no event; a null here is replaced by a new empty list on the
		// next getFilterList call.
		this.filterList = filterList;
	}

	@Override
   public ObservableList<String> getFilterList() {
		// Created lazily, so the field stays null until first read.
		if(filterList == null) {
			filterList = ObservableCollections.observableList(new ArrayList<String>());
		}
		return filterList;
	}
	
	@Override
	public FilterMode getFilterMode()
	{
		return filterMode;
	}

	@Override
	public void setFilterMode(FilterMode filterMode)
	{
		final FilterMode oldValue = this.filterMode;
		this.filterMode = filterMode;
		pcs.firePropertyChange("filterMode", oldValue, this.filterMode);
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		// Multiplier 23 after a start of 7: an inactive filter with null list and null mode hashes
		// to 7, then 161, then 3703, then 85169.
		hash = 23 * hash + (this.active ? 1 : 0);
		hash = 23 * hash + Objects.hashCode(this.filterList);
		hash = 23 * hash + Objects.hashCode(this.filterMode);
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// Requires the exact same class, so an instance of a subclass never equals a VLANFilter.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final VLANFilter other = (VLANFilter) obj;
		if (this.active != other.active)
		{
			return false;
		}
		// Compares the stored list, so a null list not yet read differs from an empty one.
		if (!Objects.equals(this.filterList, other.filterList))
		{
			return false;
		}
		return this.filterMode == other.filterMode;
	}

	@Override
	public Class<String> getType()
	{
		return String.class;
	}

	/**
	 * Add a {@code PropertyChangeListener} that is notified of changes to
	 * any property of this filter.
	 *
	 * @param listener The {@code PropertyChangeListener} to be added
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Remove a {@code PropertyChangeListener} that was added with
	 * {@link #addPropertyChangeListener(PropertyChangeListener)}.
	 *
	 * @param listener The {@code PropertyChangeListener} which should be
	 * removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}
}
