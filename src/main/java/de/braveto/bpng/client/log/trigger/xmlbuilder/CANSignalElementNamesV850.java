package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 8.5.0.0 CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV850 extends CANSignalElementNamesV700 {

    @Override
    public String getValDescTable() {
        return "valueDescriptionTable";
    }

    @Override
    public String getValDescTableEntry() {
        return "entry";
    }

    @Override
    public String getValDescTableValue() {
        return "value";
    }

    @Override
    public String getValDescTableValueDescription() {
        return "valueDescription";
    }
}
