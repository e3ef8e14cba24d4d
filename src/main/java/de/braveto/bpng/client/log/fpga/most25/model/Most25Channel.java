/*
 * Represents one MOST25 channel that stores its own wake-up and keep-awake flags and reports both
 * as always supported. Each channel owns a Most25FilterConfig that is kept on the channel's
 * package id. A channel can be filled from Most25ConfigDefaults, which sets both the channel's
 * properties and its filter's MDP settings.
 */
package de.braveto.bpng.client.log.fpga.most25.model;

import de.braveto.bpng.client.log.most25.MOST25Properties;

public class Most25Channel extends MOST25Properties {

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most25.JiBX_binding_01Factory|";

    public Most25Channel() {
        wakeUp = true;
        keepAwake = true;
    }

    /**
     * defaults must be non-null. this() runs first, and by then the field initializer has created
     * the filter, so the MDP lines below can write to it directly and setPackageId also reaches
     * it.
     */
    public Most25Channel(int packageId, Most25ConfigDefaults defaults) {
        this();
        setPackageId(packageId);
        setControlChannelActive(defaults.isControlChannelActive());
        // Assigned directly rather than through the setters, so no property change events fire
        // while the channel is being built.
        wakeUp = defaults.isWakeUp();
        keepAwake = defaults.isKeepAwake();
        setRecordNetworkStatus(defaults.isRecordNetworkStatus());
        setPacketChannelActive(defaults.isPacketChannelActive());
        MOST25Filter.setMDPChannelActive(defaults.isMDPChannelActive());
        MOST25Filter.setMDPMsgLength(defaults.getMDPMsgLength());
        MOST25Filter.setMdpMsgLengthRange(defaults.getMDPMsgLengthRange());
        MOST25Filter.setMDPFilterActive(defaults.isMDPFilterActive());
        MOST25Filter.setMaxMDPFilterEntries(defaults.getMaxMDPFilterEntries());
        MOST25Filter.setMDPMsgLengthLimitActive(defaults.isMDPMsgLengthLimitActive());
    }

    /**
     * Creates a filter if the field is null, so callers always get a filter.
     */
    public Most25FilterConfig getMOST25Filter() {
        if (MOST25Filter == null) {
            MOST25Filter = new Most25FilterConfig();
        }
        return MOST25Filter;
    }

    /**
     * A null filter is ignored and the current one is kept.
     */
    public void setMOST25Filter(Most25FilterConfig filter) {
        if (filter != null) {
            this.MOST25Filter = filter;
        }
    }

    private Most25FilterConfig MOST25Filter = new Most25FilterConfig();

    private boolean wakeUp;
    private boolean keepAwake;

    @Override
    public boolean isWakeUp() {
        return wakeUp;
    }

    @Override
    public void setWakeUp(boolean wakeUp) {
        boolean revisionOld = this.wakeUp;
        this.wakeUp = wakeUp;
        getPcs().firePropertyChange("wakeUp", revisionOld, this.wakeUp);
    }

    @Override
    public boolean isKeepAwake() {
        return keepAwake;
    }

    @Override
    public void setKeepAwake(boolean keepAwake) {
        boolean revisionOld = this.keepAwake;
        this.keepAwake = keepAwake;
        getPcs().firePropertyChange("keepAwake", revisionOld, this.keepAwake);
    }

    /**
     * Always true, so wake-up is offered on every MOST25 channel; isKeepAwakable below does the
     * same for keep-awake.
     */
    @Override
    public boolean isWakeable() {
        return true;
    }

    @Override
    public boolean isKeepAwakable() {
        return true;
    }

    @Override
    public final void setPackageId(int packageId) {
        super.setPackageId(packageId);
        // The field is still null if this runs during superclass construction, before field
        // initializers run; after that, the filter's id follows every change to the channel's id.
        if (MOST25Filter != null) {
            MOST25Filter.setPackageId(packageId);
        }
    }
}
