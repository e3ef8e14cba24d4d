/*
 * Read-only sheet column that shows the channel's Ethernet interface as text, read fresh on every
 * getValue. Its editor turns off the custom editor, so the cell offers no extra editing dialog.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class EthernetConnectorProperty extends PropertySupport.ReadOnly<String> {

    private final EthernetChannel ethChannel;

    public EthernetConnectorProperty(EthernetChannel ethernetChannel, String displayName, String shortDescription) {
        super("ethernetInterface", String.class, displayName, shortDescription);
        this.ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return ethChannel.getEthernetInterface().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new PropertyEditorSupport is returned on every call, with only supportsCustomEditor
        // overridden to false.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
