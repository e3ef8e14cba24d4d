/*
 * Declares the FlexRay addressing shared by frames and position fields (slot, base cycle and cycle
 * repetition), with their property-change names and a 254-byte data limit.
 */
package de.braveto.bpng.client.dbsignal.flexray;

public interface FlexRayCommunication {

    public int MAX_DATABYTES = 254;
    public static final String PROP_SLOT = "slot";
    public static final String PROP_FLEXRAY_CYCLE_REPETITION = "cycleRepetition";
    public static final String PROP_FLEXRAY_BASE_CYCLE = "baseCycle";

    void setSlot(int slot);

    int getSlot();

    byte getBaseCycle();

    void setBaseCycle(byte baseCycle);

    RepetitionType getCycleRepetition();

    void setCycleRepetition(RepetitionType cycleRepetition);

}
