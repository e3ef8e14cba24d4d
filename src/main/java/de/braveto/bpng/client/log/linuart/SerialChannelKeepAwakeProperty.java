/*
 * Adapts the inherited keep-awake property for serial channels. While the channel is TTL
 * compatible and has no transceiver, the property is not writable, configuration counts as
 * prohibited and its value reads as false. Otherwise each of these calls defers to
 * KeepAwakeProperty.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialTransceiver;

import java.lang.reflect.InvocationTargetException;

public class SerialChannelKeepAwakeProperty extends KeepAwakeProperty {

    private final SerialChannel channel;

    public SerialChannelKeepAwakeProperty(SerialChannel channel) {
        super(channel);
        this.channel = channel;
    }

    @Override
    public boolean canWrite() {
        if (isTTLActive()) {
            return false;
        }
        return super.canWrite();
    }
    
    @Override
    protected boolean isConfigurationProhibited() {
        if(isTTLActive()) {
            return true;
        }
        return super.isConfigurationProhibited(); 
    }
    
    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        if(isTTLActive()) {
            return false;
        }
        return super.getValue();
    }
   
    
    /**
     * Both conditions must hold: a TTL-compatible channel with any transceiver other than NONE
     * keeps the inherited behaviour.
     */
    private boolean isTTLActive() {
        return channel.isTTLCompatible() && channel.getSerialTranceiver().equals(SerialTransceiver.NONE);
    }
}
