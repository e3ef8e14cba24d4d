/*
 * Builds a read-only node property whose value is a device display name. The name is looked up by
 * package number through the globally registered CurrentTslLoggerListInterface on every read. The
 * channel-based constructor labels the property with the indexed display name and appends a
 * one-based channel suffix. The package-only constructor uses the label without index and appends
 * nothing.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import org.openide.nodes.PropertySupport;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class DeviceNameProperty extends PropertySupport.ReadOnly<String> {

    public static final String DISPLAY_NAME = NbBundle.getMessage(DeviceNameProperty.class, "DeviceNameProperty.displayName");
    public static final String DISPLAY_NAME_WO_INDEX = NbBundle.getMessage(DeviceNameProperty.class, "DeviceNameProperty.displayNameWoIndex");
    public static final String NAME = "value";

    private final int packageId;
    private final String channelId;

    public DeviceNameProperty(Channel channel) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        packageId = channel.getPackageId();
        // The channel ID is zero-based but is shown one-based: channel ID 0 gives the suffix "(
        // #1)", which is appended directly after the device name.
        channelId = "( #" + (channel.getChannelID() + 1) + ")";
    }

    public DeviceNameProperty(int packageId) {
        super(NAME, String.class, DISPLAY_NAME_WO_INDEX, DISPLAY_NAME_WO_INDEX);
        this.packageId = packageId;
        channelId = "";
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public String getValue() throws IllegalAccessException {
        // The name is fetched anew on each read and is not cached at construction, so only
        // packageId and the suffix are fixed per instance.
        return new StringBuilder(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(packageId)).append(channelId).toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A fresh editor is returned on each call; its only change is to turn off the custom
        // editor dialog.
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
