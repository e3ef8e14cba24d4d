package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

/**
 * Base for configuration properties. It holds the package id and builds a display name when the
 * subclass is a Channel.
 */
public abstract class ConfigPropertiesBase {

    /**
     * Constructor
     */
    protected ConfigPropertiesBase() {
        // Intentionally Left Empty 
    }

    /**
     * Sets the Package ID for this configuration
     *
     * @param id package ID to set
     */
    public void setPackageId(int id) {

        this.packageId = id;
    }

    /**
     * Returns the Package ID of the Configuration
     *
     * @return Package ID as int
     */
    public final int getPackageId() {

        return this.packageId;
    }

    /**
     * Returns the channel type name; empty by default.
     *
     * @return channel type name
     */
    public String getChannelTypeName() {
        return "";
    }

    /**
     * Returns the channel name built by {@link #createName(boolean, boolean)}, or the default
     * representation if this is not a channel.
     *
     * @return string representation
     */
    @Override
    public String toString() {
        String result = createName(true, true);
        if (result == null) {
            // Objects that are not channels fall back to Object.toString.
            return super.toString();
        } else {
            return result;
        }
    }

    /**
     * Creates a nice String representation of Channel
     *
     * @param includeChannelTypeName
     * @param includeChannelName
     * @return null if this is not a channel; otherwise the nice name
     */
    protected String createName(boolean includeChannelTypeName, boolean includeChannelName) {
        if (this instanceof Channel) {
            return ConfigPropertiesBase.createNameForChannel((Channel) this, includeChannelTypeName, includeChannelName);
        }
        return null;
    }

    /**
     * Creates a nice String representation of Channel
     *
     * @param includeChannelTypeName when true, Channel type info is added
     * @param includeChannelName when true, Channel name is included, too
     * @return name representation of a channel
     */
    public static String createNameForChannel(final Channel channel, boolean includeChannelTypeName, boolean includeChannelName) {
        final StringBuilder result = new StringBuilder();
        if (includeChannelTypeName) {
            result.append(channel.getChannelTypeName());
        }

        // Without the type name the result starts with " #".
        result.append(" #");
        if (channel.getChannelTypeName().equals("FlexRay")) {
            // FlexRay uses a zero-based label index. For example, channel id 1 with offset 1 gives
            // index 1.
            result.append(LoggerChannel.getFlexRayLabel(channel.isMappingActive() ? channel.getMappingChannelID() : channel.getChannelID() - 1 + channel.getTslOffset()));
        } else {
            // Other channel types show a one-based number. For example, mapped id 2 shows 3, and
            // channel id 0 with offset 1 shows 1.
            result.append(channel.isMappingActive() ? channel.getMappingChannelID() + 1 : channel.getChannelID() + channel.getTslOffset());
        }

        // The name is appended only when it differs from the label built so far, so a channel
        // named the same as its label is not shown twice.
        if (includeChannelName && !result.toString().equals(channel.getName())) {
            // name and id were different, so display both
            result.append(" (").append(channel.getName()).append(')');
        }
        return result.toString();
    }

    private int packageId;
}
