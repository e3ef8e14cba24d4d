/*
 * Read-write sheet column named "active" that reads and writes the channel's active flag directly.
 * A cell edit therefore changes the channel object itself, with no copy in between.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class EthernetActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final EthernetChannel ethernetChannel;

    public EthernetActiveProperty(final EthernetChannel ethernetChannel, final String displayName, final String shortDescription) {
        super("active", Boolean.class, displayName, shortDescription);
        this.ethernetChannel = ethernetChannel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return ethernetChannel.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        ethernetChannel.setActive(val);
    }
}
