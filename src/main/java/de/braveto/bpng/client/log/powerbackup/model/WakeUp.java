/*
 * Holds two wake-up flags, both true on construction, and tells registered listeners through a
 * shared PropertyChangeSupport when either setter changes one.
 */
package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class WakeUp implements PropertyChangeable {

	public static String PROP_CL15WAKE = "cl15Wake";
	public static String PROP_CANWAKE = "canWake";

	private boolean cl15Wake;
	private boolean canWake;

	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public WakeUp() {
		super();
		cl15Wake = true;
		canWake = true;
	}

	public boolean isCl15Wake() {
		return cl15Wake;
	}

	public void setCl15Wake(boolean newValue) {
		boolean oldValue = cl15Wake;
		cl15Wake = newValue;
		// The old value is read before the assignment so the event can carry both values; an equal
		// old and new value, such as true to true, fires nothing.
		pcs.firePropertyChange( PROP_CL15WAKE, oldValue, cl15Wake );
	}

	public boolean isCanWake() {
		return canWake;
	}

	public void setCanWake(boolean newValue) {
		boolean oldValue = canWake;
		canWake = newValue;
		pcs.firePropertyChange( PROP_CANWAKE, oldValue, canWake );
	}
	
	/**
	 * Add PropertyChangeListener.
	 *
	 * @param listener
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// A listener added twice is kept twice and receives each event twice.
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Remove PropertyChangeListener.
	 *
	 * @param listener
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
	
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory|";
}
