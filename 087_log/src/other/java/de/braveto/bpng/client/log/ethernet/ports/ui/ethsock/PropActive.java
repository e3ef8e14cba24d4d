/*
 * Exposes the socket's active flag as an always-editable Boolean sheet property that reads and
 * writes the model directly.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class PropActive extends PropertySupport.ReadWrite<Boolean> {

    /**
     * This name is also a column id in EthSocketNode.getColumnProperties, so renaming it changes
     * which table column shows this value.
     */
    static final String NAME = "active";
    static final String DISPLAY_NAME = bundle("PropActive.displayName");

    private final EthSocketConfig socket;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropActive.class, bundleKey, args);
    }

    public PropActive(EthSocketConfig socket) {
        super(NAME, Boolean.class, DISPLAY_NAME, bundle("PropActive.shortDesc"));
        this.socket = socket;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return this.socket.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.socket.setActive(val);
    }

}
