/*
 * Exposes a channel's dynamic-frame recording flag as a read/write Boolean property for a NetBeans
 * property sheet. getValue and setValue go straight to the channel's isRecordDynamicFrames and
 * setRecordDynamicFrames, so no value is cached here.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Property implementation handling the recording of dynamic FlexRay frames.
 */
public class FlexRayRecordDynamicFramesProperty extends PropertySupport.ReadWrite<Boolean> {

	private final FlexRayChannel flexRayChannel;

	public FlexRayRecordDynamicFramesProperty(final FlexRayChannel channel, final String displayName, final String shortDescription) {
		// The programmatic name recordDynamicFrames identifies the property; the display name and
		// short description are only the texts shown to the user.
		super("recordDynamicFrames", Boolean.class, displayName, shortDescription);
		flexRayChannel = channel;
	}

	@Override
	public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
		return flexRayChannel.isRecordDynamicFrames();
	}

	@Override
	public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		flexRayChannel.setRecordDynamicFrames(val);
	}

}
