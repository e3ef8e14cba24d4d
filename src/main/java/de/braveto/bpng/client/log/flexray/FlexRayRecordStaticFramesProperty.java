/*
 * Exposes a channel's static-frame recording flag as a read/write Boolean property for a NetBeans
 * property sheet. getValue and setValue go straight to the channel's isRecordStaticFrames and
 * setRecordStaticFrames, so no value is cached here.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Property implementation handling the recording of static FlexRay frames.
 */
class FlexRayRecordStaticFramesProperty extends PropertySupport.ReadWrite<Boolean> {

	private final FlexRayChannel flexRayChannel;

	public FlexRayRecordStaticFramesProperty(final FlexRayChannel flexRayChannel, final String displayName, final String shortDescription) {
		// The programmatic name recordStaticFrames identifies the property; the display name and
		// short description are only the texts shown to the user.
		super("recordStaticFrames", Boolean.class, displayName, shortDescription);
		this.flexRayChannel = flexRayChannel;
	}

	@Override
	public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
		return flexRayChannel.isRecordStaticFrames();
	}

	@Override
	public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		flexRayChannel.setRecordStaticFrames(val);
	}

}
