/*
 * Presents the speed of a speed-adjustable Ethernet port as an editable string property, with a
 * drop-down of the port's available speeds. Values are exchanged as display names. getValue
 * renders the current speed's display name, the tags list the display names of the available
 * speeds, and setValue maps the chosen name back through findByDisplayName.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Class represents a property of an ethernet socket node which holds the socket
 * 'Speed'. Writable.
 *
 */
public class PropSpeed extends PropertySupport.ReadWrite<String> {

    static final String NAME = "speed";
    static final String DISPLAY_NAME = NbBundle.getMessage(PropSpeed.class, "PropSpeed.name");

    private final SpeedAdjustableEthernetPort channel;

    public PropSpeed(SpeedAdjustableEthernetPort channel) {
        super(NAME, String.class, DISPLAY_NAME, NbBundle.getMessage(PropSpeed.class, "PropSpeed.shortDesc"));
        this.channel = channel;
    }

    @Override
    public boolean canWrite() {
        // Editing needs an active port with more than one speed to choose from; for example, a
        // port whose list holds a single speed stays read only.
        return channel.isActive() && channel.getAvailableSpeeds().size() > 1;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.getSpeed().getDisplayName();
    }

    @Override
    public void setValue(String displayName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The name arrives from the tags, which are built from the same display names.
        EthernetSpeed newSpeed = EthernetSpeed.findByDisplayName(displayName);
        channel.setSpeed(newSpeed);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public String[] getTags() {
                // Tags are rebuilt from getAvailableSpeeds on every call, so they follow changes
                // to the port's speed list.
                return EthernetSpeed.toDisplayNameArray(channel.getAvailableSpeeds());
            }

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
