/*
 * Holds one channel map per channel type, keyed by ImportChannelType, and forwards automatic
 * mapping, listener registration and lookups to those maps. Each add method builds the
 * type-specific map from the original and imported groups and replaces any map stored earlier for
 * that type. Listeners are attached only to the maps present when they are registered, so a map
 * added afterwards carries none of them. Lookups for a type that was never added find no map, and
 * containsType tells whether one exists.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.event.ChangeListener;

public class ImportChannelMappings {

    /**
     * EnumMap iterates in enum declaration order, so autoMap and listener calls handle CAN first
     * and analog input last.
     */
    private final Map<ImportChannelType, ImportChannelMap> channelMappings = new EnumMap<>(ImportChannelType.class);

    public void addCanMapping(ChannelGroup<CANChannel> origChannels, ChannelGroup<CANChannel> impChannels) {
        // Replaces any earlier CAN map, discarding its mappings and the listeners attached to it.
        channelMappings.put(ImportChannelType.CAN, new ImportChannelMapCan(origChannels, impChannels));
    }

    public void addDigitalInMapping(ChannelGroup<DIChannel> origChannels, ChannelGroup<DIChannel> impChannels) {
        channelMappings.put(ImportChannelType.DIGITAL_IN, new ImportChannelMapDigitalIn(origChannels, impChannels));
    }

    public void addDigitalOutMapping(ChannelGroup<DigitalOutChannel> origChannels, ChannelGroup<DigitalOutChannel> impChannels) {
        channelMappings.put(ImportChannelType.DIGITAL_OUT, new ImportChannelMapDigitalOut(origChannels, impChannels));
    }

    public void addLinMapping(ChannelGroup<LINChannel> origChannels, ChannelGroup<LINChannel> impChannels) {
        channelMappings.put(ImportChannelType.LIN, new ImportChannelMapLin(origChannels, impChannels));
    }

    public void addFlexRayMapping(ChannelGroup<FlexRayChannel> origChannels, ChannelGroup<FlexRayChannel> impChannels) {
        channelMappings.put(ImportChannelType.FLEXRAY, new ImportChannelMapFlexRay(origChannels, impChannels));
    }

    public void addAnalogInMapping(ChannelGroup<AIChannel> origChannels, ChannelGroup<AIChannel> impChannels) {
        channelMappings.put(ImportChannelType.ANALOG_IN, new ImportChannelMapAnalogIn(origChannels, impChannels));
    }

    public boolean containsType(ImportChannelType channelType) {
        return channelMappings.containsKey(channelType);
    }
    
    public void addChangeListener(ChangeListener changeListener) {
        // Covers only the maps added so far; add all types before registering listeners.
        for (ImportChannelMap map : channelMappings.values()) {
            map.addChangeListener(changeListener);
        }
    }

    public void removeChangeListener(ChangeListener changeListener) {
        for (ImportChannelMap map : channelMappings.values()) {
            map.removeChangeListener(changeListener);
        }
    }
    
    public ImportChannelMap getImportChannelMap(ImportChannelType channelType) {
        return channelMappings.get(channelType);
    }
    
    /**
     * Each type is matched on its own; a channel is never scored against channels of another type.
     */
    public void autoMap() {
        for (ImportChannelMap mapping : channelMappings.values()) {
            mapping.autoMap();
        }
    }
    
    public Iterable<? extends Channel> getImportGroup(ImportChannelType channelType) {
        // For a type that was never added, get yields null and the call throws
        // NullPointerException, so containsType must be true first.
        return channelMappings.get(channelType).getImported();
    }

    public Iterable<ImportChannelMap> getImportChannelMaps() {
        return channelMappings.values();
    }

    public Object[] getMappingSelection(ImportChannelType channelType) {
        return channelMappings.get(channelType).getMappingSelection();
    }

    /**
     * True when no map holds an entry, including when no type was added at all.
     */
    public boolean isEmpty() {
        for (ImportChannelMap mapping : channelMappings.values()) {
            if (!mapping.isEmpty()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Gets the mapped channel ID for given import channel.
     * If for any reason no channel was mapped to the given
     * imported channel, null will be returned.
     *
     * @param type channel type of the imported channel
     * @param channelID ID of the imported channel
     * @return new mapped channelID or null if no mapping exists
     */
    public Integer getMappedChannelID(ImportChannelType type, int channelID) {
        // The type must have been added; otherwise the map lookup yields null and the call throws
        // before any ID is checked.
        return channelMappings.get(type).getChannelID(channelID);
    }

    public boolean isEmpty(ImportChannelType channelType) {
        return channelMappings.get(channelType).isEmpty();
    }

    public enum ImportChannelType {

        /**
         * The display name is what toString returns, for example "DigitalIn" for DIGITAL_IN.
         */
        CAN("CAN"),
        DIGITAL_IN("DigitalIn"),
        DIGITAL_OUT("DigitalOut"),
        LIN("LIN"),
        FLEXRAY("FlexRay"),
        ANALOG_IN("AnalogIn");

        private final String displayName;

        private ImportChannelType(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }
}
