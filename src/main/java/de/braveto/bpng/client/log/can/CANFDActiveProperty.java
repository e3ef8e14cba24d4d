/*
 * Exposes a CAN channel's CAN-FD activation as a boolean node property named canfdActive. When the
 * channel reports no CAN-FD support, the property is read-only, reads as false whatever flag is
 * stored, and ignores writes.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Node property for activate/deactivate CAN-FD in a {@link CANChannel}
 */
public class CANFDActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final CANChannel canChannel;

    public CANFDActiveProperty(CANChannel canChannel, String displayName, String shortDescription) {
        super("canfdActive", Boolean.class, displayName, shortDescription);
        this.canChannel = canChannel;
    }

    @Override
    public boolean canWrite() {
        return canChannel.isCanfdSupported();
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        // Returns false rather than the stored flag for unsupported channels, so FD never shows as
        // active where it cannot apply.
        if (canChannel.isCanfdSupported()) {
            return canChannel.isCanfdActive();
        } else {
            return false;
        }
    }

    @Override
    public void setValue(Boolean value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // This guard repeats canWrite, so a direct setValue call on an unsupported channel also
        // leaves the channel unchanged.
        if (canChannel.isCanfdSupported()) {
            canChannel.setCanfdActive(value);
        }
    }
}
