package de.braveto.bpng.client.onlinemonitor.phystatus;

import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the value and the symbols of a register of a decoded status report.
 * To make it work as usual key value pair (the table view model relays on that) we subclass
 * KeyValuePair. Additionally we maintain a list of KeyValuePairs that hold symbol names 
 * and their values ("set"/"not set", i.e.)
 *
 */
public class DecodedRegisterValue extends KeyValuePair {
    
    /**
     * Empty until setSymbols is called. setSymbols stores the given list as is, so later changes
     * to that list show through here.
     */
    private List<KeyValuePair> symbols = new ArrayList<>();

    public DecodedRegisterValue(String key, String value) {
        super(key, value);
    }
    
    public void setSymbols(List<KeyValuePair> symbols) {
        this.symbols = symbols;
    }
    
    public List<KeyValuePair> getSymbols() {
        return this.symbols;
    }

}
