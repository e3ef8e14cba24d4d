/*
 * Keeps messages sorted by key in a TreeMap and adds a row index for each key, so a table can
 * fetch the message at a given position in sorted order. The index map is rebuilt under a lock
 * whenever a key is new.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

class MessageMap extends TreeMap<String, Message> {
    private final Map<Integer, String> indexKeyMap = new HashMap<>();

    private final Object mutex = new Object();

    private final OnlineSessionObserver sessionObserver;


    public MessageMap(final OnlineSessionObserver sessionObserver) {
        this.sessionObserver = sessionObserver;
    }


    @Override
    public Message put(final String key, final Message value) {
        final Message msg;
        synchronized (mutex) {
            // Replacing the message of an existing key keeps the order, so the index is rebuilt
            // only for new keys; for example, keys B and D map 0 to B and 1 to D, and putting C
            // remaps them to 0 B, 1 C, 2 D.
            boolean newAdded = !super.containsKey(key);
            msg = super.put(key, value);
            if (newAdded) {
                final Iterator<String> iterator = super.keySet().iterator();
                indexKeyMap.clear();
                int cnt = 0;
                while (iterator.hasNext()) {
                    indexKeyMap.put(cnt, iterator.next());
                    ++cnt;
                }
            }
        }
        return msg;
    }


    @Override
    public void clear() {
        synchronized (mutex) {
            super.clear();
            indexKeyMap.clear();
        }
    }


    public Message getMessageAt(final int index) {
        final String key;
        synchronized (mutex) {
            key = indexKeyMap.get(index);
        }

        // An index with no key, such as one past the last row or any index after clear, yields a
        // placeholder warning message with empty text instead of null.
        if (key == null) {
            return Message.createWarningMessage("", Integer.toString(Integer.MAX_VALUE), this.sessionObserver);
        }

        synchronized (mutex) {
            return super.get(key);
        }
    }
}
