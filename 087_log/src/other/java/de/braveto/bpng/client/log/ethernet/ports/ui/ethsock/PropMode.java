/*
 * Shows the socket's port mode name as a read-only string row.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class PropMode extends PropertySupport.ReadOnly<String> {

    /**
     * This is not a model property name; EthSocketNode maps the socket's portMode events onto it.
     */
    static final String NAME = "mode";
    static final String DISPLAY_NAME = bundle("PropMode.name");

    private final EthSocketConfig socket;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropMode.class, bundleKey, args);
    }

    public PropMode(EthSocketConfig socket) {
        super(NAME, String.class, DISPLAY_NAME, bundle("PropMode.shortDesc"));
        this.socket = socket;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Returns the model's mode name string, so the mode can be viewed but not changed from
        // this row.
        return this.socket.getModeName();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override public boolean supportsCustomEditor() {
                return false;
            }
        };
    }

}
