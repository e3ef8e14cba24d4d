/*
 * Collects the inputs for a receive-LIN event (ini text, event type, index, channel list and a map
 * from signal id to known signal entries) and turns them into the event's signal entry. All
 * setters must be called before buildLinSignalEntry, which the EventReceiveLINMessage constructor
 * calls along with getEventIndex and getLinChannels. Empty text, or an event type other than
 * "ReceiveLINSignal", yields a default 8-bit signal. Otherwise the text is parsed and the value is
 * written into the matching entry taken from the map.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventReceiveLINMessageBuilder {
    private String iniString;
    private String eventType;
    private int eventIndex;
    private List<LINChannel> linChannels;
    /**
     * Matches the whole string, allowing spaces around the tokens; group 1 is the decimal signal
     * id and group 2 the decimal value, e.g. " LIN.signal12 == 200 " gives id 12 and value 200,
     * while a minus sign makes the match fail.
     */
    private static final Pattern LIN_SIGNAL_PATTERN = Pattern.compile("\\s*LIN\\.signal(\\d+)\\s*==\\s*(\\d+)\\s*");
    private Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedSignalEntries;


    public String getIniString() {
        return iniString;
    }

    public void setIniString(String iniString) {
        this.iniString = iniString;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getEventIndex() {
        return eventIndex;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    public List<LINChannel> getLinChannels() {
        return linChannels;
    }

    public void setLinChannels(List<LINChannel> linChannels) {
        this.linChannels = linChannels;
    }

    public void setParsedSignalEntries(Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedSignalEntries) {
        this.parsedSignalEntries = parsedSignalEntries;
    }

    public DBSignalConfigEntry<LinDBSignal> buildLinSignalEntry() {
        DBSignalConfigEntry<LinDBSignal> result;

        if ("".equals(iniString) || !"ReceiveLINSignal".equals(eventType)) {
            result = initEmpty();
        } else {
            result = initFromPattern(iniString, parsedSignalEntries);
        }
        return result;
    }

    private DBSignalConfigEntry<LinDBSignal> initEmpty() {
        LinDBSignal linDBSignal = new LinDBSignal();
        // Channel number 0 makes the event pick the first entry of its channel list.
        DBSignalConfigEntry<LinDBSignal> result = new DBSignalConfigEntry<>(0, linDBSignal);
        initialSignalValues(linDBSignal);
        return result;
    }

    private DBSignalConfigEntry<LinDBSignal> initFromPattern(String iniString, final Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals) {
        Matcher matcher = LIN_SIGNAL_PATTERN.matcher(iniString);
        if (matcher.matches()) {
            // A digit run too large for an int, such as 3000000000, throws NumberFormatException
            // here.
            int signalId = Integer.valueOf(matcher.group(1));
            // The entry must already exist in the map for this id; it is returned as is and its
            // signal is changed in place.
            DBSignalConfigEntry<LinDBSignal> result = parsedLinSignals.get(signalId);
            // The value is parsed as a BigInteger, so it has no int or long size limit.
            result.getDBSignal().setValue(new BigInteger(matcher.group(2)));
            return result;
        } else {
            // Text that does not fit the pattern is rejected with the offending string quoted.
            throw new IllegalArgumentException(String.format("Invalid init string: \"%s\"", iniString));
        }
    }

    /**
     * Default signal: no name, 8 bits long, little-endian byte order, starting at bit 0.
     */
    private void initialSignalValues(LinDBSignal linSignal) {
        linSignal.setSignalName("");
        linSignal.setLength(8);
        linSignal.setByteOrderLE(true);
        linSignal.setStartBit(0);
    }
}
