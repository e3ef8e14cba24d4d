/*
 * Lists the tag names shared by the LIN and FlexRay names, one getter per written signal field,
 * including the four tags of a value description table.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface SignalElementNames
{
    String getName();

    String getChannel();

    String getStartBit();

    String getBits();

    String getUnit();

    String getScale();

    String getOffset();

    String getByteOrder();

    String getValueType();

    String getUserDefinedName();
    
    String getValDescTable();
    
    String getValDescTableEntry();

    String getValDescTableValue();
    
    String getValDescTableValueDescription();
}
