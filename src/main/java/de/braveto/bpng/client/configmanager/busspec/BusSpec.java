package de.braveto.bpng.client.configmanager.busspec;

import java.util.Collections;
import java.util.List;

public interface BusSpec {

    /**
     * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. It is stored as a long because it
     * does not fit in an int.
     */
    static final long DEFAULT_CONTAINER_ID = 4294967295l;
    
    /**
     * Null object for callers that must not get null. It reports itself as not available and gives
     * an empty, immutable list for every signal type.
     */
    public static BusSpec EMPTY = new BusSpec() {
        @Override
        public boolean isAvailable() {
            return false;
        }
        
        @Override
        public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType) {
            return Collections.<BusSpecDefinition>emptyList();
        }

        @Override
        public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType, List<String> protcolListFilter) {
            return Collections.<BusSpecDefinition>emptyList();
        }

        @Override
        public BusSpecDefinition findBuslistDefinition(BusSpecDefinition.SIGNAL_TYPE signalType, long containerID) {
            return null;
        }

        @Override
        public long getLastModifiedTimeStamp() {
            return 0;
        }
    };
    
    /**
     * Check if this instance represents valid information. This can be used when a caller would
     * normally use {@code null} return values instead of allowing return values.
     * 
     * @return {@code true} if the instance represents valid information
     */
    public boolean isAvailable();
    
    /**
     * Returns the bus list entries for one signal type.
     */
    public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType);

    /**
     * Returns the serial or Ethernet entries whose protocol is in the filter; for other signal
     * types, all entries of the type.
     */
    public List<BusSpecDefinition> getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE signalType, List<String> protcolListFilter);

    /**
     * @return the entry of this type with this container ID, null if there is none
     */
    public BusSpecDefinition findBuslistDefinition(BusSpecDefinition.SIGNAL_TYPE signalType, long containerID);

    /**
     * @return the modification time of the bus spec file the entries were read from
     */
    public long getLastModifiedTimeStamp();
}
