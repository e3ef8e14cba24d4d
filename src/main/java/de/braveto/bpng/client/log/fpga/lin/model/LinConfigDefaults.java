package de.braveto.bpng.client.log.fpga.lin.model;

import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;

public class LinConfigDefaults {

    /**
     * These values are used whenever the schema gives no default, or one that cannot be converted.
     */
    private boolean active = true;
    private boolean wakeUp = true;
    private boolean keepAwake = true;
    private boolean nml = false;
    private LinBaudRate baudRate = LinBaudRate._19200;
    /**
     * Free-form unit text, copied to channels without checks.
     */
    private String baudRateUnit = "bits/s";
    private LinSamplePosition samplePosition = LinSamplePosition._8;
    private LinVersion version = LinVersion.DONTCARE;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake) {
        this.keepAwake = keepAwake;
    }

    public boolean isNoMessageLostMode() {
        return nml;
    }

    public void setNoMessageLostMode(boolean nml) {
        this.nml = nml;
    }
    
    public LinBaudRate getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(LinBaudRate baudRate) {
        this.baudRate = baudRate;
    }

    public String getBaudRateUnit() {
        return baudRateUnit;
    }

    public void setBaudRateUnit(String baudRateUnit) {
        this.baudRateUnit = baudRateUnit;
    }

    public LinSamplePosition getSamplePosition() {
        return samplePosition;
    }

    public void setSamplePosition(LinSamplePosition samplePosition) {
        this.samplePosition = samplePosition;
    }

    public LinVersion getVersion() {
        return version;
    }

    public void setVersion(LinVersion version) {
        this.version = version;
    }
}
