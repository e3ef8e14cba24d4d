/*
 * Gathers per-bus maps of parsed signal config entries keyed by integer, predefined events keyed
 * by name, and optional channel and trigger mappings that decide how imported IDs are translated
 * and which triggers are taken over. The no-argument constructor leaves both mappings null, which
 * makes getMappedID return IDs unchanged and shouldImportTrigger accept every trigger. Getters
 * hand out the held maps themselves, so callers can fill them in place, while setters swap in a
 * different map.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ImportState {
    private static final Logger LOG = Logger.getLogger(ImportState.class.getName());
    /**
     * Null when built by the no-argument constructor or when null is passed in; getMappedID checks
     * for this before any lookup.
     */
    private final ImportChannelMappings channelMap;
    /**
     * Each signal map starts empty in both constructors; a setter given null makes the matching
     * getter return null afterwards.
     */
    private Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals;
    private Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals;
    private Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals;
    private Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs;
    private Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs;
    private Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals;
    private Map<Integer, DBSignalConfigEntry<GpsDBSignal>> parsedGPSSignals;
    private Map<Integer, DBSignalConfigEntry<LoggerDBSignal>> parsedLoggerSignals;

    /**
     * Unlike the signal maps, this one is created at declaration, so both constructors start with
     * an empty event map.
     */
    private Map<String, EventPredefined> parsedPredefinedEvents = new HashMap<String, EventPredefined>();
    /**
     * Null means no trigger filtering at all; see shouldImportTrigger.
     */
    private final ImportTriggerMappings triggerMap;

    /**
     * Used when nothing needs remapping or filtering: with both mappings null, every channel ID
     * passes through unchanged and every trigger is imported.
     */
    public ImportState() {
        this.parsedGPSSignals = new HashMap<Integer, DBSignalConfigEntry<GpsDBSignal>>();
        this.parsedEthernetSignals = new HashMap<Integer, DBSignalConfigEntry<EthernetDBSignal>>();
        this.parsedDigitalInputs = new HashMap<Integer, DBSignalConfigEntry<DigitalDBInput>>();
        this.parsedAnalogInputs = new HashMap<Integer, DBSignalConfigEntry<AnalogDBInput>>();
        this.parsedFlexRaySignals = new HashMap<Integer, DBSignalConfigEntry<FlexRayDBSignal>>();
        this.parsedLinSignals = new HashMap<Integer, DBSignalConfigEntry<LinDBSignal>>();
        this.parsedCanSignals = new HashMap<Integer, DBSignalConfigEntry<CanDBSignal>>();
        this.parsedLoggerSignals = new HashMap<Integer, DBSignalConfigEntry<LoggerDBSignal>>();
        this.channelMap = null;
        this.triggerMap = null;
    }
    
    /**
     * Either argument may be null, which has the same effect as the no-argument constructor for
     * that part.
     */
    public ImportState(ImportTriggerMappings triggerMappings, ImportChannelMappings channelMappings) {
        this.parsedGPSSignals = new HashMap<Integer, DBSignalConfigEntry<GpsDBSignal>>();
        this.parsedEthernetSignals = new HashMap<Integer, DBSignalConfigEntry<EthernetDBSignal>>();
        this.parsedDigitalInputs = new HashMap<Integer, DBSignalConfigEntry<DigitalDBInput>>();
        this.parsedAnalogInputs = new HashMap<Integer, DBSignalConfigEntry<AnalogDBInput>>();
        this.parsedFlexRaySignals = new HashMap<Integer, DBSignalConfigEntry<FlexRayDBSignal>>();
        this.parsedLinSignals = new HashMap<Integer, DBSignalConfigEntry<LinDBSignal>>();
        this.parsedCanSignals = new HashMap<Integer, DBSignalConfigEntry<CanDBSignal>>();
        this.parsedLoggerSignals = new HashMap<Integer, DBSignalConfigEntry<LoggerDBSignal>>();
        this.triggerMap = triggerMappings;
        this.channelMap = channelMappings;
    }

    /**
     * Example: if the CAN map translates ID 2 to 5, then getMappedID(CAN, 2) returns 5. If the map
     * returns null for 2, the result is 2. If no CAN map was registered, a warning is logged and
     * the result is 2.
     */
    public int getMappedID(ImportChannelMappings.ImportChannelType type, int channelID) {
        // no channel mappings are available so the channelID must be the correct one
        if (channelMap == null) {
            return channelID;
        }
        // This check must come first, because getMappedChannelID throws NullPointerException for a
        // type with no map.
        if (channelMap.containsType(type)) {
            Integer result = channelMap.getMappedChannelID(type, channelID);
            // Guards the unboxing into the int return value; a null mapping would otherwise throw
            // NullPointerException.
            return result != null ? result : channelID;
        } else {
            LOG.log(Level.WARNING, "Channel type {0} not found in importer", type);
            return channelID;
        }
    }

    /**
     * Returns the held map, so entries put into the result become part of this state.
     */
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

    public Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> getParsedEthernetSignals() {
        return parsedEthernetSignals;
    }

    public Map<Integer, DBSignalConfigEntry<GpsDBSignal>> getParsedGPSSignals() {
        return parsedGPSSignals;
    }

    public Map<Integer, DBSignalConfigEntry<LoggerDBSignal>> getParsedLoggerSignals() {
        return parsedLoggerSignals;
    }

    /**
     * Replaces the held map; a map obtained earlier from the getter is no longer the one this
     * state uses.
     */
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

    public void setParsedEthernetSignals(Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals) {
        this.parsedEthernetSignals = parsedEthernetSignals;
    }

    public void setParsedGPSSignals(Map<Integer, DBSignalConfigEntry<GpsDBSignal>> parsedGPSSignals) {
        this.parsedGPSSignals = parsedGPSSignals;
    }

    public void setParsedLoggerSignals(Map<Integer, DBSignalConfigEntry<LoggerDBSignal>> parsedLoggerSignals) {
        this.parsedLoggerSignals = parsedLoggerSignals;
    }

    /**
     * Keys are event names as strings; like the signal maps, the held map is returned directly.
     */
    public Map<String, EventPredefined> getParsedPredefinedEvents() {
        return parsedPredefinedEvents;
    }

    public void setParsedPredefinedEvents(Map<String, EventPredefined> parsedPredefinedEvents) {
        this.parsedPredefinedEvents = parsedPredefinedEvents;
    }

    /**
     * Checks if the specified trigger should be imported.
     */
    public boolean shouldImportTrigger(int oldTriggerID) {

        // If there is no trigger mapping present all triggers should be imported
        if (triggerMap == null) {
            return true;
        }

        // With a trigger map present, only an explicit TRUE selects a trigger; an index that was
        // never set (null) or set to false is not imported.
        return Boolean.TRUE.equals(triggerMap.get(oldTriggerID));
    }
}
