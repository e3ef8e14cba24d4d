package de.braveto.bpng.client.configmanager.api.model;

import java.beans.PropertyChangeListener;

/**
 * A fixed GPS channel that meets both the Channel and MappingItem contracts with constant values.
 * Every setter ignores its argument, and listeners are never stored, so the object never changes
 * and never fires events.
 */
public class GPSChannel implements Channel, MappingItem {

    @Override
    public int getMappingChannelID() {
        // The mapping ID follows getChannelID, which always returns 0. Calling setMappingChannelID
        // cannot change it.
        return getChannelID();
    }

    @Override
    public void setMappingChannelID(int id) {
    }

    @Override
    public boolean isMappingActive() {
        // The channel never counts as mapped, and setMappingActive has no effect.
        return false;
    }

    @Override
    public void setMappingActive(boolean mappingActive) {

    }

    @Override
    public String getMappingString() {
        return "";
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {

    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

    }

    @Override
    public void setName(String name) {

    }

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

    }

    @Override
    public String getName() {
        return "GPS";
    }

    @Override
    public int getPackageId() {
        // Returns a constant -1, which setPackageId leaves unchanged. getNodeIndex returns -1 the
        // same way.
        return -1;
    }

    @Override
    public void setPackageId(int packageId) {

    }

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
    }
}
