/*
 * Exposes a port channel's send-enabled flag as an editable Boolean property named sendEnabled,
 * the key the overview column list uses to find it. Reads and writes go straight to the channel,
 * and editing is allowed only when switch mode is available and the channel is active.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview;

import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PortChannelSendProperty extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "sendEnabled";
    static final String DISPLAY_NAME = NbBundle.getMessage(PortChannelSendProperty.class, "PortChannelSendProperty.displayName");

    private final PortChannel channel;
    private final boolean switchModeAvailable;


    public PortChannelSendProperty(PortChannel channel, boolean switchModeAvailable) {
        super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
        this.channel = channel;
        this.switchModeAvailable = switchModeAvailable;
    }

    @Override
    public boolean canWrite() {
    	// Checked on each call rather than cached, so editability follows the channel's current
    	// active state.
    	return switchModeAvailable && channel.isActive();
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.isSendEnabled();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		channel.setSendEnabled(val);
    }

}
