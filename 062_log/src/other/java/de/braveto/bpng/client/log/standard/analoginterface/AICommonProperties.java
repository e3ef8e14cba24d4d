/*
 * Holds the common sampling-interval settings for one range of analog channels, given by a first
 * and a last index. Only a change of the display offset is announced to listeners; the other
 * setters write fields directly. The node index depends only on the package id, so all such
 * objects of one package share one node index.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Class implementing AICommon Interface. Instances of this class are used
 * within GUI to view sampling interval properties etc.
 */
public class AICommonProperties extends ConfigPropertiesBase implements AICommon {

    // ------------ property change fields
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int samplingInterval;
    private int firstIndex;
    private int lastIndex;
    private boolean samplingIntervalActive;
    private TMRange<Integer> samplingIntervalRange;
    private String samplingIntervalUnit;
    private int tslOffset = 1; // standard user-friendly offset

    /**
     * Uses the interval, both indexes, the active flag and the package id held by the base class.
     * Range, unit and offset are left out, as in equals.
     */
    @Override
    public int hashCode() {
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
        // The package id comes from the base class, so entries with equal values from different
        // packages are not equal.
        if (this.getPackageId() != other.getPackageId()) {
            return false;
        }

        return true;
    }

    public void setSamplingIntervalActive(boolean samplingIntervalActive) {
        this.samplingIntervalActive = samplingIntervalActive;
    }

    public void setSamplingIntervalRange(TMRange<Integer> samplingIntervalRange) {
        this.samplingIntervalRange = samplingIntervalRange;
    }

    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    @Override
    public boolean isSamplingIntervalFeatureActive() {
        return samplingIntervalActive;
    }

    @Override
    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    @Override
    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    public String getChannelTypeName() {
        return "Analog";
    }

    @Override
    public int getSamplingInterval() {
        return this.samplingInterval;
    }

    @Override
    public void setSamplingInterval(int samplingInterval) {
        // No change event is fired for the interval, unlike in setTslOffset.
        this.samplingInterval = samplingInterval;
    }

    @Override
    public int getFirstIndex() {
        return this.firstIndex;
    }

    @Override
    public int getLastIndex() {
        return this.lastIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    @Override
    public int getNodeIndex() {
        // Independent of the indexes and the offset, e.g. package 2 gives 102.
        return this.getPackageId() + 100;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        // The event fires even though getNodeIndex here does not use the offset.
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
