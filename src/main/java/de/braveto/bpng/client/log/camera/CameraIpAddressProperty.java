package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Read-only table column showing the camera's target IP address; it is edited on the camera panel,
 * where the video server mode decides whether the cameras share one address.
 */
public class CameraIpAddressProperty extends PropertySupport.ReadOnly<String> {

    private final CameraChannel cameraChannel;

    public CameraIpAddressProperty(CameraChannel cameraChannel,
            String displayName, String shortDescription) {
        // The property key is "targetIP". The value is shown as text only and is never written
        // back from the table.
        super("targetIP", String.class, displayName, shortDescription);
        this.cameraChannel = cameraChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Read on every call, so the table shows edits made on the camera panel without being
        // rebuilt.
        return cameraChannel.getTargetIP();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // Plain text display without the custom editor dialog.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
