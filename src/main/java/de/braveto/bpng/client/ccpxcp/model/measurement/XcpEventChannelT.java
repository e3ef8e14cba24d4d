/*
 * Holds one XCP event channel's short name, cycle, time unit, priority, direction and consistency,
 * and turns a prescaler into a readable time by scaling the cycle and handing it to the time unit.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Event channel.
 */
public class XcpEventChannelT extends EventChannelT {
    
    private String shortName;
    private Integer timeCycle;
    private TimeUnitT timeUnit;
    private Integer priority;
    private DirectionTypeT direction;
    private ConsistencyT consistency;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getTimeCycle() {
        return timeCycle;
    }

    public void setTimeCycle(Integer timeCycle) {
        this.timeCycle = timeCycle;
    }

    public TimeUnitT getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnitT timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public ConsistencyT getConsistency() {
        return consistency;
    }

    public void setConsistency(ConsistencyT consistency) {
        this.consistency = consistency;
    }

    @Override
    public String getTime(int prescaler) {
        // Needs timeUnit and timeCycle both set, since a null cycle cannot be unboxed; for
        // example, prescaler 2 with timeCycle 10 passes 20 to timeUnit.getTime.
        return timeUnit.getTime(prescaler * timeCycle);
    }
    
    /**
     * Names the JiBX binding factory class for this package between pipe separators.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"+
        "|";
}
