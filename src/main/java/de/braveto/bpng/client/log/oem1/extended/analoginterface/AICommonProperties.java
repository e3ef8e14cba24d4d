package de.braveto.bpng.client.log.oem1.extended.analoginterface;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.extended.analoginterface.AICommonDefaultConfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Stores analog common properties.
 */
public class AICommonProperties extends ConfigPropertiesBase implements AICommon {

    /**
     * Stores the analog settings shared by all channels. Only tslOffset changes are announced to
     * listeners.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private int samplingInterval;
    private int firstIndex;
    private int lastIndex;

    private int tslOffset = 1;
    /**
     * Source of the schema-derived sampling interval range, unit and feature flag.
     */
    private final AICommonDefaultConfig defaultConfig;

    /**
     * Constructor. The sampling interval starts at the schema default.
     */
    public AICommonProperties(AICommonDefaultConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        this.samplingInterval = defaultConfig.getSamplingInterval();
    }


    /**
     * Equality and hashCode look only at samplingInterval. Instances that differ in firstIndex,
     * lastIndex or tslOffset are still equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            AICommonProperties analogProp = (AICommonProperties) obj;
            if (analogProp.samplingInterval == this.samplingInterval) {
                isEqual = true;
            }
        }
        return isEqual;
    }


    /**
     * Return the hashcode
     * @return hashcode
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 23 * hash + this.samplingInterval;
        return hash;
    }

    /**
     * Return the channel type name.
     * @return string name
     */
    public String getChannelTypeName() {
        return "Analog";
    }

    /**
     * @return the sampling interval
     */
    public int getSamplingInterval() {
        return this.samplingInterval;
    }


    /**
     *  Sets the sampling interval.
     */
    @Override
    public void setSamplingInterval(final int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public TMRange<Integer> getSamplingIntervalRange() {
        return defaultConfig.getSamplingIntervalRange();
    }

    public String getSamplingIntervalUnit() {
        return defaultConfig.getSamplingIntervalUnit();
    }

    /**
     * Active when the schema version being read contains samplingInterval.
     */
    public boolean isSamplingIntervalFeatureActive() {
        return defaultConfig.isSamplingIntervalActive();
    }

    /**
     * @return the frame index offset in the TSL.
     */
    public int getFirstIndex() {
        return firstIndex;
    }

    /**
     * Sets the frame index offset in the TSL
     * @param firstIndex the TSL frame index offset.
     */
    public void setFirstIndex(final int firstIndex) {
        this.firstIndex = firstIndex;
    }

    /**
     * Gets the last TSL index
     *
     * @return
     */
    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Sets the last TSL index.
     *
     * @param lastIndex
     */
    public void setLastIndex(final int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * A fixed base near Integer.MAX_VALUE keeps this node index apart from channel node indices.
     * The default offset gives 2147483548; an offset above 100 overflows into negative numbers.
     */
    public int getNodeIndex() {
        return 2147483547 + tslOffset;
    }

    /**
     * Gets the TSL offset.
     * @return the offset.
     */
    public int getTslOffset() {
        return this.tslOffset;
    }

    /**
     * Sets the TSL offset.
     * @param offset the new offset
     */
    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Mapping is not supported at this level; the getters return fixed values and the setters do
     * nothing.
     */
    public int getMappingChannelID() {
        return -1;//never
    }

    public void setMappingChannelID(final int id) {
        //never
    }

    public boolean isMappingActive() {
        return false;//never
    }

    public void setMappingActive(final boolean active) {
        //never
    }

    public String getMappingString() {
        return "";//never
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }
}
