/*
 * Adds the canFD tag name to the V850 CAN layout.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV882 extends CANSignalElementNamesV850 {

    @Override
    public String getCanfdName() {
        return "canFD";
    }

}
