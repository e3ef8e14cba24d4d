/*
 * Exposes a socket's MII logging flag as an editable Boolean node property. Whether it is writable
 * depends on the FPGA variant and the socket's mode, and reads and writes go straight to the
 * socket.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEVariant;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropMiiLogging extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "miiLogging";
    static final String DISPLAY_NAME = bundle("PropMiiLogging.name");
    private final FPGAEVariant fpgaeVariant;
    private final EthSocketConfig socket;

    private static String bundle(String bundleKey, final Object... args) {
        return NbBundle.getMessage(PropMode.class, bundleKey, args);
    }

    public PropMiiLogging(EthSocketConfig socket, FPGAEVariant fpgaeVariant) {
        super(NAME, Boolean.class, DISPLAY_NAME, bundle("PropMiiLogging.shortDesc"));
        this.socket = socket;
        this.fpgaeVariant = fpgaeVariant;
    }

    /**
     * Checks run in order, so a variant that is both outdated single-spy and SPFP follows the
     * single-spy rule. Example: on single-spy, channel 3 in switch mode is writable, while channel
     * 3 outside switch mode, or any other channel, is not.
     */
    @Override
    public boolean canWrite() {
        if (fpgaeVariant.isOutdatedSingleSpySystem()) {
            // only socket 3 in switch mode is writable
            return (socket.getChannelID() == 3) && socket.isSwitchMode();
        }
        if (fpgaeVariant.isSimplePortForwardingSystem()) {
            return true;
        }
        return socket.canDisableMiiLogging();
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return socket.isMiiLogging();
    }

    @Override
    public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        socket.setMiiLogging(val);
    }

    /**
     * Returns a fresh editor on each call that reports no custom editor, so no custom editor
     * dialog is offered for this property.
     */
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
