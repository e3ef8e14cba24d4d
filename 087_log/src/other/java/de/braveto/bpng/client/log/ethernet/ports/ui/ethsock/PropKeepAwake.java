/*
 * Exposes the socket's keep-awake flag as a Boolean property that can be edited only while the
 * socket is active. Its editor listens to the socket itself and signals a refresh whenever the
 * port mode changes, so the shown value is read again after a mode switch.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropKeepAwake extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "keepAwake";
    static final String DISPLAY_NAME = bundle("PropKeepAwake.name");

    private final EthSocketConfig socket;
    /**
     * Created once per property and returned by every getPropertyEditor call, so the listener
     * registered in its constructor belongs to this one editor.
     */
    private final KeepAwakePropertyEditor propEditor;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropKeepAwake.class, bundleKey, args);
    }

    public PropKeepAwake(EthSocketConfig socket) {
        super(NAME, Boolean.class, DISPLAY_NAME, bundle("PropKeepAwake.shortDesc"));
        this.socket = socket;
        propEditor = new KeepAwakePropertyEditor(socket);
    }

    @Override
    public boolean canWrite() {
        // An inactive socket makes the row read-only, though its value is still shown.
        return this.socket.isActive();
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return this.socket.isKeepAwake();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.socket.setKeepAwake(val);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return propEditor;
    }

    private class KeepAwakePropertyEditor extends PropertyEditorSupport {

        public KeepAwakePropertyEditor(EthSocketConfig socket) {
            // This listener is added alongside the node's own one; the no-argument
            // firePropertyChange notifies the editor's listeners so the sheet repaints the value.
            socket.addPropertyChangeListener(new PropertyChangeListener() {
                @Override public void propertyChange(PropertyChangeEvent evt) {
                    if ("portMode".equals(evt.getPropertyName())) {
                        firePropertyChange();
                    }
                }
            });
        }

        @Override public boolean supportsCustomEditor() {
            return false;
        }
    }

}
