/*
 * Extends the shared CAN channel properties with wake-related flags and an FPGA offset that is
 * added to the channel ID. getChannelID returns the inherited ID plus fpgaOffset, while
 * getRawChannelID returns the inherited value alone, so callers must choose between the
 * offset-adjusted ID and the stored one. The wakeUp, keepAwake and noMessageLostMode setters
 * report changes through the inherited property change support. The wakeable and keepAwakeable
 * setters store their value without firing an event.
 */
package de.braveto.bpng.client.log.fpga.can.model;

import de.braveto.bpng.client.log.fpga.can.CANProperties;

/**
 * Base class of a CAN channel whose channel ID includes the FPGA offset.
 */
public class CanChannelBase extends CANProperties {

    /**
     * Defaults to 0, so until it is set both ID getters return the same value.
     */
    private int fpgaOffset;

    private boolean wakeable = true;
    private boolean keepAwakeable = true;
    private boolean wakeUp = true;
    private boolean keepAwake = true;
    private boolean noMessageLostMode = false;

    protected CanChannelBase() {
        // Creates channel 0 with package ID -1.
        this(0, -1);
    }

    protected CanChannelBase(final int channelID, final int packageId) {
        super(channelID, packageId);
    }

    public void calculateChannelName() {
        this.setChannelName();
    }

    @Override
    public final boolean isWakeable() {
        return wakeable;
    }
    public final void setWakeable(final boolean wakeable) {
        this.wakeable = wakeable;
    }

    @Override
    public final boolean isWakeUp() {
        return wakeUp;
    }
    @Override
    public final void setWakeUp(final boolean wakeUp) {
        final boolean oldValue = this.wakeUp;
        this.wakeUp = wakeUp;
        this.getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
    }

    @Override
    public final boolean isKeepAwakable() {
        return keepAwakeable;
    }
    public final void setKeepAwakeable(final boolean keepAwakable) {
        this.keepAwakeable = keepAwakable;
    }

    @Override
    public final boolean isKeepAwake() {
        return keepAwake;
    }
    @Override
    public final void setKeepAwake(final boolean keepAwake) {
        final boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        this.getPcs().firePropertyChange("keepAwake", oldValue, this.keepAwake);
    }

    @Override
    public final boolean isNoMessageLostMode() {
        return noMessageLostMode;
    }
    @Override
    public final void setNoMessageLostMode(final boolean noMessageLostMode) {
        final boolean oldValue = this.noMessageLostMode;
        this.noMessageLostMode = noMessageLostMode;
        this.getPcs().firePropertyChange("noMessageLostMode", oldValue, this.noMessageLostMode);
    }

    public int getFpgaOffset() {
        return fpgaOffset;
    }

    public void setFpgaOffset(final int fpgaOffset) {
        this.fpgaOffset = fpgaOffset;
    }

    @Override
    public int getChannelID() {
        // Example: an inherited ID of 2 with an fpgaOffset of 8 gives 10.
        return super.getChannelID() + fpgaOffset;
    }

    public int getRawChannelID() {
        return super.getChannelID();
    }
}
