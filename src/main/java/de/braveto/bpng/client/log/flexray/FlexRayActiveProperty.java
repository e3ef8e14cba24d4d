/*
 * Exposes a FlexRay channel's active flag as a read-write boolean node property. Reads and writes
 * go straight to the wrapped channel with no local copy, so the property always shows the
 * channel's current state.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class FlexRayActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final FlexRayChannel flexRayChannel;

    public FlexRayActiveProperty(FlexRayChannel channel, String displayName, String shortDescription) {
        // "active" is the fixed programmatic property name; the display name and description come
        // from the caller.
        super("active", Boolean.class, displayName, shortDescription);
        this.flexRayChannel = channel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return flexRayChannel.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        flexRayChannel.setActive(val);
    }
}
