package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValuePair;

/**
 * Marks a resolved entry as a signal, so the details pane shows it in the separate signal column.
 */
class ResolvedSignal extends KeyValuePair{
    
    /**
     * Constructor.
     * Wraps KeyValuePair constructor.
     * @param key the key to identify the value
     * @param valString the value to store
     */
    public ResolvedSignal(String key, String valString) {
        super(key, valString);
    }
    
}
