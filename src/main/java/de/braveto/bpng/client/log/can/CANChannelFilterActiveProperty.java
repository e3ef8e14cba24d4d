/*
 * Read-only Boolean "filterActive" property that reports the channel's isFilterActive on each
 * read; being a PropertySupport.ReadOnly, it cannot be changed from the property sheet.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Property to represent if the filter is active
 *
 *
 */
class CANChannelFilterActiveProperty extends PropertySupport.ReadOnly<Boolean> {

    private final CANChannel canChannel;

	public CANChannelFilterActiveProperty(CANChannel canChannel, String displayName, String shortDesc) {
        super("filterActive", 
                Boolean.class,
                displayName,
                shortDesc);

		this.canChannel = canChannel;
	}

	@Override
	public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
		return canChannel.isFilterActive();
    }

}
