package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 7 CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV700 extends CANSignalElementNamesV500 {

    @Override
    public String getUserDefinedName() {
        return "userDefinedName";
    }
}
