package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * Element names for LIN signals which are created by the {@link LINSignalElementBuilder}. Note that this interface
 * derives from {@link SignalElementNames} and adds the name of the LIN ID element.
 */
public interface LINSignalElementNames extends SignalElementNames {
    /**
     * Returns the name of the LIN ID element.
     * 
     * @return element name
     */
    String getMsgID();
}
