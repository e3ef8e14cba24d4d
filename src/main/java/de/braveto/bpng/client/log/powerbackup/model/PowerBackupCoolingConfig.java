package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds a cooling strategy and fan setting, both 0 by default. Listeners can be registered, and
 * both setters fire a change event, so registered listeners hear of changes to these values.
 */
public class PowerBackupCoolingConfig implements PropertyChangeable {
	
	public static String PROP_COOLING_STRATEGY = "coolingStrategy";
	public static String PROP_FANS = "fans";
	
	private int coolingStrategy;
	private int fans;
	
	/**
	 * Transient so that Java serialization skips the listener registry.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport( this );
	
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory|";

	public PowerBackupCoolingConfig() {
		super();
		coolingStrategy = 0;
		fans = 0;
	}

	public int getCoolingStrategy() {
		return coolingStrategy;
	}

	public void setCoolingStrategy(int newValue) {
		int oldValue = coolingStrategy;
		coolingStrategy = newValue;
		pcs.firePropertyChange(PROP_COOLING_STRATEGY, oldValue, newValue);
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		int oldValue = this.fans;
		this.fans = fans;
		pcs.firePropertyChange(PROP_FANS, oldValue, fans);
	}

	/**
	 * Add PropertyChangeListener.
	 *
	 * @param listener
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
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
	

}
