/*
 * Lets the user pick the socket's Ethernet speed from a drop-down of the speeds that socket
 * offers, converting between display names and EthernetSpeed values.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.EthernetSpeed;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropSpeed extends PropertySupport.ReadWrite<String> {

    static final String NAME = "speed";
    static final String DISPLAY_NAME = bundle("PropSpeed.name");

    private final EthSocketConfig socket;

    public PropSpeed(EthSocketConfig socket) {
        super(NAME, String.class, DISPLAY_NAME, bundle("PropSpeed.shortDesc"));
        this.socket = socket;
    }

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropSpeed.class, bundleKey, args);
    }

    @Override
    public boolean canWrite() {
        // Example: an active socket with only one available speed is read-only because there is
        // nothing to choose; with two or more speeds it becomes editable.
        return this.socket.isActive() && this.socket.getAvailableSpeeds().size() > 1;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return socket.getSpeed().getDisplayName();
    }

    @Override
    public void setValue(String displayName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The chosen string comes from the tags below, so the lookup maps it back to the matching
        // EthernetSpeed.
        EthernetSpeed newSpeed = EthernetSpeed.findByDisplayName(displayName);
        socket.setSpeed(newSpeed);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            // The tags are rebuilt on each call from the socket's current available speeds;
            // returning tags makes the sheet offer a drop-down instead of free text.
            @Override public String[] getTags() {
                return EthernetSpeed.toDisplayNameArray(socket.getAvailableSpeeds());
            }

            @Override public boolean supportsCustomEditor() { return false; }
        };
    }

}
