/*
 * Exposes a port channel's BroadR-Reach mode as an editable string property of a node sheet, with
 * every mode offered as a drop-down choice. getValue reads the mode from the channel's
 * BroadR-Reach port and renders it with toString. setValue maps the chosen text back through
 * findByToString, so the tags, the read and the write all share the toString form. canWrite allows
 * editing only on an active channel and, when a mini is attached, only if its socket type is
 * BroadR-Reach.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.SocketType;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropBroadRReachMode extends PropertySupport.ReadWrite<String> {

    public static final String NAME = "broadRReachMode";
    /**
     * The display name and short description are looked up in the message bundle of PropSpeed, not
     * this class, so both keys must exist there.
     */
    public static final String DISPLAY_NAME = NbBundle.getMessage(PropSpeed.class, "PropBroadRReachMode.name");

    private final PortChannel channel;

    public PropBroadRReachMode(PortChannel channel) {
        super(NAME, String.class, DISPLAY_NAME, NbBundle.getMessage(PropSpeed.class, "PropBroadRReachMode.shortDesc"));
        this.channel = channel;
    }

    @Override
    public boolean canWrite() {
        // Example: an active channel with no mini is writable, an active channel whose mini has
        // another socket type is read only, and an inactive channel is always read only.
        if (channel.isActive()) {
            if (channel.getMini() == null) {
                return true;
            } else {
                return (channel.getMini().getSocketType().equals(SocketType.BROADR_REACH));
            }
        } else {
            return false;
        }
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.getBroadRReachPort().getBroadRReachMode().toString();
    }

    @Override
    public void setValue(String displayName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The incoming text comes from the tags below, which use the same toString, so a chosen
        // entry maps back to its mode.
        BroadRReachMode mode = BroadRReachMode.findByToString(displayName);
        channel.getBroadRReachPort().setBroadRReachMode(mode);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public String[] getTags() {
                // Tags follow the enum's declaration order, one entry per constant.
                String[] values = new String[BroadRReachMode.values().length];
                int i = 0;
                for (BroadRReachMode mode : BroadRReachMode.values()) {
                    values[i++] = mode.toString();
                }
                return values;
            }

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
