/*
 * Holds the shared sampling-interval and index settings of one analog-input package and exposes
 * them through AICommon. The mapping methods return fixed values and ignore their inputs. Only
 * tslOffset changes are announced to property-change listeners, while the other setters just
 * overwrite their fields. Equality and hash code use the sampling interval, both indices, the
 * active flag and the package id from the base class, so range, unit and tslOffset never affect
 * them.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * via Inheritance implements all base AI relevant behavior
 * 
 * PC-Events: tslOffset: oldVal/newVal integer
 * 
 */
@Deprecated
public class AICommonProperties extends ConfigPropertiesBase implements AICommon {

	/**
	 * Created with this object as the event source, so listeners receive this instance as the
	 * source of each tslOffset event.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private int samplingInterval;
	private int firstIndex;
	private int lastIndex;
	private boolean samplingIntervalActive;
	private TMRange<Integer> samplingIntervalRange;
	private String samplingIntervalUnit;
	/**
	 * Starts at 1, so a new object reports 1 until setTslOffset is called, and setting it to 1
	 * again fires no event.
	 */
	private int tslOffset = 1;


    @Override
	public int hashCode() {
        // Uses the same five values that equals compares, which keeps equal objects on equal
        // hashes. Example: all values zero and inactive gives 185, 6845, 253265, 9370805, then
        // 346719785.
        int hash = 5;
        hash = 37 * hash + this.samplingInterval;
        hash = 37 * hash + this.firstIndex;
        hash = 37 * hash + this.lastIndex;
        hash = 37 * hash + (this.samplingIntervalActive ? 1 : 0);
        hash = 37 * hash + this.getPackageId();
        return hash;
    }

    @Override
	public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance of a subclass is never equal to a plain
        // AICommonProperties, even when every compared field matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AICommonProperties other = (AICommonProperties) obj;
        if (this.samplingInterval != other.samplingInterval) {
            return false;
        }
        if (this.firstIndex != other.firstIndex) {
            return false;
        }
        if (this.lastIndex != other.lastIndex) {
            return false;
        }
        if (this.samplingIntervalActive != other.samplingIntervalActive) {
            return false;
        }
        if (this.getPackageId() != other.getPackageId()) {
            return false;
        }
        return true;
    }



	public String getMappingString() {
		return "";
	}
	
	
	

	@Override
	public int getMappingChannelID() {
		return -1;
	}
	
	/**
	 * Has no effect, so getMappingChannelID keeps returning -1.
	 */
	public void setMappingChannelID(int channelId) {
	}
	
	
	@Override
	public boolean isMappingActive() {
		return false;
	}
	
	/**
	 * Ignores both flags, so isMappingActive stays false.
	 */
	public void setMappingActive(boolean activeMapping, boolean setSwitch) {
	}
	
	
	
	public void setSamplingIntervalActive(boolean active) {
		this.samplingIntervalActive = active;
	}

	/**
	 * Stores the reference as given, and null is allowed; getSamplingIntervalRange hands back
	 * exactly this value.
	 */
	public void setSamplingIntervalRange(TMRange<Integer> samplingIntervalRange) {
		this.samplingIntervalRange = samplingIntervalRange;
	}

	public void setSamplingIntervalUnit(String samplingIntervalUnit) {
		this.samplingIntervalUnit = samplingIntervalUnit;
	}
	
	/**
	 * 
	 * @return true if samplingIntervalFeature is active
	 */
	@Override
	public boolean isSamplingIntervalFeatureActive() {
		return samplingIntervalActive;
	}
	
	
/**
     * 
     * @return givenRange of samplingInterval or null if channel got no range
     */
	@Override
	public TMRange<Integer> getSamplingIntervalRange() {
		return samplingIntervalRange;
	}
	
	@Override
	public String getSamplingIntervalUnit() {
		return samplingIntervalUnit;
	}
	



	/**
	 * Constant that does not depend on any field.
	 */
	public String getChannelTypeName() {
		return "Analog";
	}

	@Override
	public int getSamplingInterval() {
		return samplingInterval;
	}

	@Override
	public void setSamplingInterval(int samplingInterval) {
		this.samplingInterval = samplingInterval;
	}

	@Override
	public int getFirstIndex() {
		return firstIndex;
	}

	@Override
	public int getLastIndex() {
		return lastIndex;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	@Override
	public int getNodeIndex() {
		// \todo move this code to analoginterfaceimpl, fix to element #
		{
			// The node index is the package id shifted by 100, for example package 3 gives 103.
			return getPackageId() + 100;
		}
	}

	@Override
	public int getTslOffset() {
		return tslOffset;
	}

	@Override
	public void setTslOffset(int offset) {
		// The old value is captured before the overwrite so the event carries both values;
		// PropertyChangeSupport sends nothing when the old and new values are equal.
		int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
	}

	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(pcl);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		// PropertyChangeSupport ignores a listener that was never added.
		pcs.removePropertyChangeListener(pcl);
	}

}
