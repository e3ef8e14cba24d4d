/*
 * Builds the signal entry for an EventReceiveLINMessage from an ini string, an event type, a
 * channel list and a map of already parsed signal entries. The setters must be called before the
 * EventReceiveLINMessage constructor runs, because that constructor reads the index and channels
 * and then calls buildLinSignalEntry. A matching ini string yields an entry taken from the parsed
 * map with its value replaced. Otherwise a default entry is made.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builder class for EventReceiveLINMessage instances.
 */
public class EventReceiveLINMessageBuilder {

    /**
     * Surrounding spaces and spaces around "==" are allowed, and both numbers must be unsigned
     * decimal; " LIN.signal12==7 " gives id 12 and value 7, while hex or negative values do not
     * match.
     */
    private static final Pattern LIN_SIGNAL_PATTERN = Pattern.compile("\\s*LIN\\.signal(\\d+)\\s*==\\s*(\\d+)\\s*");

    private String iniString;
    private String eventType;
    private int eventIndex;

    private List<LINChannel> linChannels;

    /**
     * Keyed by signal id, and it must be set before buildLinSignalEntry is called with a non-empty
     * ini string of this event type.
     */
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
        // An empty ini string or any other event type, including a null type, falls back to a
        // default entry instead of parsing.
        if ("".equals(iniString) || !EventReceiveLINMessage.EVENT_TYPE_STRING.equals(eventType)) {
            return initEmpty();
        }
        return initFromPattern(iniString, parsedSignalEntries);
    }

    private DBSignalConfigEntry<LinDBSignal> initEmpty() {
        LinDBSignal linDBSignal = new LinDBSignal();
        // The default entry uses channel number 0 and a fresh signal, which is filled in by
        // initialSignalValues.
        DBSignalConfigEntry<LinDBSignal> result = new DBSignalConfigEntry<>(0, linDBSignal);
        initialSignalValues(linDBSignal);
        return result;
    }

    private DBSignalConfigEntry<LinDBSignal> initFromPattern(String iniString, Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals) {
        Matcher matcher = LIN_SIGNAL_PATTERN.matcher(iniString);
        // A string that does not fully match the pattern is rejected with an
        // IllegalArgumentException that quotes it.
        if (!matcher.matches()) {
            throw new IllegalArgumentException(String.format("Invalid init string: \"%s\"", iniString));
        }
        // The id group holds only digits, but a number above the int range makes Integer.valueOf
        // throw NumberFormatException.
        int signalId = Integer.valueOf(matcher.group(1));

        // The map's own entry object is returned, so setting the value below also changes the
        // entry held in the map.
        DBSignalConfigEntry<LinDBSignal> result = parsedLinSignals.get(signalId);
        // BigInteger accepts any number of digits, so values past the long range are kept exactly.
        result.getDBSignal().setValue(new BigInteger(matcher.group(2)));
        return result;
    }

    private void initialSignalValues(LinDBSignal linSignal) {
        // The default signal gets a single position field created with (0, 0), an empty name, a
        // length of 8 and little-endian byte order.
        linSignal.addPositionField(LinPositionField.create(0, 0));
        linSignal.setName("");
        linSignal.setLength(8); // init with default LIN signal length
        linSignal.setByteOrderLE(true);
    }

}
