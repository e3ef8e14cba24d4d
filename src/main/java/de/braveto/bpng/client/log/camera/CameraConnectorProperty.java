/*
 * Shows a camera channel's ethernet interface as a read-only NetBeans node property named
 * "ethernetInterface". The value is the interface's toString text, read from the channel on each
 * call.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class CameraConnectorProperty extends PropertySupport.ReadOnly<String> {

    private final CameraChannel ethChannel;

    public CameraConnectorProperty(CameraChannel ethernetChannel,
            String displayName, String shortDescription) {
        super("ethernetInterface", String.class, displayName, shortDescription);
        this.ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return ethChannel.getEthernetInterface().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // Each call returns a new default editor that reports no custom editor, so no editor
        // dialog is offered.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
