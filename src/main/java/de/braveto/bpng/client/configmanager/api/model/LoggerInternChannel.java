package de.braveto.bpng.client.configmanager.api.model;

import java.beans.PropertyChangeListener;

/**
 * A fixed channel for the logger itself that meets both the Channel and MappingItem contracts. Its
 * name and type are "Logger", and its IDs and flags are constants. Setters and listener
 * registration do nothing, so no property events are ever fired.
 */
public class LoggerInternChannel implements Channel, MappingItem {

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
	public void setActive(boolean active){
		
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

	@Override
	public int getMappingChannelID() {
		return getChannelID();
	}

	@Override
	public void setMappingChannelID(int mappingChannelID) {

	}

	@Override
	public boolean isMappingActive() {
		return false;
	}

	@Override
	public void setMappingActive(boolean mappingActive) {

	}

	@Override
	public String getMappingString() {
		return "";
	}
}
