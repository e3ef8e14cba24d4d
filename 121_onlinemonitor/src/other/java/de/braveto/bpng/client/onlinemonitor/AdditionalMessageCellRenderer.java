/*
 * Renders one table cell that shows every field of a message that has no table column of its own.
 * String messages show their content directly. Other messages are columnized once by the converter
 * into the parent class's shared buffer, guarded by mapMutex. The leftover fields are then joined
 * into one text, which this renderer caches per message. The shared cache drops its oldest entry
 * beyond maxBufferSize, and the local cache drops its oldest beyond 100. Tables other than
 * TraceMessageTable get an empty cell, and clear() resets only the local cache.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Modified ColumnizedMessageCellRenderer
 * Displays all signals/columns which are not displayed in the separated columns of the table
 * 
 * - the columnized message is kept in the shared buffer of the most recent messages
 * - the displayed (rest) message is stored for the most recent messages
 */
public class AdditionalMessageCellRenderer extends ColumnizedMessageCellRenderer {

    /**
     * Holds the joined leftover text per message; ringBuffer records insertion order so the oldest
     * key can be evicted.
     */
    private final Map<Message, String> restMessageBuffer;
    private final LinkedList<Message> ringBuffer;
    private final MessageConverter converter;
    /**
     * Fields whose ColumnKey is in this list already have their own column and are left out of the
     * text.
     */
    private final  List<ColumnKey> displayedColumns;
    private final boolean isSourceChanneltable;
    private final Color highlightColor;

    public AdditionalMessageCellRenderer(List<ColumnKey> displayedColumns,
            boolean isSourceChannelTable, OnlineSessionObserver obs) {
        
        // ColumnKey.UNDEF is passed because this renderer covers many fields rather than one
        // column.
        super(ColumnKey.UNDEF, obs);
        isSourceChanneltable = isSourceChannelTable;
        this.displayedColumns = displayedColumns;
        ringBuffer = new LinkedList<>();
        restMessageBuffer = new HashMap<>();
        converter = OMMessageConverter.createOMMessageConverter(obs);
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        highlightColor = new Color(255, 221, 0);
    }


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        // Both branches give an empty cell to any table that is not a TraceMessageTable, whatever
        // isSourceChanneltable is, so the cast to TraceMessageTable below only runs on matching
        // tables.
        if(!isSourceChanneltable & !(table instanceof TraceMessageTable)) {
            
            setText("");
            return this;
            
        } else if(isSourceChanneltable & !(table instanceof TraceMessageTable)) {
            
            setText("");
            return this;
        }       

        if (value instanceof Message) {
            final Message msg = (Message) value;
            setForeground(msg.getType().getForeGroundColor());
            setBackground(msg.getType().getBackGroundColor());

            if (msg.getType().isStringMessage()) {
                setText(msg.getContentString());
            } else {
                
                // The text is built only on a miss, so a message rendered again reuses its stored
                // text.
                if(!restMessageBuffer.containsKey(msg)) {
                    
                    ColumnizedMessage columnizedMsg;
                    
                    // The columnized buffer and its ring are shared through the parent class, so
                    // every read and update happens under mapMutex.
                    synchronized(mapMutex) {
                        
                        if(!columnizedMsgBuffer.containsKey(msg)) {

                            KeyValueListImpl list = converter.columnize(msg.getByteArray());
                            ColumnizedMessage cmsg = new ColumnizedMessage(msg, list);
                            columnizedMsgBuffer.put(msg, cmsg);
                            ColumnizedMessageCellRenderer.ringBuffer.add(msg);
                            // Once the shared ring exceeds maxBufferSize, remove() takes the
                            // oldest message and its columnized entry is dropped with it.
                            if (ColumnizedMessageCellRenderer.ringBuffer.size() > maxBufferSize) {
                                columnizedMsgBuffer.remove(ColumnizedMessageCellRenderer.ringBuffer.remove());
                            }
                        }
                        
                        // Read inside the lock so another renderer cannot evict the entry between
                        // the put and this get.
                        columnizedMsg = columnizedMsgBuffer.get(msg);
                    }
                    
                    // Collect all columns which are not displayed separately
                    StringBuilder restMessage = new StringBuilder();
                    for (int i = 0; i < columnizedMsg.size(); ++i) {
                        KeyValuePair pair = columnizedMsg.get(i);
                        ColumnKey colKey = ColumnKey.fromString(pair.key);
                            
                        if(!displayedColumns.contains(colKey)) {
                            
                            // A field with an empty key appends its value as is. Otherwise the
                            // field is written as "Label [value] " only if its ColumnKey has a
                            // non-empty label; fields with unlabelled keys are dropped. For
                            // example, a key labelled ID with value 0x12 gives "ID [0x12] ".
                            if (pair.key.isEmpty()) {
                                restMessage.append(pair.value);
                            }
                            else if (!colKey.getLabel().isEmpty()) {
                                restMessage.append(colKey.getLabel()).append(" [").append(pair.value).append("] ");
                            }
                        }
                    }
                    
                    restMessageBuffer.put(msg, restMessage.toString());
                    ringBuffer.add(msg);
                    // When the 101st distinct message arrives, the oldest message is removed from
                    // both the ring and the text map.
                    if(ringBuffer.size() > 100) {
                        restMessageBuffer.remove(ringBuffer.remove());
                    }                    
                }

                setText(restMessageBuffer.get(msg));           
            }

        } else {
            setForeground(Color.BLACK);
        }

        TraceMessageTable tmTable = (TraceMessageTable) table;
        // A selected cell that matches the table's highlight row and column turns yellow. Other
        // selected cells use the look-and-feel selection color, and unselected cells keep the
        // message type's background.
        if (isSelected && tmTable.getHighlightCol() == column && tmTable.getHighlightRow() == row) {
            setBackground(highlightColor);
        } else if (isSelected) {
            setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        }
        return this;
    }

    /**
     * The columnized messages in the parent's shared buffer are left in place.
     */
    public void clear() {
        restMessageBuffer.clear();
        ringBuffer.clear();
    }
}
