/*
 * Configures one MOST150 channel. It extends the inherited properties with wake-up and keep-awake
 * flags, which fire property change events when set, and it owns a filter config whose package id
 * follows the channel's. The second constructor builds a channel from a Most150ConfigDefaults
 * instance and copies each value into the channel and its filter.
 */
package de.braveto.bpng.client.log.fpga.most150.model;

import de.braveto.bpng.client.log.global.License;
import de.braveto.bpng.client.log.most150.MOST150Properties;

/**
 * Channel configuration for MOST150
 */
public class Most150Channel extends MOST150Properties {

    /**
     * Indicates whether the device shall send out a wake up on the MOST ring.
     */
    private boolean wakeUp;
    /**
     * Indicates whether the device shall attempt to keep the MOST® ring awake.
     */
    private boolean keepAwake;
    /**
     * Filter configuration of this channel.
     */
    private Most150FilterConfig MOST150Filter = new Most150FilterConfig();
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most150.model.JiBX_binding_01Factory|";

    /**
     * Both flags start true here; the defaults constructor may overwrite them.
     */
    public Most150Channel(){
        super();     
        wakeUp = true;
        keepAwake = true;
    }

    
    /**
     * this() runs first, so the filter object exists before its setters are called, and defaults
     * must not be null. The flags are assigned directly, so no property change events fire. The
     * MEP filter entry limit comes from getMaxMEPFilterTargetEntries.
     */
    public Most150Channel(int packageId, boolean streamingFeatureActive, Most150ConfigDefaults defaults) {
        this();
        setPackageId(packageId);
        getStreamingChannel().setStreamingFeatureActive(streamingFeatureActive);
        
        setControlChannelActive(defaults.isControlChannelActive());
        wakeUp = defaults.isWakeUp();
        keepAwake = defaults.isKeepAwake();
        setRecordNetworkStatus(defaults.isRecordNetworkStatus());
        setPacketChannelActive(defaults.isPacketChannelActive());
        MOST150Filter.setMDPChannelActive(defaults.isMDPChannelActive());
        MOST150Filter.setMDPMsgLength(defaults.getMDPMsgLength());
        MOST150Filter.setMdpMsgLengthRange(defaults.getMDPMsgLengthRange());
        MOST150Filter.setMDPFilterActive(defaults.isMDPFilterActive());
        MOST150Filter.setMaxMDPFilterEntries(defaults.getMaxMDPFilterEntries());
        MOST150Filter.setMEPChannelActive(defaults.isMEPChannelActive());
        MOST150Filter.setMEPMsgLength(defaults.getMEPMsgLength());
        MOST150Filter.setMepMsgLengthRange(defaults.getMEPMsgLengthRange());
        MOST150Filter.setMEPFilterActive(defaults.isMEPFilterActive());
        MOST150Filter.setMaxMEPFilterEntries(defaults.getMaxMEPFilterTargetEntries());
        MOST150Filter.setMDPMsgLengthLimitActive(defaults.isMDPMsgLengthLimitActive());
        MOST150Filter.setMEPMsgLengthLimitActive(defaults.isMEPMsgLengthLimitActive());
    }

    
    public boolean isStreamingChannelAllocMessagesOnly() {
        return getStreamingChannel().isAllocMessagesOnly();
    }

    /**
     * Writes straight into the streaming channel; this class keeps no copy of the flag.
     */
    public void setStreamingChannelAllocMessagesOnly(boolean streamingChannelAllocMessagesOnly) {
        getStreamingChannel()
                .setAllocMessagesOnly(streamingChannelAllocMessagesOnly);
    }

    /**
     * Always returns the fixed MOST150 streaming license value, whatever was passed to the setter.
     */
    public String getStreamingChannelLicenseFeature() {
        return License.MOST_150_STREAMING.xmlValue();
    }

    public void setStreamingChannelLicenseFeature(String streamingChannelLicenseFeature) {
        // The license feature is fixed and cannot be changed.
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(boolean newWakeUp) {
        // The old value is kept so that listeners receive both the previous and the new state.
        boolean oldWakeUp = wakeUp;
        wakeUp = newWakeUp;
        getPcs().firePropertyChange("wakeUp", oldWakeUp, wakeUp);
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean newKeepAwake) {
        boolean oldKeepAwake = keepAwake;
        keepAwake = newKeepAwake;
        getPcs().firePropertyChange("keepAwake", oldKeepAwake, keepAwake);
    }

    /**
     * Both capabilities are reported as true unconditionally for this channel type.
     */
    @Override
    public boolean isWakeable() {
        return true;
    }

    @Override
    public boolean isKeepAwakable() {
        return true;
    }

    /**
     * Recreates an empty filter if the field is null, so callers never receive null.
     */
    public Most150FilterConfig getMOST150Filter() {
        if (MOST150Filter == null) {
            MOST150Filter = new Most150FilterConfig();
        }
        return MOST150Filter;
    }

    /**
     * A null filter is ignored and the current one is kept.
     */
    public void setMOST150Filter(Most150FilterConfig MOST150Filter) {
        if (MOST150Filter != null) {
            this.MOST150Filter = MOST150Filter;
        }
    }

    /**
     * Final, so subclasses cannot skip the filter update. The null check matters because field
     * initializers run after the superclass constructor, so a call made from that constructor
     * would find the filter still null.
     */
    @Override
    public final void setPackageId( int packageId )
    {
        super.setPackageId(packageId);
        if (MOST150Filter != null) {
            this.MOST150Filter.setPackageId(packageId);
        }        
    }
    
}
