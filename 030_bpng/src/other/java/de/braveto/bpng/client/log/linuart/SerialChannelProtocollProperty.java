/*
 * Shows a SerialChannel's protocol as a read-only "protocol" property. The value is fetched from
 * the channel on each getValue and cannot be edited from the sheet.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelProtocollProperty extends PropertySupport.ReadOnly<String> {

    private final SerialChannel serialChannel;

    public SerialChannelProtocollProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("protocol", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.getProtocol();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // An editor without tags or a custom dialog, so the value appears as plain text.
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }

}
