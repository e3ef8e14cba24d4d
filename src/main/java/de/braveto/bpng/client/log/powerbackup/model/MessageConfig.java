/*
 * Holds three boolean message flags and reports each change as a java.beans property change event
 * named by a PROP_ constant. All flags start false. Each setter records the old value, stores the
 * new one and fires through one shared PropertyChangeSupport.
 */
package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MessageConfig implements PropertyChangeable {

	public static String PROP_TRANSMITVOLTAGES1 = "transmitVoltages1";
	public static String PROP_TRANSMITVOLTAGES2 = "transmitVoltages2";
	public static String PROP_TRANSMITTEMPERATURES = "transmitTemperatures";

	private boolean transmitVoltages1;
	private boolean transmitVoltages2;
	private boolean transmitTemperatures;

	/**
	 * transient keeps the listener support out of Java serialization; a listener registered here
	 * hears from all three setters.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public MessageConfig() {
		this.transmitVoltages1 = false;
		this.transmitVoltages2 = false;
		this.transmitTemperatures = false;
	}

	public boolean isTransmitVoltages1() {
		return transmitVoltages1;
	}

	public void setTransmitVoltages1(boolean transmitVoltages) {
		// The old value must be read before the assignment so the event carries both sides;
		// PropertyChangeSupport sends nothing when they are equal, e.g. setting false on a flag
		// that is already false.
		boolean oldValue = this.transmitVoltages1;
		this.transmitVoltages1 = transmitVoltages;
		pcs.firePropertyChange(PROP_TRANSMITVOLTAGES1, oldValue, this.transmitVoltages1);
	}

	public boolean isTransmitVoltages2() {
		return transmitVoltages2;
	}

	public void setTransmitVoltages2(boolean transmitVoltages2) {
		boolean oldValue = this.transmitVoltages2;
		this.transmitVoltages2 = transmitVoltages2;
		pcs.firePropertyChange(PROP_TRANSMITVOLTAGES2, oldValue, this.transmitVoltages2);
	}

	public boolean isTransmitTemperatures() {
		return transmitTemperatures;
	}

	public void setTransmitTemperatures(boolean transmitTemperatures) {
		boolean oldValue = this.transmitTemperatures;
		this.transmitTemperatures = transmitTemperatures;
		pcs.firePropertyChange(PROP_TRANSMITTEMPERATURES, oldValue, this.transmitTemperatures);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);

	}
}
