/*
 * Extends the shared signal tags with FlexRay-only tags for type, base cycle, cycle repetition,
 * slot ID and two update-bit fields.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface FlexRaySignalElementNames extends SignalElementNames
{
    String getFlexRayType();

    String getBaseCycle();

    String getCycleRepetition();

    String getSlotId();
    
    String getUpdateBitAvailable();

    String getUpdateBit();
}
