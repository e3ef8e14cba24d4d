/*
 * Holds bus definitions grouped by the string form of their signal type, and answers lookups by
 * type, by type and container ID, or by type and a protocol filter. The parser fills one instance
 * through add and then sets the timestamp; the lookups only read the map afterwards. A type with
 * no entries yields an empty list rather than null, and both the container-ID search and the
 * protocol filter rely on that.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Concrete BusSpec implementation using the HashMapData.
 * 
 * Uses unordered simple HashMap keyed by signal type.
 */
class BusSpecMap implements BusSpec {

    private static final Logger LOG= Logger.getLogger(BusSpecMap.class.getName());
    
    /**
     * Becomes true on the first add call, even when that call passes null, so it means that add
     * has been called at least once. It stays false when no definition was added.
     */
    boolean available = false;

    /**
     * Modification time of the file the entries were read from, so a changed file is read again.
     */
    long lastModifiedTimeStamp = 0;

    /**
     * Keys come from SIGNAL_TYPE.toString(), so every lookup must convert the type the same way.
     * Each list keeps entries in the order they were added.
     */
    Map<String, List<BusSpecDefinition> > buslistConfigMap = new HashMap<String, List<BusSpecDefinition> >();
    
    @Override
    public boolean isAvailable() {
        return available;
    }
    
    @Override
    public BusSpecDefinition findBuslistDefinition(BusSpecDefinition.SIGNAL_TYPE signalType, long containerID) {
        // Returns the first entry in insertion order whose container ID matches, or null if none
        // does. An unknown type iterates the empty list and also gives null.
        for (BusSpecDefinition bus: getBuslistConfig(signalType)) {
            if (bus.getContainerID() == containerID) {
                return bus;
            }
        }        
        return null;
    }

    @Override
    public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType) {
        List<BusSpecDefinition> rList = buslistConfigMap.get(signalType.toString()); 
        if (rList == null) {
            // callers depend on a non null result
            return Collections.emptyList(); 
        } else {
            // The stored list itself is returned, not a copy, so a caller that changes it changes
            // this map.
            return rList;
        }
    }

    @Override
    public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType,
            List<String> protcolListFilter) {
        
        // Only serial and Ethernet entries are filtered by protocol. Every other type ignores the
        // filter and returns the full list, and in that path the filter may be null. For these two
        // types the result is a new list, so an empty filter gives an empty result.
        if (signalType.equals(BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL) || signalType.equals(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET)) { 
            // We need protocol filter
            List<BusSpecDefinition> listToReturn = new ArrayList<BusSpecDefinition>();
            
            
            if (signalType.equals(BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL)) { 
                // Apply protocol iteration
                for (BusSpecDefinition bus: getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL) ) {
                    
                    // Every SIG_SERIAL entry must be a BusSpecDefinitionSerial, otherwise this
                    // cast throws ClassCastException.
                    String currentProtoc = ((BusSpecDefinitionSerial) bus).getProtocol();
                    // handle naming BMW and GNLogger voodo
                    if (currentProtoc.equalsIgnoreCase("DLT")) {
                        currentProtoc = "DLT BMW";
                    } else if (currentProtoc.equalsIgnoreCase("GNLog")||currentProtoc.equalsIgnoreCase("MASK_GNLog")) {
                        currentProtoc = "GNLogger";
                    }
                    // The short names are matched without regard to case and then replaced by the
                    // label the filter uses. Other protocols must appear in the filter with
                    // exactly the same case. For example, a protocol "xyz" is dropped when the
                    // filter holds only "XYZ".
                    if (protcolListFilter.contains(currentProtoc)) {
                        listToReturn.add(bus);
                    }
                }
            }
            if (signalType.equals(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET)) {
                // Apply protocol iteration
                for (BusSpecDefinition bus: getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET) ) {
                    
                    // Every SIG_ETHERNET entry must be a BusSpecDefinitionEthernet. This branch
                    // renames fewer short names than the serial branch.
                    String currentProtoc = ((BusSpecDefinitionEthernet) bus).getProtocol();
                    // handle naming BMW and GNLogger voodo
                    if (currentProtoc.equalsIgnoreCase("DLT")) {
                        currentProtoc = "DLT BMW";
                    } else if (currentProtoc.equalsIgnoreCase("GNLog")) {
                        currentProtoc = "GNLogger";
                    }
                    if (protcolListFilter.contains(currentProtoc)) {
                        listToReturn.add(bus);
                    }
                }
            }
            
            
            return listToReturn;
        }
  
        // do default
        return getBuslistConfig(signalType);
    }

    @Override
    public long getLastModifiedTimeStamp() {
        return lastModifiedTimeStamp;
    }

    void add(BusSpecDefinition config) {
        available = true; // Data is there
        if (config != null) {
            // Builds the per-type list on first use. Duplicate entries are not checked, so adding
            // the same definition twice stores it twice.
            List<BusSpecDefinition> buslistConfigs = buslistConfigMap.get(config.getSignalType().toString());
            if (buslistConfigs == null) {
                buslistConfigs = new ArrayList<BusSpecDefinition>();
                buslistConfigs.add(config);
                buslistConfigMap.put(config.getSignalType().toString(), buslistConfigs);
            } else {
                buslistConfigs.add(config);
            }
        } 
    }

    /**
     * Logs one INFO line per signal type present in the map, giving its entry count. With an empty
     * map it logs nothing.
     */
    void logEntries() {
        for (String type: buslistConfigMap.keySet()) {
            List<BusSpecDefinition> config = buslistConfigMap.get(type.toString());
            if (config == null) {
                LOG.log(Level.INFO, "SignalType: {0}  entries: {1}", new Object[] { type.toString(), "NONE" });
            } else {
                LOG.log(Level.INFO, "SignalType: {0}  entries: {1}", new Object[] { type.toString(), config.size() });
            }
            
        }
    }

}
