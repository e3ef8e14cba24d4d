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
}
