/*
 * Orders monitor messages by one chosen column, so a message list can be sorted by that column's
 * value. Each comparison converts both messages' raw bytes into key/value columns with a converter
 * built for the given session observer. It wraps them as columnized messages and compares the two
 * values stored under the key.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.util.Comparator;

public class ColumnizedMessageComparator implements Comparator<Message> {

    private final MessageConverter converter;
    private final ColumnKey key;

    public ColumnizedMessageComparator(ColumnKey key, OnlineSessionObserver observer) {
        converter = OMMessageConverter.createOMMessageConverter(observer);
        this.key = key;
    }

    @Override
    public int compare(Message o1, Message o2) {

        // Columnizing happens on every call and is not cached, so a sort converts each message
        // many times.
        KeyValueListImpl list = converter.columnize(o1.getByteArray());
        ColumnizedMessage m1 = ColumnizedMessage.getForNormalMessage(o1, list);

        KeyValueListImpl list2 = converter.columnize(o2.getByteArray());
        ColumnizedMessage m2 = ColumnizedMessage.getForNormalMessage(o2, list2);
        
        return m1.getValueOf(key).compareTo(m2.getValueOf(key));
    }
   
}
