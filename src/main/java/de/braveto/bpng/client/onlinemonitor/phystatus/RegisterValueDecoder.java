package de.braveto.bpng.client.onlinemonitor.phystatus;

import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.List;

/**
 * Common interface for classes that decode register values into a list
 * of symbol name/value pairs
 *
 */
public interface RegisterValueDecoder {
    
    /**
     * Turns a raw register value into symbol name/value pairs, one pair per symbol.
     */
    List<KeyValuePair> decode (int value);
    
}
