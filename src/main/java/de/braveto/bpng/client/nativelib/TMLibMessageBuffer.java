/*
 * Caches native message handles built by the library from byte arrays, and frees each handle in
 * the library once it leaves the cache. getTMLibMsgBase asks the library for a handle only on a
 * miss. The access-ordered map drops the least recently used entry once more than 100 are held.
 * clear frees all remaining handles, and both methods hold one static lock.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class handles a buffer of TMLibMsgBase pointers. When the buffer is
 * full it throws out the least recently used pointer and calls
 * releaseTMLibMsgBase in the library.
 *
 */
public class TMLibMessageBuffer {

    private final int MAX_NUM_MSGS_IN_CACHE = 100;
    private final TMLibMsgMap buffer = new TMLibMsgMap(MAX_NUM_MSGS_IN_CACHE);

    /**
     * Static lock guarding every read and write of buffer.
     */
    private static final Object mutex = new Object();

    private static TMLibMessageBuffer INSTANCE = null;

    private TMLibMessageBuffer() {
    }

    public static TMLibMessageBuffer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TMLibMessageBuffer();
        }
        return INSTANCE;
    }
    
    public Pointer getTMLibMsgBase(byte[] ba) {
        synchronized (mutex) {                        
            // Arrays compare by identity, so only the same array instance hits; an equal copy
            // creates a second handle.
            if (!buffer.containsKey(ba)) {
                Pointer tmLibMsgBase = BpngClientLibInterface.BpngClientLibrary.INSTANCE.getTMLibMsgBase(ba, ba.length);
                // On the 101st distinct key this put evicts and frees the least recently used
                // handle.
                buffer.put(ba, tmLibMsgBase);
            }
            // In access order this get also marks the entry most recently used.
            return buffer.get(ba);
        }
    }
    
    public void clear() {
        synchronized (mutex) {
            // LinkedHashMap.clear does not call removeEldestEntry, so the handles are freed here
            // first.
            for (Pointer p : buffer.values()) {
                BpngClientLibInterface.BpngClientLibrary.INSTANCE.releaseTMLibMsgBase(p);
            }
            buffer.clear();
        }
    }

    private static class TMLibMsgMap extends LinkedHashMap<byte[], Pointer> {

        private final int maxSize;

        public TMLibMsgMap(int maxSize) {
            // accessOrder true makes the eldest entry the least recently accessed one.
            super(maxSize, 0.75f, true);
            this.maxSize = maxSize;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<byte[], Pointer> eldest) {
            // Runs after every insertion, so size exceeds maxSize by at most one and one entry
            // goes per put.
            boolean remove = size() > maxSize;
            if (remove) {
                Pointer p = eldest.getValue();
                BpngClientLibInterface.BpngClientLibrary.INSTANCE.releaseTMLibMsgBase(p);
            }
            return remove;
        }
    };

}
