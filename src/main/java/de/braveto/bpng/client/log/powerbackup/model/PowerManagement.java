/*
 * Holds four power-management settings: three flags that start true and a standby delay that
 * starts at 30. Each setter saves the old value, stores the new one, then fires an event with both
 * values under that setting's PROP_ name. The events go through one PropertyChangeSupport, so any
 * listener added through addPropertyChangeListener hears changes to all four settings.
 */
package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PowerManagement implements PropertyChangeable {

	public static String PROP_CLAMP15_KEEPALIVE = "clamp15keepAlive";
	public static String PROP_TMTP_KEEPALIVE = "tmtpKeepAlive";
	public static String PROP_DISABLE_SLEEP = "disableSleep";
	public static String PROP_STANDYBY_DELAY = "standbyDelay";


	private boolean clamp15keepAlive;
	private boolean tmtpKeepAlive;
	private boolean disableSleep;

	private int standbyDelay;

	/**
	 * Marked transient so the listener list is left out of Java serialization; the event source is
	 * this object.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public PowerManagement() {
		super();
		clamp15keepAlive = true;
		tmtpKeepAlive = true;
		disableSleep = true;
		// No setter checks its range, so zero or negative delays are stored as given.
		standbyDelay = 30;
	}
	
	/**
	 * Always answers false; no field or setter backs it.
	 */
	public boolean isTransmitVoltages1() {
		return false;
	}
	
	public boolean isClamp15keepAlive() {
		return clamp15keepAlive;
	}

	public void setClamp15keepAlive(boolean newValue) {
		boolean oldValue = clamp15keepAlive;
		clamp15keepAlive = newValue;
		// PropertyChangeSupport drops events whose old and new values are equal, so setting true
		// on a flag that is already true notifies nobody.
		pcs.firePropertyChange(PROP_CLAMP15_KEEPALIVE, oldValue, clamp15keepAlive);
	}

	public boolean isTmtpKeepAlive() {
		return tmtpKeepAlive;
	}

	public void setTmtpKeepAlive(boolean newValue) {
		boolean oldValue = tmtpKeepAlive;
		tmtpKeepAlive = newValue;
		pcs.firePropertyChange(PROP_TMTP_KEEPALIVE, oldValue, tmtpKeepAlive);
	}

	public boolean isDisableSleep() {
		return disableSleep;
	}

	public void setDisableSleep(boolean newValue) {
		boolean oldValue = disableSleep;
		disableSleep = newValue;
		pcs.firePropertyChange(PROP_DISABLE_SLEEP, oldValue, disableSleep);
	}

	public int getStandbyDelay() {
		return standbyDelay;
	}

	public void setStandbyDelay(int newValue) {
		int oldValue = standbyDelay;
		standbyDelay = newValue;
		pcs.firePropertyChange(PROP_STANDYBY_DELAY, oldValue, standbyDelay);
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
	
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory|";
}
