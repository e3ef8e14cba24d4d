/*
 * Adds the userDefinedName tag to the V500 layout; everything else is inherited unchanged.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV700 extends CANSignalElementNamesV500 {

    private static final String TAG_USER_DEFINED_NAME = "userDefinedName";

    @Override
    public String getUserDefinedName() {
        return TAG_USER_DEFINED_NAME;
    }
}
