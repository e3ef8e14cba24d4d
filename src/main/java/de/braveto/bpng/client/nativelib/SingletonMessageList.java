/*
 * A MessageList with no entries: getSize reports zero and hasPduMessages is false.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

public class SingletonMessageList implements MessageList {

    @Override
    public int getSize() {
        return 0;
    }
    
    @Override
    public Pointer getMessage(int index) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
    
    @Override
    public Pointer getOriginalMessage() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public boolean hasPduMessages() {
        return false;
    }

    /**
     * The class keeps no state, so there is nothing to free.
     */
    @Override
    public void release() {
        
    }
    
}
