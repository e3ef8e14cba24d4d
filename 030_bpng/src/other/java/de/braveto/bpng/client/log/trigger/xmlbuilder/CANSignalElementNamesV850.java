/*
 * Adds the four tags of a value description table to the V700 layout: the table wrapper, one entry
 * tag per row, and inside each entry a value tag and a valueDescription tag. The CAN FD getter is
 * still inherited from V300 and throws.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV850 extends CANSignalElementNamesV700 {

    private static final String TAG_VALUE_DESCRIPTION_TABLE = "valueDescriptionTable";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_ENTRY = "entry";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE = "value";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION = "valueDescription";


    @Override
    public String getValDescTable() {
        return TAG_VALUE_DESCRIPTION_TABLE;
    }

    @Override
    public String getValDescTableEntry() {
        return TAG_VALUE_DESCRIPTION_TABLE_ENTRY;
    }

    @Override
    public String getValDescTableValue() {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE;
    }

    @Override
    public String getValDescTableValueDescription() {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION;
    }

}
