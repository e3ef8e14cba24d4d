/*
 * Holds the settings of one XCP DAQ list on top of Daq, as plain properties filled in through
 * setters. Two overrides derive their values from getMaxOdt(). When it is 0, the ODT limit falls
 * back to a fixed 252 and the length is counted from the ODT container. Otherwise both use the
 * stored values. Whether the event is mutable can be changed only from within this package.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public class XcpDaqT extends Daq {

    private DirectionTypeT direction;
    private Integer maxOdtEntry;
    private Boolean eventFixed;
    private Boolean predefined;
    private Integer priority;
    /**
     * Starts as FALSE, unlike the other Boolean fields here, which stay null until set, so
     * getEnableTimestamp returns null only if null is set explicitly.
     */
    private Boolean enableTimestamp = Boolean.FALSE;
    private Boolean switchPidOff;
    private Boolean startSynchronously;
    private Integer defEventChNo;
    private Boolean alternatingModeEnabled;
    /**
     * Primitive, so it reads false until setEventMutable is called.
     */
    private boolean eventMutable;

    public DirectionTypeT getDirection() {
        return direction;
    }

    public void setDirection(DirectionTypeT direction) {
        this.direction = direction;
    }

    public Integer getMaxOdtEntry() {
        return maxOdtEntry;
    }

    public void setMaxOdtEntry(Integer maxOdtEntry) {
        this.maxOdtEntry = maxOdtEntry;
    }

    public Boolean getEventFixed() {
        return eventFixed;
    }

    public void setEventFixed(Boolean eventFixed) {
        this.eventFixed = eventFixed;
    }

    public Boolean getPredefined() {
        return predefined;
    }

    public void setPredefined(Boolean predefined) {
        this.predefined = predefined;
    }

    public Integer getPriority() {
        return priority;
    }

    @Override
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    @Override
    public Boolean getEnableTimestamp() {
        return enableTimestamp;
    }

    public void setEnableTimestamp(Boolean enableTimestamp) {
        this.enableTimestamp = enableTimestamp;
    }

    public Boolean getSwitchPidOff() {
        return switchPidOff;
    }

    public void setSwitchPidOff(Boolean switchPidOff) {
        this.switchPidOff = switchPidOff;
    }

    public Boolean getStartSynchronously() {
        return startSynchronously;
    }

    public void setStartSynchronously(Boolean startSynchronously) {
        this.startSynchronously = startSynchronously;
    }

    public Integer getDefEventChNo() {
        return defEventChNo;
    }

    public void setDefEventChNo(Integer defEventChNo) {
        this.defEventChNo = defEventChNo;
    }

    /**
     * Returns the boxed value, which is null if the setter was never called, so callers unboxing
     * it must set it first.
     */
    public Boolean isAlternatingModeEnabled() {
        return alternatingModeEnabled;
    }

    public void setAlternatingModeEnabled(Boolean alternatingModeEnabled) {
        this.alternatingModeEnabled = alternatingModeEnabled;
    }

    @Override
    public boolean isEventMutable() {
        return eventMutable;
    }

    @Override
    public int getMaxAllowedODTs() {
        // A zero maximum makes the limit fall back to 252; for example, getMaxOdt() of 0 gives 252
        // and getMaxOdt() of 10 gives 10.
        if (getMaxOdt() == 0) {
            return 252;
        }
        return getMaxOdt();
    }
    
    @Override
    public Integer getDaqLength() {
        // With a zero maximum the length is the current number of ODTs in the container, so it
        // follows additions and removals; otherwise the stored original length is returned
        // unchanged.
        if (getMaxOdt() == 0) {
            return getODTContainer().getODTs().size();
        }
        return getOrigDaqLength();
    }

    /**
     * Package-private, so code outside this package can read the flag through isEventMutable but
     * cannot change it.
     */
    void setEventMutable(boolean eventMutable) {
        this.eventMutable = eventMutable;
    }
    
    /**
     * Names the JiBX binding factory class for this package, wrapped in pipe separators.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"+
        "|";
}
