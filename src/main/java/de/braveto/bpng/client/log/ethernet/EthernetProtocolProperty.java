/*
 * Exposes an Ethernet channel's protocol as a read-only string property named "protocol" for a
 * NetBeans node property sheet. The value is read from the channel on every getValue call, and the
 * returned property editor turns off the custom editor dialog.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.openide.nodes.PropertySupport;

public class EthernetProtocolProperty extends PropertySupport.ReadOnly<String> {

    private final EthernetChannel ethChannel;

    public EthernetProtocolProperty(EthernetChannel ethernetChannel, String displayName, String shortDescription) {
        super("protocol", String.class, displayName, shortDescription);
        this.ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // A null protocol is shown as an empty string rather than passed to the sheet as null.
        return Objects.toString(ethChannel.getProtocol(), "");
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is created on each call, and only custom-editor support is overridden, so
        // text display falls back to PropertyEditorSupport defaults.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

        };
    }
}
