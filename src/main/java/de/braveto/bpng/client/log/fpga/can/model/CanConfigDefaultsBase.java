/*
 * Holds one set of default CAN settings as plain mutable values: the active, wakeUp, keepAwake and
 * no-message-lost flags, a baud rate with a separate unit string, acknowledge, a maximum error
 * frame count and the tsaActive flag. Values come in through the protected constructor, so only
 * subclasses create instances. They can later be changed through setters that store their argument
 * without checks or change events.
 */
package de.braveto.bpng.client.log.fpga.can.model;

import de.braveto.bpng.client.log.global.CanBaudRate;

public class CanConfigDefaultsBase {
    private boolean active;
    private boolean wakeUp;
    private boolean keepAwake;
    /**
     * Backs isNoMessageLostMode and setNoMessageLostMode.
     */
    private boolean nml;

    private CanBaudRate baudRate;
    private String baudRateUnit;
    private boolean acknowledge;
    private int maxErrorFrames;
    private boolean tsaActive;

    /**
     * Copies each argument unchanged, and numMaxErrorFrames becomes maxErrorFrames. A null baud
     * rate or unit is stored as given.
     */
    protected CanConfigDefaultsBase(final boolean active,
                                    final boolean wakeUp,
                                    final boolean keepAwake,
                                    final boolean nml,
                                    final CanBaudRate baudRate, final String baudRateUnit,
                                    final boolean acknowledge,
                                    final int numMaxErrorFrames,
                                    final boolean tsaActive) {
        this.active = active;
        this.wakeUp = wakeUp;
        this.keepAwake = keepAwake;
        this.nml = nml;
        this.baudRate = baudRate;
        this.baudRateUnit = baudRateUnit;
        this.acknowledge = acknowledge;
        this.maxErrorFrames = numMaxErrorFrames;
        this.tsaActive = tsaActive;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final boolean isWakeUp() {
        return wakeUp;
    }

    public final void setWakeUp(final boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public final boolean isKeepAwake() {
        return keepAwake;
    }

    public final void setKeepAwake(final boolean keepAwake) {
        this.keepAwake = keepAwake;
    }

    public final boolean isNoMessageLostMode() {
        return nml;
    }

    public final void setNoMessageLostMode(final boolean nml) {
        this.nml = nml;
    }

    public final CanBaudRate getBaudRate() {
        return baudRate;
    }

    public final void setBaudRate(final CanBaudRate baudRate) {
        this.baudRate = baudRate;
    }

    public final String getBaudRateUnit() {
        return baudRateUnit;
    }

    public final void setBaudRateUnit(final String baudRateUnit) {
        this.baudRateUnit = baudRateUnit;
    }

    public final boolean isAcknowledge() {
        return acknowledge;
    }

    public final void setAcknowledge(final boolean acknowledge) {
        this.acknowledge = acknowledge;
    }

    public final boolean isTsaActive() {
        return tsaActive;
    }

    public final void setTsaActive(final boolean tsaActive) {
        this.tsaActive = tsaActive;
    }

    /**
     * Unlike the other accessors this pair is not final, so subclasses may override how the error
     * frame limit is read or stored.
     */
    public int getMaxErrorFrames() {
        return maxErrorFrames;
    }

    public void setMaxErrorFrames(final int maxErrorFrames) {
        this.maxErrorFrames = maxErrorFrames;
    }
}
