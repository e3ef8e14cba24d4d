/*
 * Holds one FlexRay channel's settings on top of FlexRayProperties, adding wake-up, keep-awake,
 * no-message-lost mode and the wakeable and keep-awakeable flags. The three-argument constructor
 * seeds the channel from a FlexRayConfigDefaults, while the no-argument one leaves every field
 * added here false. Only setWakeUp and setKeepAwake notify property listeners; the nml, wakeable
 * and keepAwakeable setters change their fields silently.
 */
package de.braveto.bpng.client.log.fpga.flexray.model;

import de.braveto.bpng.client.log.flexray.FlexRayProperties;

public class FlexRayChannelConfig extends FlexRayProperties {

    private boolean wakeUp;
    private boolean keepAwake;
    /**
     * The defaults constructor sets neither wakeable nor keepAwakeable, so both stay false until
     * their setters are called.
     */
    private boolean wakeable;
    private boolean keepAwakeable;
    private boolean nml; // noMessageLostMode
    /**
     * Names both JiBX binding factories, separated by pipes. binding_01 and binding_02 are the
     * names FlexRayConfigFeature.getBindingName chooses between.
     */
    public static final String
        JiBX_bindingList =
        "|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_02Factory|";

    public FlexRayChannelConfig() {
    }

    public FlexRayChannelConfig(final int channelID, final int packageId,
                                final FlexRayConfigDefaults defaults) {
        super(channelID, packageId);
        // active and the record and filter flags go through the inherited setters, unlike the
        // three fields assigned directly below.
        setActive(defaults.isActive());
        // assigned directly so that no property change is fired during construction
        wakeUp = defaults.isWakeUp();
        keepAwake = defaults.isKeepAwake();
        nml = defaults.isNoMessageLostMode();
        setRecordNullFrames(defaults.isRecordNullFrames());
        setRecordSyncFrames(defaults.isRecordSyncFrames());
        setRecordStartupFrames(defaults.isRecordStartupFrames());
        setRecordStaticFrames(defaults.isRecordStaticFrames());
        setRecordDynamicFrames(defaults.isRecordDynamicFrames());
        setRecordSymbols(defaults.isRecordSymbols());
        setWhiteListFiltering(defaults.isWhiteListFiltering());
    }

    @Override
    public boolean isWakeUp() {
        return wakeUp;
    }

    @Override
    public void setWakeUp(final boolean wakeUp) {
        // The previous value is captured before assignment so listeners receive both the old and
        // the new state.
        final boolean oldValue = this.wakeUp;
        this.wakeUp = wakeUp;
        getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
    }

    @Override
    public boolean isKeepAwakable() {
        return keepAwakeable;
    }

    public void setKeepAwakeable(final boolean keepAwakeable) {
        this.keepAwakeable = keepAwakeable;
    }

    @Override
    public boolean isKeepAwake() {
        return keepAwake;
    }

    @Override
    public void setKeepAwake(final boolean keepAwake) {
        final boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        getPcs().firePropertyChange("keepAwake", oldValue, this.keepAwake);
    }

    @Override
    public void setNoMessageLostMode(final boolean nml) {
        this.nml = nml;
    }

    @Override
    public boolean isNoMessageLostMode() {
        return nml;
    }

    @Override
    public boolean isWakeable() {
        return wakeable;
    }

    public void setWakeable(final boolean wakeable) {
        this.wakeable = wakeable;
    }
}
