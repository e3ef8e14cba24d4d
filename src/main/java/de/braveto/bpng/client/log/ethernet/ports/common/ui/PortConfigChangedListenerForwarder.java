/*
 * Bridges property changes from a port group and its channels to a single Swing ChangeListener.
 * Only the four property names checked in propertyChange are forwarded. The forwarder registers
 * itself once, in the constructor, on the group and on the channels present at that moment. For a
 * 5E group it registers nothing, so the change listener is never called.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PortConfigChangedListenerForwarder implements PropertyChangeListener {

    private final ChangeListener changeListener;

    public PortConfigChangedListenerForwarder(
            EthernetPortSettingGroup<? extends PortChannel> portGroup,
            ChangeListener changeListener) {

        // Assigned before the early return so the field is set in both cases.
        this.changeListener = changeListener;

        // standalone 5E ports are not listened to
        if (portGroup.is5E()) {
            return;
        }
        portGroup.addPropertyChangeListener(this);
        for (PortChannel channel : portGroup.getPortChannels()) {
            channel.addPropertyChangeListener(this);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("portForwarding")
                || evt.getPropertyName().equals("portMode")
                || evt.getPropertyName().equals("name")
                || evt.getPropertyName().equals("currentPortMode")) {
            // The event's source is the forwarder, not the changed bean, so the receiver cannot
            // tell which property or channel changed.
            changeListener.stateChanged(new ChangeEvent(this));
        }
    }

}
