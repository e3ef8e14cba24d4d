/*
 * Exposes an Ethernet channel's protocol as a read-only string property named "protocol" for a
 * node property sheet. The value is read from the channel each time it is asked for. The editor it
 * supplies offers no custom editing dialog.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class EthernetProtocolProperty extends PropertySupport.ReadOnly<String> {

    private final EthernetChannel ethChannel;

    public EthernetProtocolProperty(final EthernetChannel ethernetChannel, String displayName, String shortDescription) {
        super("protocol", String.class, displayName, shortDescription);
        ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // One protocol name is shortened to "DLT" for display. Every other name, null included,
        // passes through unchanged.
        return "DLT BMW".equals(ethChannel.getProtocol()) ? "DLT" : ethChannel.getProtocol();
    }

    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
