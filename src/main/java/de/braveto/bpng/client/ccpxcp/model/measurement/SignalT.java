package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Set;

/**
 * Represents a signal which could be measured by a ECU.
 */
public class SignalT implements StartableMeasurement {

    public static final String PROP_SHORT_NAME = "shortName";
    public static final String PROP_VALID = "valid";

    /**
     * Creates a short name of a new signal name.
     * @param name the new signal name
     * @return a short name
     */
    public static String createShortName(String name) {
        // Drops every character outside ASCII letters, digits and underscore, then caps at 32
        // characters; "Engine Speed (rpm)" becomes "EngineSpeedrpm".
        final String escapedName = name.replaceAll("[^a-zA-Z0-9_]", "");
        final int length = escapedName.length() > 32 ? 32 : escapedName.length();
        return escapedName.substring(0, length);
    }

    private Integer signalNo;
    private String name;
    private DataTypeT dataType;
    private ConditionT startCondition;
    private ExecutionT execution;
    private AddressT address;
    private double minValue;
    private double maxValue;
    private String physUnit;
    private String comment;
    private Integer daqNo;
    private Integer odtNo;
    private Integer odtElementNo;
    private String shortName;
    private BitMaskT bitMask;
    private String compuMethodRef;
    private Integer bitOffset;

    private Integer defEventChNo;
    private Set<Integer> availEventChNo;

    private EventContainer startEvents;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private Event startEvent;
    private boolean valid = true;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    void initContext(EventContainer eventContainer) {
        startEvents = eventContainer;
        // Needs startCondition already set; falls back to DEVICE_CONNECTED when no event matches
        // the condition.
        setStartEvent(startEvents.findEventForConditionType(startCondition, PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED)));
    }

    /**
     * Gets the value of the signalNo property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSignalNo() {
        return signalNo;
    }

    /**
     * Sets the value of the signalNo property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSignalNo(Integer value) {
        signalNo = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        // Null is stored as an empty string, so getName never returns null after this setter.
        this.name = (value == null) ? "" : value;
    }

    /**
     * Indicated whether the signal's properties are valid and can be used for measurement.
     * @return {@code true} when the signal is valid or {@code false} otherwise
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        boolean oldValue = this.valid;
        this.valid = valid;
        // PropertyChangeSupport fires nothing when old and new values are equal.
        pcs.firePropertyChange(PROP_VALID, oldValue, this.valid);
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return possible object is
     * {@link DataTypeT }
     */
    public DataTypeT getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value allowed object is
     *              {@link DataTypeT }
     */
    public void setDataType(DataTypeT value) {
        this.dataType = value;
    }

    /**
     * Syncs the condition with the current start event on every read, so the returned condition
     * always reflects startEvent.
     */
    ConditionT getStartCondition() {
        if (startCondition == null) {
            startCondition = new ConditionT();
        }
        startCondition.setEvent(getStartEvent());
        return startCondition;
    }

    @Override
    public Event getStartEvent() {
        return startEvent;
    }

    @Override
    public void setStartEvent(Event startEvent) {
        Event oldValue = this.startEvent;
        this.startEvent = startEvent;
        // Uses PROP_START_EVENT from StartableMeasurement so listeners of any measurement use one
        // property name.
        this.pcs.firePropertyChange(PROP_START_EVENT, oldValue, this.startEvent);
    }

    @Override
    public EventContainer getStartEvents() {
        return startEvents;
    }

    void setStartCondition(ConditionT value) {
        this.startCondition = value;
    }

    /**
     * Gets the value of the execution property.
     *
     * @return possible object is
     * {@link ExecutionT }
     */
    public ExecutionT getExecution() {
        return execution;
    }

    /**
     * Sets the value of the execution property.
     *
     * @param value allowed object is
     *              {@link ExecutionT }
     */
    public void setExecution(ExecutionT value) {
        this.execution = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     * {@link AddressT }
     */
    public AddressT getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link AddressT }
     */
    public void setAddress(AddressT value) {
        this.address = value;
    }

    /**
     * Gets the value of the minValue property.
     */
    public double getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     */
    public void setMinValue(double value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the maxValue property.
     */
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the value of the maxValue property.
     */
    public void setMaxValue(double value) {
        this.maxValue = value;
    }


    /**
     * Gets the value of the physUnit property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPhysUnit() {
        return physUnit;
    }

    /**
     * Sets the value of the physUnit property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPhysUnit(String value) {
        this.physUnit = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the daqNo property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getDaqNo() {
        return daqNo;
    }

    /**
     * Sets the value of the daqNo property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setDaqNo(Integer value) {
        this.daqNo = value;
    }

    /**
     * Gets the value of the odtNo property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getOdtNo() {
        return odtNo;
    }

    /**
     * Sets the value of the odtNo property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOdtNo(Integer value) {
        this.odtNo = value;
    }

    /**
     * Gets the value of the odtElementNo property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getOdtElementNo() {
        return odtElementNo;
    }

    /**
     * Sets the value of the odtElementNo property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOdtElementNo(Integer value) {
        this.odtElementNo = value;
    }

    public boolean isDaqSignal() {
        // A signal counts as DAQ-placed only when all three position numbers are set.
        return daqNo != null && odtNo != null && odtElementNo != null;
    }

    /**
     * Checks whether 2 signals have exactly the same DAQ list position.
     */
    public boolean intersects(SignalT otherSignal) {
        // Signals lacking any position number never intersect, even with themselves.
        return daqNo != null && odtNo != null && odtElementNo != null &&
                otherSignal.daqNo != null && otherSignal.odtNo != null && otherSignal.odtElementNo != null
                && this.daqNo.equals(otherSignal.daqNo)
                && this.odtNo.equals(otherSignal.odtNo)
                && this.odtElementNo.equals(otherSignal.odtElementNo);
    }

    /**
     * Gets a short display name of the signal.
     * @return the name of the {@code SignalT}
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Sets the short name of the signal.
     * @param shortName the new short name
     */
    public void setShortName(String shortName) {
        String oldValue = this.shortName;
        this.shortName = shortName;
        pcs.firePropertyChange(PROP_SHORT_NAME, oldValue, this.shortName);
    }

    public BitMaskT getBitMask() {
        return bitMask;
    }

    public void setBitMask(BitMaskT bitMask) {
        this.bitMask = bitMask;
    }

    public String getCompuMethodRef() {
        return compuMethodRef;
    }

    public void setCompuMethodRef(String compuMethodRef) {
        this.compuMethodRef = compuMethodRef;
    }

    public Integer getBitOffset() {
        return bitOffset;
    }

    public void setBitOffset(Integer bitOffset) {
        this.bitOffset = bitOffset;
    }

    public Integer getDefEventChNo() {
        return defEventChNo;
    }

    public void setDefEventChNo(Integer defEventChNo) {
        this.defEventChNo = defEventChNo;
    }

	public Set<Integer> getAvailEventChNo() {
		return availEventChNo;
	}

	public void setAvailEventChNo(Set<Integer> availEventChNo) {
		this.availEventChNo = availEventChNo;
	}

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
