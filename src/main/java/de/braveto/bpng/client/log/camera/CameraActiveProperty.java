/*
 * Exposes a camera channel's active flag as a read-write Boolean property, passing each read and
 * write straight to the channel without keeping its own copy.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * The property which handles the active state of a camera channel.
 */
class CameraActiveProperty extends PropertySupport.ReadWrite<Boolean> {
    
    /**
     * Each getValue asks this channel again, so changes made elsewhere show on the next read.
     */
    private final CameraChannel ethernetChannel;
    
    public CameraActiveProperty(CameraChannel cameraChannel, String displayName, 
        String shortDescription) {
        // "active" is the fixed property name, kept untranslated.
        super("active", Boolean.class, displayName, shortDescription); //NOI18N
        ethernetChannel = cameraChannel;
    }
    
    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return ethernetChannel.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException,
                                                   InvocationTargetException {
        ethernetChannel.setActive(val);
    }
}
