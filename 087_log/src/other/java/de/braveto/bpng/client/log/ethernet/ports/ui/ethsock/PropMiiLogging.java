/*
 * Exposes the socket's MII logging flag as a Boolean property whose editability depends on switch
 * mode and, for FPGAE version 1.0, also on the channel.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEVersion;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropMiiLogging extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "miiLogging";
    static final String DISPLAY_NAME = bundle("PropMiiLogging.name");

    private final EthSocketConfig socket;
    private final FPGAEVersion version;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropMode.class, bundleKey, args);
    }

    public PropMiiLogging(EthSocketConfig socket, FPGAEVersion version) {
        super(NAME, Boolean.class, DISPLAY_NAME, bundle("PropMiiLogging.shortDesc"));
        this.socket = socket;
        this.version = version;
    }

    @Override
    public boolean canWrite() {
        // Example: on version 1.0, channel 3 in switch mode gives true and channel 2 in switch
        // mode gives false. On any other version, every channel in switch mode is writable and any
        // socket not in switch mode is read-only.
        if (this.version == FPGAEVersion.V_1_0) {
            // In version 1.0 only channel 3 in switch mode is editable
            return ((this.socket.getChannelID() == 3) && this.socket.isSwitchMode());
        } else {
            return this.socket.isSwitchMode();
        }
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return this.socket.isMiiLogging();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.socket.setMiiLogging(val);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // No custom dialog is offered, so the Boolean is edited inline only.
        return new PropertyEditorSupport() {
            @Override public boolean supportsCustomEditor() {
                return false;
            }
        };
    }

}
