/*
 * Wraps a string key and value as a KeyValuePair under this type.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValuePair;

public class ResolvedSignal extends KeyValuePair {
    public ResolvedSignal(String key, String valString){
        super(key, valString);
    }
}
