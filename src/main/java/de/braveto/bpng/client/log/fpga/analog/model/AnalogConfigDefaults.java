/*
 * Holds the starting values used when new analog channels are created and when FPGAs receive their
 * default sampling interval range. Channels start active with an interval of 10000 in the unit
 * named by samplingIntervalUnit, and each value can be replaced through its setter.
 */
package de.braveto.bpng.client.log.fpga.analog.model;

import de.braveto.bpng.client.app.util.TMRange;

public class AnalogConfigDefaults {

    private boolean active = true;
    private long samplingInterval = 10000; // 10 ms
    private String samplingIntervalUnit = "us";
    private TMRange<Integer> samplingIntervalRange;

    public AnalogConfigDefaults() {
        // Each instance gets its own range object, which AnalogConfiguration passes on to the
        // FPGAs' analog configs.
        this.samplingIntervalRange = new TMRange<>(250, 100000000);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(long samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    public void setSamplingIntervalRange(TMRange<Integer> samplingIntervalRange) {
        this.samplingIntervalRange = samplingIntervalRange;
    }

}
