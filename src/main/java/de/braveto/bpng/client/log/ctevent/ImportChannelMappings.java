/*
 * Keeps at most one ImportChannelMap per channel type, filled by the seven add methods and then
 * used to query, auto-map or listen to every stored map at once. Per-type lookups such as
 * getMappedChannelID, getImportGroup and isEmpty(type) hand the call to the map stored for that
 * type. The add methods must run before addChangeListener, because a listener is attached only to
 * the maps present when it is added.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.event.ChangeListener;

public class ImportChannelMappings {

    /**
     * toString returns the short display name, not the constant name: DIGITAL_IN prints as
     * "DigitalIn". MII is the key under which Ethernet spy channel mappings are stored.
     */
    public enum ImportChannelType {

        CAN("CAN"),
        DIGITAL_IN("DigitalIn"),
        DIGITAL_OUT("DigitalOut"),
        LIN("LIN"),
        FLEXRAY("FlexRay"),
        ANALOG_IN("AnalogIn"),
        MII("MII");
        
        private final String displayName;

        ImportChannelType(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    /**
     * The EnumMap iterates in enum declaration order (CAN first, MII last), so autoMap and the
     * listener loops visit maps in that order.
     */
    private final Map<ImportChannelType, ImportChannelMap> channelMappings = new EnumMap<ImportChannelType, ImportChannelMap>(ImportChannelType.class);    

    /**
     * Each add method puts a new map under its fixed key, so calling it again for the same type
     * replaces the earlier map and drops any listeners attached to it.
     */
    public void addCanMapping(ChannelGroup<CANChannel> origChannels, ChannelGroup<CANChannel> impChannels) {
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

    /**
     * Ethernet spy channels are stored under the MII key, not under a key of their own.
     */
    public void addEthernetSpyMapping(ChannelGroup<EthernetSpyChannel> origChannels, ChannelGroup<EthernetSpyChannel> impChannels) {
        channelMappings.put(ImportChannelType.MII, new ImportChannelMapEthernetSpy(origChannels, impChannels));
    }

    public boolean containsType(ImportChannelType channelType) {
        return channelMappings.containsKey(channelType);
    }
    
    /**
     * Only maps already added receive the listener; a map added later through an add method does
     * not get it.
     */
    public void addChangeListener(ChangeListener changeListener) {
        for (ImportChannelMap map: channelMappings.values()) {
            map.addChangeListener(changeListener);
        }
    }

    public void removeChangeListener(ChangeListener changeListener) {
        for (ImportChannelMap map: channelMappings.values()) {
            map.removeChangeListener(changeListener);
        }
    }

    public ImportChannelMap getImportChannelMap(ImportChannelType channelType) {
        return channelMappings.get(channelType);
    }

    /**
     * Each stored map auto-maps on its own, in enum order; types with no map are skipped.
     */
    public void autoMap() {
        for (ImportChannelMap mapping: channelMappings.values()) {
            mapping.autoMap();
        }
    }

    /**
     * Throws NullPointerException when no map exists for the type, so callers should check
     * containsType first; the same holds for getMappingSelection, getMappedChannelID and
     * isEmpty(type).
     */
    public Iterable<? extends Channel> getImportGroup(ImportChannelType channelType) {
        return channelMappings.get(channelType).getImported();
    }

    public Iterable<ImportChannelMap> getImportChannelMaps() {
        return channelMappings.values();
    }

    public Object[] getMappingSelection(ImportChannelType channelType) {
        return channelMappings.get(channelType).getMappingSelection();
    }

    /**
     * Returns true both when no map has been added and when every added map reports empty.
     */
    public boolean isEmpty() {
        for (ImportChannelMap mapping: channelMappings.values()) {
            if (!mapping.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result may be null; ImportState.getMappedID treats null as "not remapped" and falls back
     * to the original ID.
     */
    public Integer getMappedChannelID(ImportChannelType type, int channelID) {
        return channelMappings.get(type).getChannelID(channelID);
    }

    public boolean isEmpty(ImportChannelType channelType) {
        return channelMappings.get(channelType).isEmpty();
    }

}
