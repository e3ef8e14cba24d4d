/*
 * Editable Boolean node property named "acknowledge" (the two true flags make it readable and
 * writable) that reads and writes straight through to the channel's acknowledge flag, keeping no
 * copy of its own.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class CANChannelAcknowledgeProperty extends PropertySupport<Boolean> {

	private final CANChannel canChannel;

	public CANChannelAcknowledgeProperty(CANChannel canChannel, String displayName, String shortDescription) {
		super("acknowledge", Boolean.class, displayName, shortDescription, true, true);
		this.canChannel = canChannel;
	}

	@Override
	public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
		return canChannel.isAcknowledge();
	}

	@Override
	public void setValue(Boolean value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		canChannel.setAcknowledge(value);
	}

}
