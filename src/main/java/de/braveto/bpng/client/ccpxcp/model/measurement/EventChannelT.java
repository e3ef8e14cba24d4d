package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class EventChannelT implements Mode {

    /**
     * 255 stands for no limit on the number of DAQs.
     */
    public static final int MAX_DAQ_NO_UNLIMITED = 255;

    private Integer eventChNo;
    private String name;
    private DirectionTypeT direction;

    /**
     * @return set of all event channel numbers
     */
    public static Set<Integer> createAvailEventChNo(List<? extends EventChannelT> eventChannel) {
        // TreeSet sorts the numbers and removes duplicates; a null channel number throws on
        // insertion.
        Set<Integer> result = new TreeSet<>();
        for (EventChannelT event : eventChannel) {
            result.add(event.getEventChNo());
        }
        return result;
    }

    private Integer maxDaqNo = MAX_DAQ_NO_UNLIMITED;

    /**
     * unique number for parsing A2L
     *
     * @return the unique identifier in A2L file
     */
    public Integer getEventChNo() {
        return eventChNo;
    }

    /**
     * @param value event channel number
     */
    public void setEventChNo(Integer value) {
        this.eventChNo = value;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public ModeT getModeType() {
        return ModeT.CYCLIC;
    }

    @Override
    public EventChannelT getEventChannel() {
        return this;
    }

    /**
     * Specifies whether this Event Channel can be used for DAQ, STIM or both.
     *
     * @return direction
     */
    public DirectionTypeT getDirection() {
        return direction;
    }

    final public void setDirection(DirectionTypeT value) {
        this.direction = value;
    }

    abstract public String getTime(int prescaler);

    abstract public Integer getPriority();

    @Override
    public int compareTo(Mode o) {
        if (o == null)
            return -1;
        // A null argument sorts after this one; a null name throws NullPointerException.
        return getName().compareTo(o.getName());
    }

    public int getMaxDaqNo() {
        return maxDaqNo;
    }

    public void setMaxDaqNo(int value) {
        this.maxDaqNo = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
