/*
 * Default values for the shared analog sampling interval: 10000 within the range 12 to 100000000.
 * It also carries an active flag and a unit, which stay false and null until set.
 * resetToDefaultConfig copies only the interval onto an AICommon; the range, flag and unit are
 * exposed to callers but not applied there.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommonDefaults;

@Deprecated
public class AICommonDefaultConfig extends DefaultConfig implements AICommonDefaults {

    private int samplingInterval = 10000;
    /**
     * setSamplingIntervalRange replaces this object rather than adjusting it.
     */
    private TMRange<Integer> samplingIntervalRange = new TMRange<>(12, 100000000);
    private boolean samplingIntervalActive;
    private String samplingIntervalUnit;

    public AICommonDefaultConfig() {
        
    }



    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public void setSamplingIntervalRange(IntegerPair pair) {
        // A fresh range is built from the pair, so a range obtained earlier through the getter
        // keeps the old bounds.
        this.samplingIntervalRange = new TMRange<>(pair);
    }

    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    public boolean isSamplingIntervalActive() {
        return samplingIntervalActive;
    }

    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    public void setSamplingIntervalActive(boolean isSamplingIntervalActive) {
        this.samplingIntervalActive = isSamplingIntervalActive;
    }

    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    public void resetToDefaultConfig(AICommon aiCommon) {
        aiCommon.setSamplingInterval(getSamplingInterval());
    }
}
