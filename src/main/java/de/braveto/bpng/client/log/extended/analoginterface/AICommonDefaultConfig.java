/*
 * Holds the defaults for the settings shared by all analog channels, chiefly the sampling interval
 * together with its allowed range, unit and active flag. resetToDefaultConfig writes the default
 * interval back into an AICommon object.
 */
package de.braveto.bpng.client.log.extended.analoginterface;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.AICommonDefaults;

public class AICommonDefaultConfig extends DefaultConfig implements AICommonDefaults {
    /**
     * Starts at 10000, which lies inside the default range of 200 to 100000000.
     */
    private int                samplingInterval        = 10000;
    private TMRange<Integer>   samplingIntervalRange   = new TMRange<Integer>(200, 100000000);
    /**
     * Null until setSamplingIntervalUnit is called.
     */
    private String             samplingIntervalUnit;

    private boolean samplingIntervalActive;

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    /**
     * Wraps the given pair in a new TMRange and replaces the old range object, so a range returned
     * earlier keeps its old bounds.
     */
    public void setSamplingIntervalRange(TMPair<Integer, Integer> samplingIntervalRange) {
        this.samplingIntervalRange = new TMRange<Integer>(samplingIntervalRange);
    }

    public boolean isSamplingIntervalActive() {
        return this.samplingIntervalActive;
    }

    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    public void setSamplingIntervalActive(boolean samplingIntervalActive) {
        this.samplingIntervalActive = samplingIntervalActive;
    }

    /**
     * Copies only the sampling interval. The range, unit and active flag stay here and are not
     * applied to aiCommon.
     */
    public void resetToDefaultConfig(AICommon aiCommon) {
        aiCommon.setSamplingInterval(getSamplingInterval());
    }
}
