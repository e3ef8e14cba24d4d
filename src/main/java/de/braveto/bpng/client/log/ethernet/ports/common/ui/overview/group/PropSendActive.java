/*
 * Exposes a channel's send-enabled flag as a boolean property, editable only when switch mode is
 * available and the channel is active. Unlike the other properties it keeps a single editor for
 * its lifetime. That editor listens on the channel and fires a change whenever a "switchMode"
 * event arrives, so views of the sheet refresh the value.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Class represents a property of an ethernet socket node which holds the socket
 * 'send enabled'. Writable.
 *
 */
public class PropSendActive extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "sendActive";
    static final String DISPLAY_NAME = NbBundle.getMessage(PropSendActive.class, "PropSendActive.name");

    private final PortChannel channel;
    private final boolean switchModeAvailable;
    /**
     * Created once in the constructor and returned on every getPropertyEditor call, so its channel
     * listener is registered only once per property.
     */
    private final SendActivePropertyEditor propEditor;

    public PropSendActive(PortChannel channel, FPGAEVariant variant) {
        this(channel, variant.isSwitchModeAvailable());
    }

    public PropSendActive(PortChannel channel) {
        // Without a variant, switch mode is treated as available, so only the channel's active
        // state decides writability.
        this(channel, true);
    }

    private PropSendActive(PortChannel channel, boolean switchModeAvailable) {
        super(NAME, Boolean.class, DISPLAY_NAME, NbBundle.getMessage(PropSendActive.class, "PropSendActive.shortDesc"));
        this.channel = channel;
        // Building the editor here registers its listener on the channel as soon as the property
        // is constructed.
        this.propEditor = new SendActivePropertyEditor(channel);
        this.switchModeAvailable = switchModeAvailable;
    }

    @Override
    public boolean canWrite() {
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

    @Override
    public PropertyEditor getPropertyEditor() {
        return propEditor;
    }

    private class SendActivePropertyEditor extends PropertyEditorSupport {

        public SendActivePropertyEditor(PortChannel channel) {
            channel.addPropertyChangeListener((PropertyChangeEvent evt) -> {
                // Only "switchMode" events are forwarded; the editor fires its own change event
                // without a value, prompting listeners to re-read the send flag. All other channel
                // property names are ignored.
                if ("switchMode".equals(evt.getPropertyName())) {
                    firePropertyChange();
                }
            });
        }

        @Override
        public boolean supportsCustomEditor() {
            return false;
        }
    }
}
