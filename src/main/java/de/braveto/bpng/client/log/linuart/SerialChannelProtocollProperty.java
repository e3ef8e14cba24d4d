/*
 * Shows a serial channel's protocol as a read-only text property named "protocol" on a NetBeans
 * node.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.openide.nodes.PropertySupport;

class SerialChannelProtocollProperty extends PropertySupport.ReadOnly<String> {

    private final SerialChannel serialChannel;

    public SerialChannelProtocollProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("protocol", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // A null protocol is shown as an empty string instead of "null".
        return Objects.toString(serialChannel.getProtocol(), "");
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A plain editor without a custom dialog; the property is read-only, so it defines no
        // setter.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
