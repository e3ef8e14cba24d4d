/*
 * Exposes a channel's symbol recording flag as a read/write Boolean property for a NetBeans
 * property sheet. getValue and setValue go straight to the channel's isRecordSymbols and
 * setRecordSymbols, so no value is cached here.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Property implementation controlling if FlexRay symbols should be recorded
 */
class FlexRayRecordSymbolsProperty extends PropertySupport.ReadWrite<Boolean> {

	private final FlexRayChannel flexRayChannel;

	public FlexRayRecordSymbolsProperty(final FlexRayChannel flexRayChannel, final String displayName, final String shortDescription) {
		// The programmatic name recordSymbols identifies the property; the display name and short
		// description are only the texts shown to the user.
		super("recordSymbols", Boolean.class, displayName, shortDescription);
		this.flexRayChannel = flexRayChannel;
	}

	@Override
	public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
		return flexRayChannel.isRecordSymbols();
	}

	@Override
	public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		flexRayChannel.setRecordSymbols(val);
	}

}
