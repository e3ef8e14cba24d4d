/*
 * Marker for the tag-name set used for analog and digital inputs.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface AnalogDigitalInputNames extends SignalElementNames
{

}
