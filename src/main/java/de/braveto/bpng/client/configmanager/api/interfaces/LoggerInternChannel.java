/*
 * Fixed channel named Logger that serves as both a channel and a mapping item; every value it
 * returns is a constant, and every setter and listener method does nothing, so its state never
 * changes.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.beans.PropertyChangeListener;

public class LoggerInternChannel implements Channel, MappingItem {

    /**
     * The mapping ID follows the channel ID, so it is always 0.
     */
    @Override
    public int getMappingChannelID() {
        return getChannelID();
    }

    @Override
    public void setMappingChannelID(int channelID) {

    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {

    }

    /**
     * Returns empty text rather than the interface default, which would fall back to toString
     * because mapping is never active here.
     */
    @Override
    public String getMappingString() {
        return "";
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
        return "Logger";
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
        return "Logger";
    }

    @Override
    public int getPackageId() {
        return -1;
    }

    @Override
    public void setPackageId(int packageId) {
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    /**
     * A node index of -1 makes NodeItemComparator sort this channel before any channel whose index
     * is 0 or more.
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
