package de.braveto.bpng.client.configmanager.api.interfaces;

import java.beans.PropertyChangeListener;

/**
 * Channel with only a 'Name' to use for GPS logging.
 */
public class GPSChannel implements Channel, MappingItem {
    /**
     * Mapping is never active for this channel, so the mapping ID simply mirrors the fixed channel
     * ID of 0.
     */
    @Override
    public int getMappingChannelID() {
        return getChannelID();
    }

    /**
     * Ignored on purpose: the GPS channel has no configurable mapping.
     */
    @Override
    public void setMappingChannelID(int channelID) {

    }

    /**
     * Always false, so the default arrow string of MappingItem would never be produced.
     */
    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {

    }

    /**
     * Overrides the default with an empty string, so no mapping text is shown for GPS.
     */
    @Override
    public String getMappingString() {
        return "";
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // No events needed
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // No events needed
    }

    @Override
    public void setName(String name) {
        // No name setting needed
    }

    /**
     * Every GPS channel reports ID 0, so IDs cannot tell instances apart.
     */
    @Override
    public int getChannelID() {
        return 0;
    }

    @Override
    public String getChannelTypeName() {
        return "GPS";
    }

    @Override
    public boolean isBusSpecChannel() {
        return false;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setActive(boolean active) {
        // Channel is always active
    }

    @Override
    public String getName() {
        return "GPS";
    }

    /**
     * -1 marks that no hardware package is assigned; setPackageId does not change it.
     */
    @Override
    public int getPackageId() {
        return -1;
    }

    @Override
    public void setPackageId(int packageId) {
        // Package id not set for GPS channel
    }

    /**
     * -1 marks that this channel has no node in the TSL stream.
     */
    @Override
    public int getNodeIndex() {
        return -1;
    }

    @Override
    public int getTslOffset() {
        return 0;
    }

    @Override
    public void setTslOffset(int offset) {
        // Stamp value not used in channel
    }
}
