package de.braveto.bpng.client.onlinemonitor.phystatus;

import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.List;

/**
 * This class represents a TJA1100 register (as defined in the datasheet)
 * together with the information if and what bits are set
 *
 */
public class TJA1100Register {
    
    private int index;
    private String name;
    private RegisterGroup group;
    private int value;
    /**
     * Fixed per register. decodeValue calls it directly, so a null decoder throws
     * NullPointerException.
     */
    private final RegisterValueDecoder decoder;
    
    
    public TJA1100Register(int index, String name, RegisterGroup group, int value, RegisterValueDecoder decoder) {
        this.index = index;
        this.name = name;
        this.group = group;
        this.value = value;
        this.decoder = decoder;
    }
    
    /**
     * Each call decodes afresh from the stored value and adds no caching.
     */
    public List<KeyValuePair> decodeValue() {
        return this.decoder.decode(value);
    }

}
