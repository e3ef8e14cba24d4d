/*
 * Gathers the ini text, event type, index, channel list and a map of already parsed signal entries
 * through setters. buildFlexRaySignalEntry then turns them into the entry the event constructor
 * takes. An empty ini string or a different event type yields a fresh default signal. Otherwise
 * the text must match "FLEXRAY.signalN == V", and entry N is taken from the map with its value set
 * to V.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventReceiveFlexRayMessageBuilder {

    /**
     * Whitespace is allowed around every token. Both numbers must be plain decimal digits, so a
     * sign or hex digits make the match fail.
     */
    private static final Pattern FLEXRAY_SIGNAL_PATTERN = Pattern.compile("\\s*FLEXRAY\\.signal(\\d+)\\s*==\\s*(\\d+)\\s*");

    private String iniString;
    private String eventType;
    private int eventIndex;
    private List<FlexRayChannel> flexrayChannels;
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
        // Only an exact "" counts as empty here, and only the receive-signal event type is parsed.
        if ("".equals(iniString) || !EventReceiveFlexRayMessage.EVENT_TYPE_STRING.equals(eventType)) {
            return initEmpty();
        }

        return initFromPattern(iniString, parsedSignalEntries);
    }

    private DBSignalConfigEntry<FlexRayDBSignal> initEmpty() {
        FlexRayDBSignal flexrayDBSignal = new FlexRayDBSignal();
        // The default signal gets fixed settings: 8 bits starting at bit 7, not little-endian,
        // static frame, and empty frame name, unit and short name.
        DBSignalConfigEntry<FlexRayDBSignal> result = new DBSignalConfigEntry<FlexRayDBSignal>(0, flexrayDBSignal);
        initialSignalValues(flexrayDBSignal);
        return result;
    }

    private DBSignalConfigEntry<FlexRayDBSignal> initFromPattern(String iniString, Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexraySignals) {
        Matcher matcher = FLEXRAY_SIGNAL_PATTERN.matcher(iniString);
        if (!matcher.matches()) {
            throw new IllegalArgumentException(String.format("Invalid init string: \"%s\"", iniString));
        }
        // A digit run too long for an int makes Integer.valueOf throw NumberFormatException.
        int signalId = Integer.valueOf(matcher.group(1));

        // The map's own entry object is returned and changed in place, so the map and the event
        // share it. An id that is absent from the map yields null, and the next line then throws
        // NullPointerException.
        DBSignalConfigEntry<FlexRayDBSignal> result = parsedFlexraySignals.get(signalId);
        // BigInteger keeps values larger than a long without overflow.
        result.getDBSignal().setValue(new BigInteger(matcher.group(2)));
        return result;
    }

    private void initialSignalValues(FlexRayDBSignal flexraySignal) {
        flexraySignal.setFrameName("");
        flexraySignal.setLength(8);
        flexraySignal.setStartBit(7);
        flexraySignal.setByteOrderLE(false);
        flexraySignal.setFlexRayType(FlexRayDBSignal.FlexRayType.STATIC);
        flexraySignal.setUnit("");
        flexraySignal.setShortName("");
    }

}
