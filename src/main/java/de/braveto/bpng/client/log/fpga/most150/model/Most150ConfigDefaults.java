/*
 * Holds the starting values that Most150Channel's defaults constructor copies into a newly created
 * channel and its filter. By default the control channel, wake-up, keep-awake and network status
 * recording are on. The packet, MDP and MEP channels, their filters and their length limits are
 * off. Setters store values as given, without checks.
 */
package de.braveto.bpng.client.log.fpga.most150.model;

import de.braveto.bpng.client.app.util.TMRange;

public class Most150ConfigDefaults {
    private boolean controlChannelActive = true;
    private boolean wakeUp = true;
    private boolean keepAwake = true;
    private boolean recordNetworkStatus = true;    
    private boolean packetChannelActive = false;
    private boolean MDPChannelActive = false;
    /**
     * The initial MDP message length equals the lower bound of MDPMsgLengthRange, so it starts
     * inside the 3 to 512 range.
     */
    private int MDPMsgLength = 3;
    /**
     * The getter returns this object itself, not a copy, so changing it affects what later
     * channels are given.
     */
    private TMRange<Integer> MDPMsgLengthRange = new TMRange<Integer>(3,512);
    private boolean MDPFilterActive = false;
    /**
     * Upper limit on MDP filter entries, passed to each new channel's filter.
     */
    private int maxMDPFilterEntries = 5;    
    private boolean MEPChannelActive = false;
    private int MEPMsgLength = 3;
    private TMRange<Integer> MEPMsgLengthRange = new TMRange<Integer>(3,512);
    private boolean MEPFilterActive = false;
    /**
     * Passed to the filter's setMaxMEPFilterEntries, even though the name differs here.
     */
    private int maxMEPFilterTargetEntries = 5;
    /**
     * Both length limits start off, so the filters of new channels begin with message length
     * limiting disabled.
     */
    private boolean MDPMsgLengthLimitActive = false;
    private boolean MEPMsgLengthLimitActive = false;
    
    public boolean isControlChannelActive() {
        return controlChannelActive;
    }
    public void setControlChannelActive(boolean controlChannelActive) {
        this.controlChannelActive = controlChannelActive;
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
    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }
    public void setRecordNetworkStatus(boolean recordNetworkStatus) {
        this.recordNetworkStatus = recordNetworkStatus;
    }
    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }
    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }
    public boolean isMDPChannelActive() {
        return MDPChannelActive;
    }
    public void setMDPChannelActive(boolean MDPChannelActive) {
        this.MDPChannelActive = MDPChannelActive;
    }
    public int getMDPMsgLength() {
        return MDPMsgLength;
    }
    /**
     * No check against MDPMsgLengthRange is made here, so a caller that changes either value must
     * keep the length inside the range itself.
     */
    public void setMDPMsgLength(int MDPMsgLength) {
        this.MDPMsgLength = MDPMsgLength;
    }
    public TMRange<Integer> getMDPMsgLengthRange() {
        return MDPMsgLengthRange;
    }
    public void setMDPMsgLengthRange(TMRange<Integer> MDPMsgLengthRange) {
        this.MDPMsgLengthRange = MDPMsgLengthRange;
    }
    public boolean isMDPFilterActive() {
        return MDPFilterActive;
    }
    public void setMDPFilterActive(boolean MDPFilterActive) {
        this.MDPFilterActive = MDPFilterActive;
    }
    public int getMaxMDPFilterEntries() {
        return maxMDPFilterEntries;
    }
    public void setMaxMDPFilterEntries(int maxMDPFilterEntries) {
        this.maxMDPFilterEntries = maxMDPFilterEntries;
    }
    public boolean isMEPChannelActive() {
        return MEPChannelActive;
    }
    public void setMEPChannelActive(boolean MEPChannelActive) {
        this.MEPChannelActive = MEPChannelActive;
    }
    public int getMEPMsgLength() {
        return MEPMsgLength;
    }
    public void setMEPMsgLength(int MEPMsgLength) {
        this.MEPMsgLength = MEPMsgLength;
    }
    public TMRange<Integer> getMEPMsgLengthRange() {
        return MEPMsgLengthRange;
    }
    public void setMEPMsgLengthRange(TMRange<Integer> MEPMsgLengthRange) {
        this.MEPMsgLengthRange = MEPMsgLengthRange;
    }
    public boolean isMEPFilterActive() {
        return MEPFilterActive;
    }
    public void setMEPFilterActive(boolean MEPFilterActive) {
        this.MEPFilterActive = MEPFilterActive;
    }
    public int getMaxMEPFilterTargetEntries() {
        return maxMEPFilterTargetEntries;
    }
    public void setMaxMEPFilterTargetEntries(int maxMEPFilterTargetEntries) {
        this.maxMEPFilterTargetEntries = maxMEPFilterTargetEntries;
    }
    public boolean isMDPMsgLengthLimitActive() {
        return MDPMsgLengthLimitActive;
    }
    public void setMDPMsgLengthLimitActive(boolean MDPMsgLengthLimitActive) {
        this.MDPMsgLengthLimitActive = MDPMsgLengthLimitActive;
    }
    public boolean isMEPMsgLengthLimitActive() {
        return MEPMsgLengthLimitActive;
    }
    public void setMEPMsgLengthLimitActive(boolean MEPMsgLengthLimitActive) {
        this.MEPMsgLengthLimitActive = MEPMsgLengthLimitActive;
    }
    
    

}
