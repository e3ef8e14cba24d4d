/*
 * Maps a SerialChannel's active flag onto a Boolean "active" property, reading with isActive and
 * writing with setActive on each access; no editor is supplied, so the default Boolean editor
 * applies.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final SerialChannel serialChannel;

    public SerialChannelActiveProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("active", Boolean.class, displayName, description);

        this.serialChannel = serialChannel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Unlike the String properties, no list check happens here; the value is passed straight
        // to the channel.
        this.serialChannel.setActive(val);
    }
}
