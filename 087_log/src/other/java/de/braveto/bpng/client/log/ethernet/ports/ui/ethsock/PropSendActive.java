/*
 * Exposes a socket's switch-mode flag as an editable boolean in a node property sheet. Reads and
 * writes go straight to the socket config. A nested editor listens to the socket and refreshes the
 * sheet when switch mode changes elsewhere.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEVariant;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropSendActive extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "sendActive";
    static final String DISPLAY_NAME = bundle("PropSendActive.name");
    private final EthSocketConfig socket;
    private final FPGAEVariant variant;
    private final SendActivePropertyEditor propEditor;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropKeepAwake.class, bundleKey, args);
    }

    public PropSendActive(EthSocketConfig socket, FPGAEVariant variant) {
        super(NAME, Boolean.class, DISPLAY_NAME, bundle("PropSendActive.shortDesc"));
        this.socket = socket;
        this.propEditor = new SendActivePropertyEditor(socket);
        this.variant = variant;
    }

    @Override
    public boolean canWrite() {
        // The value stays read-only on variants without switch mode and on inactive sockets,
        // though it can still be shown there.
        return variant.isSwitchModeAvailable() && socket.isActive();
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return socket.isSwitchMode();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The socket stores the value, and its "switchMode" event then reaches the editor's
        // listener.
        socket.setSwitchMode(val);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return propEditor;
    }

    private class SendActivePropertyEditor extends PropertyEditorSupport {
        public SendActivePropertyEditor(EthSocketConfig socket) {
            // The listener is added once, when the editor is built, and lives as long as the
            // socket. Only "switchMode" events are passed on, so other socket changes don't
            // refresh this property.
            socket.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("switchMode".equals(evt.getPropertyName())) {
                        firePropertyChange();
                    }
                }
            });
        }

        @Override
        public boolean supportsCustomEditor() {
            // No custom editor is offered, so the sheet keeps its default inline boolean display.
            return false;
        }
    }
}
