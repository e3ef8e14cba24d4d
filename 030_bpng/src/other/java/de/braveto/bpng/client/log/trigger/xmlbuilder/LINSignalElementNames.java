/*
 * Adds two LIN-only tags, for message name and message ID, to the shared signal tags.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface LINSignalElementNames extends SignalElementNames
{
    String getMessage();

    String getMsgID();
}
