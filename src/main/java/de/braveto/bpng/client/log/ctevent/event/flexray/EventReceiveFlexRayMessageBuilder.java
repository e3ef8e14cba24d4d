/*
 * A mutable builder that its setters fill in and that EventReceiveFlexRayMessage's constructor
 * then reads through getEventIndex, getFlexRayChannels and buildFlexRaySignalEntry.
 * buildFlexRaySignalEntry chooses between two paths. For a non-empty ini string of the receive
 * event type, it takes the entry for the parsed signal ID from a map and sets its value. Otherwise
 * it creates a fresh default FlexRay signal.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventReceiveFlexRayMessageBuilder {
    /**
     * Matches the whole string, allowing whitespace around the parts. Example: " FLEXRAY.signal12
     * == 40 " gives group 1 = "12" and group 2 = "40". Only unsigned decimal digits are accepted.
     */
    private static final Pattern FLEXRAY_SIGNAL_PATTERN = Pattern.compile("\\s*FLEXRAY\\.signal(\\d+)\\s*==\\s*(\\d+)\\s*");
    private String iniString;
    private String eventType;
    private int eventIndex;
    private List<FlexRayChannel> flexrayChannels;
    /**
     * Keyed by signal ID. initFromPattern looks entries up here and changes their value in place.
     */
    private Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedSignalEntries;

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

    public List<FlexRayChannel> getFlexRayChannels() {
        return flexrayChannels;
    }

    public void setFlexRayChannels(List<FlexRayChannel> flexrayChannels) {
        this.flexrayChannels = flexrayChannels;
    }

    public void setParsedSignalEntries(Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedSignalEntries) {
        this.parsedSignalEntries = parsedSignalEntries;
    }

    public DBSignalConfigEntry<FlexRayDBSignal> buildFlexRaySignalEntry() {
        // Parsing happens only for a non-empty ini string whose event type equals the receive
        // event's type string. Any other type, or an empty string, gets the default entry.
        if (!"".equals(iniString) && EventReceiveFlexRayMessage.EVENT_TYPE_STRING.equals(eventType)) {
            return initFromPattern(iniString, parsedSignalEntries);
        } else {
            return initEmpty();
        }
    }

    private DBSignalConfigEntry<FlexRayDBSignal> initEmpty() {
        FlexRayDBSignal flexrayDBSignal = new FlexRayDBSignal();
        // The default signal is set up after being wrapped, so the setup happens on the same
        // object the entry holds.
        DBSignalConfigEntry<FlexRayDBSignal> result = new DBSignalConfigEntry<FlexRayDBSignal>(0, flexrayDBSignal);
        initialSignalValues(flexrayDBSignal);
        return result;
    }

    private DBSignalConfigEntry<FlexRayDBSignal> initFromPattern(String iniString, Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexraySignals) {
        final Matcher matcher = FLEXRAY_SIGNAL_PATTERN.matcher(iniString);
        if (matcher.matches()) {
            // A digit run beyond the int range makes Integer.valueOf throw NumberFormatException.
            int signalId = Integer.valueOf(matcher.group(1));
            // The entry for the parsed ID must be present in the map. The map's own entry is
            // returned, so setting its value also changes what the map holds.
            DBSignalConfigEntry<FlexRayDBSignal> result = parsedFlexraySignals.get(signalId);
            // BigInteger accepts any number of digits. Example: "40" sets the value 40.
            result.getDBSignal().setValue(new BigInteger(matcher.group(2)));
            return result;
        } else {
            // Text that does not match the pattern, such as a different operator, is rejected
            // here.
            throw new IllegalArgumentException(String.format("Invalid init string: \"%s\"", iniString));
        }
    }

    private void initialSignalValues(FlexRayDBSignal flexraySignal) {
        // Default signal: one STATIC position field, a length of 8, byte order not little-endian,
        // and an empty unit and name.
        flexraySignal.addPositionField(FlexRayPositionField.create(7, (byte) 0, RepetitionType._1, 0, FlexRayType.STATIC, 0));
        flexraySignal.setLength(8);
        flexraySignal.setByteOrderLE(false);
        flexraySignal.setUnit("");
        flexraySignal.setName("");
    }

}
