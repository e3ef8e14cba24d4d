/*
 * Exposes a port channel's MII logging flag as an editable Boolean property named miiLogging, the
 * key the overview column list uses to find it. The getter and setter delegate directly to the
 * channel, and because canWrite is not overridden, editability follows the
 * PropertySupport.ReadWrite default.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview;

import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PortChannelSpyLoggingProperty extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "miiLogging";
    static final String DISPLAY_NAME = NbBundle.getMessage(PortChannelSpyLoggingProperty.class, "PortChannelSpyLoggingProperty.displayName");

    private final PortChannel channel;



    public PortChannelSpyLoggingProperty(PortChannel channel) {
        super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
        this.channel = channel;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.isMiiLogging();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        channel.setMiiLogging(val);
    }

}
