package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialTransceiver;

import java.lang.reflect.InvocationTargetException;

/**
 * Property dealing with the wake up channels (i.e. each channel can be declared
 * as a wake up channel or not).
 * 
 * While the channel is in TTL mode the property is read-only and reports false.
 * Otherwise the super implementation of {@link WakeUpProperty} is used.
 */
public class SerialChannelWakeUpProperty extends WakeUpProperty {

    private final SerialChannel channel;

    public SerialChannelWakeUpProperty(SerialChannel item) {
        super(item);
        this.channel = item;
    }
    
    @Override
    public boolean canWrite() {
        if (isTTLActive()) {
            return false;
        } else {
            // When TTL mode is off, the inherited rules decide.
            return super.canWrite();
        }
    }
    
    @Override
    protected boolean isConfigurationProhibited() {
        if (isTTLActive()) {
            return true;
        } else {
            return super.isConfigurationProhibited();
        }
    }
    
    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        if (isTTLActive()) {
            return false;
        } else {
            return super.getValue();
        }
    }

    /**
     * TTL mode means the channel is TTL capable and has no transceiver (NONE). While it holds,
     * wake up is forced off and locked.
     */
    private boolean isTTLActive() {
        return channel.isTTLCompatible() && 
                channel.getSerialTranceiver().equals(SerialTransceiver.NONE);
    }
}
