/*
 * Exposes a CAN channel's active flag as an editable boolean property on a NetBeans node, reading
 * and writing straight through to the wrapped channel with no cached copy.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.model.CANChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class CANChannelActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    /**
     * The channel object is shared, so property edits change it directly.
     */
    private final CANChannel canChannel;

    public CANChannelActiveProperty(CANChannel canChannel, String displayName, String shortDescription) {
        // "active" is the property's programmatic name.
        super("active", Boolean.class, displayName, shortDescription);
        this.canChannel = canChannel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return canChannel.isActive();
    }

    @Override
    public void setValue(Boolean value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        canChannel.setActive(value);
    }
}
