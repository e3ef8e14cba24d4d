/*
 * Exposes a channel's active flag as a read-write Boolean node property named "active". Reads and
 * writes go straight to the wrapped channel, so the property keeps no value of its own.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property of all channels with the name 'active'.
 */
public class ChannelActiveProperty extends PropertySupport.ReadWrite<Boolean> {
    public static final String NAME = "active";
    /**
     * Resolved once from this class's resource bundle when the class loads.
     */
    public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelActiveProperty.class, "ChannelActiveProperty.displayName");
    /**
     * The channel that every get and set delegates to; fixed at construction.
     */
    private final Channel channel;

    public ChannelActiveProperty(final Channel channel, final String displayName, final String shortDescription) {
        super(NAME, Boolean.class, displayName, shortDescription);
        this.channel = channel;
    }
    
    public ChannelActiveProperty(final Channel channel) {
        // Without explicit texts, the bundle text serves as both display name and short
        // description.
        super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
        this.channel = channel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.isActive();
    }

    @Override
    public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        channel.setActive(val);
    }
}
