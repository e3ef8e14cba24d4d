/*
 * Carries the state of one import run: an optional channel-ID remapping, an optional trigger
 * selection, and the signal, input and predefined-event maps filled while parsing. Callers
 * translate channel IDs through getMappedID and ask shouldImportTrigger before importing a
 * trigger; both pass everything through when their mapping is null. The parsed maps start empty,
 * getters return the stored map itself so callers can fill it in place, and setters replace it
 * outright.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ImportState {

    private static final Logger LOG = Logger.getLogger(ImportState.class.getName());
    private final ImportChannelMappings channelMap;
    /**
     * Keyed by Integer; all five signal maps start as empty HashMaps, so getters return a usable
     * map unless a setter has stored null.
     */
    private Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals = new HashMap<>();
    private Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals = new HashMap<>();
    private Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals = new HashMap<>();
    private Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs = new HashMap<>();
    private Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs = new HashMap<>();
    private Map<String, EventPredefined> parsedPredefinedEvents = new HashMap<>();
    private final ImportTriggerMappings triggerMap;

    /**
     * Constructor without trigger and channel mappings.
     */
    public ImportState() {
        // Both mappings stay null here, so getMappedID returns every ID unchanged and
        // shouldImportTrigger accepts every trigger.
        channelMap = null;
        triggerMap = null;
    }

    public ImportState(ImportTriggerMappings triggerMap, ImportChannelMappings channelMap) {
        this.triggerMap = triggerMap;
        this.channelMap = channelMap;
    }

    /**
     * Falls back to the given ID in three cases: there is no channel map, the channel type is
     * absent from it, or this ID has no entry. For example, channel 3 without a mapping comes back
     * as 3.
     */
    public int getMappedID(ImportChannelMappings.ImportChannelType channelType, int channelID) {
        if (channelMap == null) {
            return channelID;
        }

        // Only this fallback logs a warning; the other two return silently.
        if (!channelMap.containsType(channelType)) {
            LOG.log(Level.WARNING, "Channel type {0} not found in importer", channelType);
            return channelID;
        }

        // May be null when the ID has no entry, and returning it unchecked would throw
        // NullPointerException on unboxing to int.
        Integer result = channelMap.getMappedChannelID(channelType, channelID);
        if (result == null) {
            return channelID;
        }

        return result;
    }

    public Map<Integer, DBSignalConfigEntry<CanDBSignal>> getParsedCanSignals() {
        return parsedCanSignals;
    }

    public Map<Integer, DBSignalConfigEntry<LinDBSignal>> getParsedLinSignals() {
        return parsedLinSignals;
    }

    public Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> getParsedFlexRaySignals() {
        return parsedFlexRaySignals;
    }

    public Map<Integer, DBSignalConfigEntry<AnalogDBInput>> getParsedAnalogInputs() {
        return parsedAnalogInputs;
    }

    public Map<Integer, DBSignalConfigEntry<DigitalDBInput>> getParsedDigitalInputs() {
        return parsedDigitalInputs;
    }

    public void setParsedCanSignals(Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals) {
        this.parsedCanSignals = parsedCanSignals;
    }

    public void setParsedLinSignals(Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals) {
        this.parsedLinSignals = parsedLinSignals;
    }

    public void setParsedFlexRaySignals(Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals) {
        this.parsedFlexRaySignals = parsedFlexRaySignals;
    }

    public void setParsedAnalogInputs(Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs) {
        this.parsedAnalogInputs = parsedAnalogInputs;
    }

    public void setParsedDigitalInputs(Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs) {
        this.parsedDigitalInputs = parsedDigitalInputs;
    }

    public Map<String, EventPredefined> getParsedPredefinedEvents() {
        return parsedPredefinedEvents;
    }

    public void setParsedPredefinedEvents(Map<String, EventPredefined> parsedPredefinedEvents) {
        this.parsedPredefinedEvents = parsedPredefinedEvents;
    }

    /**
     * Without a trigger map every trigger is imported; otherwise only an explicit TRUE counts, so
     * a trigger never set, such as index 5 with no entry, yields false.
     */
    public boolean shouldImportTrigger(int triggerID) {
        if (triggerMap == null) {
            return true;
        }

        return Boolean.TRUE.equals(triggerMap.get(triggerID));
    }

}
