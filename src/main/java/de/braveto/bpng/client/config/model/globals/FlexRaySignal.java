package de.braveto.bpng.client.config.model.globals;

/**
 * Plain holder for a FlexRay signal; unlike CanSignal, its getters have no defaults and may return
 * null.
 */
public class FlexRaySignal {
    /** The signal. */
    private Signal signal;

    /** The flex ray type. */
    private FlexRayType flexRayType;

    /** The base cycle. */
    private byte baseCycle;

    /** The cycle repetition. */
    private RepetitionType cycleRepetition;

    /** The slot. */
    private int slot;

    /** The id. */
    private int id;

    /** The value description table, null if the signal has none. */
    private ValueDescriptionTable valueDescriptionTable;

    /** Whether the signal has an update bit. */
    private boolean updateBitAvailable;

    /** Position of the update bit. */
    private int updateBit;

    /** Binding Factory. */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";

    /**
     * Gets the signal.
     *
     * @return the signal
     */
    public Signal getSignal() {
        // No lazy creation here, so callers must handle a null signal.
        return signal;
    }

    /**
     * Sets the signal.
     *
     * @param signal the new signal
     */
    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    /**
     * Gets the flex ray type.
     *
     * @return the flex ray type
     */
    public FlexRayType getFlexRayType() {
        // May return null when no type was set.
        return flexRayType;
    }

    /**
     * Sets the flex ray type.
     *
     * @param flexRayType the new flex ray type
     */
    public void setFlexRayType(FlexRayType flexRayType) {
        this.flexRayType = flexRayType;
    }

    /**
     * Gets the base cycle.
     *
     * @return the base cycle
     */
    public byte getBaseCycle() {
        // Stored as a byte, so cycles are limited to -128..127; defaults to 0.
        return baseCycle;
    }

    /**
     * Sets the base cycle.
     *
     * @param cycle the new base cycle
     */
    public void setBaseCycle(byte cycle) {
        baseCycle = cycle;
    }

    /**
     * Gets the cycle repetition.
     *
     * @return the cycle repetition
     */
    public RepetitionType getCycleRepetition() {
        // May return null when no repetition was set.
        return cycleRepetition;
    }

    /**
     * Sets the cycle repetition.
     *
     * @param cycleRepetition the new cycle repetition
     */
    public void setCycleRepetition(RepetitionType cycleRepetition) {
        this.cycleRepetition = cycleRepetition;
    }

    /**
     * Gets the slot.
     *
     * @return the slot
     */
    public int getSlot() {
        // Defaults to 0 until set; no range check is made.
        return slot;
    }

    /**
     * Sets the slot.
     *
     * @param slot the new slot
     */
    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getId() {
        // Defaults to 0 until set; no uniqueness check is made.
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(int id) {
        this.id = id;
    }

    public ValueDescriptionTable getValueDescriptionTable() {
        return valueDescriptionTable;
    }

    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }

    public boolean isUpdateBitAvailable() {
        return updateBitAvailable;
    }

    public void setUpdateBitAvailable(boolean updateBitAvailable) {
        this.updateBitAvailable = updateBitAvailable;
    }

    public int getUpdateBit() {
        return updateBit;
    }

    public void setUpdateBit(int updateBit) {
        this.updateBit = updateBit;
    }


}
