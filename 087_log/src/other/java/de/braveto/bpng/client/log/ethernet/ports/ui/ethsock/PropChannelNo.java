/*
 * Shows the socket's Ethernet channel as a read-only string row.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PropChannelNo extends PropertySupport.ReadOnly<String> {

    /**
     * This matches the model's bean property name, so EthSocketNode forwards the socket's
     * ethernetChannelStr events under it unchanged.
     */
    static final String NAME = "ethernetChannelStr";
    static final String DISPLAY_NAME = bundle("PropChannelNo.name");

    private final EthSocketConfig socket;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PropChannelNo.class, bundleKey, args);
    }

    public PropChannelNo(EthSocketConfig socket) {
        super(NAME, String.class, DISPLAY_NAME, bundle("PropChannelNo.shortDesc"));
        this.socket = socket;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.socket.getEthernetChannelStr();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A plain editor with no custom dialog keeps the row to inline text display, without an
        // extra editor button.
        return new PropertyEditorSupport() {
            @Override public boolean supportsCustomEditor() {
                return false;
            }
        };
    }

}
