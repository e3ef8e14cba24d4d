package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

/**
 * One key and value string pair, for example one column of a columnized or resolved message.
 */
public class KeyValuePair {

    /**
     * Neither constructor checks for null, so either field may be null. Because the fields are
     * final, a pair never changes after construction.
     */
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Copies key and value out of a native key/value list entry; the entry itself is not kept, so
     * the list may be released afterwards.
     */
    public KeyValuePair(Pointer entry) {
        this(BpngClientLibInterface.BpngClientLibrary.INSTANCE.keyValueGetKey(entry),
                BpngClientLibInterface.BpngClientLibrary.INSTANCE.keyValueGetVal(entry));
    }
}
