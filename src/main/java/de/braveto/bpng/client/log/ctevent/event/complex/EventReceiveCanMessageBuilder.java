/*
 * Builds the CAN signal config entry for a receive-CAN event from its ini condition string.
 * Callers fill the fields through the setters and then call buildCanSignalEntry. An empty ini
 * string, or any event type other than "ReceiveCANSignal", yields a fresh default signal.
 * Otherwise the string is parsed and the matching entry is taken from the map supplied through
 * setParsedSignalEntries.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventReceiveCanMessageBuilder {

    /**
     * Matches the whole string only, with optional spaces, so " CAN.signal3 == 255 " gives signal
     * number "3" and value "255".
     */
    private static final Pattern CAN_SIGNAL_PATTERN = Pattern.compile("\\s*CAN\\.signal(\\d+)\\s*==\\s*(\\d+)\\s*");

    private String iniString;
    private String eventType;
    private int eventIndex;
    private List<CANChannel> canChannels;
    private Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedSignalEntries;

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

    public List<CANChannel> getCanChannels() {
        return canChannels;
    }

    public void setCanChannels(List<CANChannel> canChannels) {
        this.canChannels = canChannels;
    }

    public void setParsedSignalEntries(Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedSignalEntries) {
        this.parsedSignalEntries = parsedSignalEntries;
    }

    /**
     * For a non-empty ReceiveCANSignal string the parse path reads the parsed-signal map, so
     * setParsedSignalEntries must be called first.
     */
    DBSignalConfigEntry<CanDBSignal> buildCanSignalEntry() {
        if ("".equals(iniString) || !"ReceiveCANSignal".equals(eventType)) {
            return initEmpty();
        } else {
            return initFromPattern(iniString, parsedSignalEntries);
        }
    }

    /**
     * The default signal has one standard-type position field, big-endian byte order, a length of
     * 8 and value zero, and is stored under signal ID 0. Offset, scale, unit and value type are
     * then filled in as well.
     */
    private DBSignalConfigEntry<CanDBSignal> initEmpty() {
        CanDBSignal canDBSignal = new CanDBSignal();
        canDBSignal.addPositionField(CanPositionField.create(7, 0, CanType.STANDARD, "", ""));
        canDBSignal.setByteOrderLE(false);
        canDBSignal.setLength(8);
        canDBSignal.setValue(BigInteger.ZERO);
        DBSignalConfigEntry<CanDBSignal> result = new DBSignalConfigEntry<>(0, canDBSignal);

        initialSignalValues(canDBSignal);
        return result;
    }

    private DBSignalConfigEntry<CanDBSignal> initFromPattern(String iniString, Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals) {
        Matcher matcher = CAN_SIGNAL_PATTERN.matcher(iniString);
        if (!matcher.matches()) {
            throw new IllegalArgumentException(String.format("Invalid init string: \"%s\"", iniString));
        }
        // A digit run too large for an int throws NumberFormatException here.
        int signalId = Integer.valueOf(matcher.group(1));
        // The entry from the map is changed in place and returned, not copied, so every holder of
        // that map sees the new value; its offset, scale and unit stay as they were parsed.
        DBSignalConfigEntry<CanDBSignal> result = parsedCanSignals.get(signalId);
        CanDBSignal canDBSignal = result.getDBSignal();
        canDBSignal.setValue(new BigInteger(matcher.group(2)));
        return result;
    }

    /**
     * ensure some values are initially set
     */
    private void initialSignalValues(CanDBSignal canDBSignal) {
        canDBSignal.setOffset(0.0);
        canDBSignal.setScale(1.0);
        canDBSignal.setUnit("");
        canDBSignal.setValueType(ValueType.UNSIGNED);
    }
}
