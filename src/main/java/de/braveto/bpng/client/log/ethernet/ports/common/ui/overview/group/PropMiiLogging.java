/*
 * Presents a channel's MII logging flag as a writable boolean property whose editability depends
 * on the device variant. Two flags, taken from an FPGAEVariant or fixed defaults when none is
 * given, select one of three canWrite rules. Reads and writes go straight to the channel's
 * isMiiLogging and setMiiLogging.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Class represents a property of an ethernet socket node which holds the socket
 * 'MII logging'. Writable.
 *
 */
public class PropMiiLogging extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "miiLogging";
    static final String DISPLAY_NAME = NbBundle.getMessage(PropMiiLogging.class, "PropMiiLogging.name");

    /**
     * Both flags are fixed at construction; in canWrite the outdated single-spy check takes
     * priority over the simple port-forwarding check.
     */
    private final boolean outdatedSingleSpySystem;
    private final boolean simplePortForwardingSystem;
    private final PortChannel channel;

    public PropMiiLogging(PortChannel channel) {
        // Without a variant the property behaves as a simple port-forwarding system (outdated
        // false, simple true), so canWrite returns true.
        this(channel, false, true);
    }

    public PropMiiLogging(PortChannel channel, FPGAEVariant variant) {
        this(channel, variant.isOutdatedSingleSpySystem(), variant.isSimplePortForwardingSystem());
    }

    private PropMiiLogging(PortChannel chanel, boolean outdatedSingleSpySystem, boolean simplePortForwardingSystem) {
        super(NAME, Boolean.class, DISPLAY_NAME, NbBundle.getMessage(PropMiiLogging.class, "PropMiiLogging.shortDesc"));
        this.channel = chanel;
        this.outdatedSingleSpySystem = outdatedSingleSpySystem;
        this.simplePortForwardingSystem = simplePortForwardingSystem;
    }

    @Override
    public boolean canWrite() {
        if (outdatedSingleSpySystem) {
            // On outdated single-spy systems only channel ID 3 with sending enabled may be
            // changed; for example channel 3 with sending disabled, or channel 2, stays read only.
            return channel.getChannelID() == 3 && channel.isSendEnabled();
        } else if (simplePortForwardingSystem) {
            return true; // on simple systems, mii logging always allowed
        } else {
            // Systems that are neither outdated nor simple leave the decision to the channel's
            // canDisableMiiLogging.
            return channel.canDisableMiiLogging();
        }
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return channel.isMiiLogging();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        channel.setMiiLogging(val);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
