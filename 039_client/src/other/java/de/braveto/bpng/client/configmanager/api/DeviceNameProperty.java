/*
 * Read-only string property for a channel node that joins the device's display name with a
 * one-based channel label. The package id and the label suffix are captured at construction.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import org.openide.nodes.PropertySupport;
import org.openide.util.Lookup;

/**
 * Read-only property of a data channel node showing the device name and channel number.
 *
 */
public class DeviceNameProperty extends PropertySupport.ReadOnly<String> {

    public static final String DISPLAY_NAME = "value";

    private final int packageId;
    private final String channelId;

    public DeviceNameProperty(Channel channel, String displayName, String shortDescription) {
        super(DISPLAY_NAME, String.class, displayName, shortDescription);
        packageId = channel.getPackageId();
        // Channel IDs are zero-based here, so channel 0 becomes "( #1)".
        channelId = "( #" + (channel.getChannelID() + 1) + ")";
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public String getValue() throws IllegalAccessException {
        // The device name is looked up through the default Lookup on every read, so it follows
        // changes in the logger list.
        return new StringBuilder(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).
            getDisplayNameForMbnr(packageId)).append(channelId).toString();
    }

}
