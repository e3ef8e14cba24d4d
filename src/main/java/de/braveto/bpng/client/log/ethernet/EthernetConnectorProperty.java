/*
 * Shows an Ethernet channel's interface as a read-only string property, named "ethernetInterface",
 * on a NetBeans node. The value is read from the channel on each call, so it follows later changes
 * to the channel.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class EthernetConnectorProperty extends PropertySupport.ReadOnly<String> {

    private final EthernetChannel ethChannel;

    public EthernetConnectorProperty(final EthernetChannel ethernetChannel, final String displayName,
            final String shortDescription) {
        super("ethernetInterface", String.class, displayName, shortDescription);
        this.ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The text is the interface's toString, read fresh on every call.
        return this.ethChannel.getEthernetInterface().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // The editor reports no custom editor, so the property sheet shows only the plain text
        // value.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }

}
