/*
 * Holds the common settings of serial channels: lists of wake up and keep awake entries, a TSL
 * offset, and the package id inherited from ConfigPropertiesBase. Entries can be found by their
 * exact channel ID string or by whether they contain a given channel number. Listeners are told
 * about TSL offset changes only. The getters return the lists themselves, and changes made to
 * those lists fire no event. The mapping getters return fixed values and their setters do nothing.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Properties class for the common settings of serial channels.
 *
 */
@Deprecated
public class SerialCommonProperties extends ConfigPropertiesBase implements SerialCommon {

    private final PropertyChangeSupport pcs;

    private final List<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();
    private int tslOffset = 1;

    public SerialCommonProperties(){
		pcs = new PropertyChangeSupport(this);
	}

	/**
	 * Entries are compared by their toString text, in list order, and the package id must also
	 * match. Lists of different sizes make the objects unequal before any entry is compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
		    return false;
		}

		boolean isEqual = true;

		if (getClass() != obj.getClass()) {
		    return false;
		}

		final SerialCommonProperties serialCommonProp = (SerialCommonProperties) obj;
		if(serialCommonProp.wakeupList.size() != wakeupList.size()){
			return false;
		}
		for(int i=0; i < wakeupList.size(); i++){
			if(!wakeupList.get(i).toString().equals(serialCommonProp.wakeupList.get(i).toString())){
				isEqual = false;
				break;
			}
		}
		if(serialCommonProp.keepAwakeList.size() != keepAwakeList.size()){
			return false;
		}
		for(int i=0; i < keepAwakeList.size(); i++){
			if(!keepAwakeList.get(i).toString().equals(serialCommonProp.keepAwakeList.get(i).toString())){
				isEqual = false;
				break;
			}
		}
		if(getPackageId() != serialCommonProp.getPackageId()){
			return false;
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
	    int hash = 3;
	    // Uses the lists' own hashCode, which combines the entries' hashCode values in order.
	    hash = 17 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
	    hash = 17 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
	    hash = 17 * hash + getPackageId();
	    return hash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The package id and the TSL offset are not part of this text.
		sb.append("Serial common details - ");
		for(int i=0; i < wakeupList.size(); i++){
			sb.append(wakeupList.get(i).toString());
		}
		for(int i=0; i < keepAwakeList.size(); i++){
			sb.append(keepAwakeList.get(i).toString());
		}
		return sb.toString();
	}

	@Override
	public List<WakeUpEntry> getWakeUpList() {
		return wakeupList;
	}

	/**
	 * Needs an exact match of the whole channel ID string. Returns the first match, or null if
	 * there is none.
	 */
	public WakeUpEntry getWakeUpEntry(String channelIds){

		for(WakeUpEntry entry : wakeupList){
			if(entry.getChannelIDs().equals(channelIds)){
				return entry;
			}
		}
		return null;
	}

	public void addWakeupConfig(String channelId, boolean isActive){
		// Entries with the same channel IDs are appended, not merged, so the lookups above return
		// the earlier one.
		wakeupList.add(new WakeUpEntry(isActive, channelId));
	}

	@Override
	public List<KeepAwakeEntry> getKeepAwakeList() {
		return keepAwakeList;
	}

	public KeepAwakeEntry getKeepAwakeEntry(String channelIds){

		for(KeepAwakeEntry entry : keepAwakeList){
			if(entry.getChannelIDs().equals(channelIds)){
				return entry;
			}
		}
		return null;
	}

	public void addKeepAwakeConfig(String channelId, boolean isActive){
		keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
	}

	/* (non-Javadoc)
	 * @see de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon#getWakeUpEntryForChannel(java.lang.String)
	 */
	@Override
	public WakeUpEntry getWakeUpEntryForChannel(String channelId) {
		for (WakeUpEntry entry : wakeupList) {
			// channelId must parse as an integer; otherwise, and also for null, Integer.valueOf
			// throws NumberFormatException. The first entry that contains the channel is returned.
			if (entry.containsChannel(Integer.valueOf(channelId))) {
				return entry;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon#getKeepAwakeEntryForChannel(java.lang.String)
	 */
	@Override
	public KeepAwakeEntry getKeepAwakeEntryForChannel(String channelId) {
		for (KeepAwakeEntry entry : keepAwakeList) {
			if (entry.containsChannel(Integer.valueOf(channelId))) {
				return entry;
			}
		}
		return null;
	}

    /**
     * Returns the node index derived from the package id.
     */
    public int getNodeIndex(){
        // Example: package id 3 gives node index 103.
        return getPackageId() + 100;
    }

    /* (non-Javadoc)
     * @see de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon#getTslOffset()
     */
    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new offsets are equal.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Guards against pcs still being null, which only happens if this is called before the
		// constructor body assigns it; a listener added then is dropped.
		if(pcs != null)
			pcs.addPropertyChangeListener(listener);
    }

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public int getMappingChannelID() {
		// Fixed value; setMappingChannelID and setMappingActive ignore their arguments.
		return -1;
	}

	public void setMappingChannelID(int mappingChannelID) {
	}

	@Override
	public boolean isMappingActive() {
		return false;
	}

	public void setMappingActive(boolean mappingActive, boolean firePC) {
	}

	public String getMappingString() {
		return "";
	}

}
