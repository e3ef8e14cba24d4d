package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer for the online monitor table.
 * Cells can contain several columns.
 * Converter for parsing columns is <code>OMMessageConverter</code>.
 */
public class ColumnizedMessageCellRenderer extends DefaultTableCellRenderer {

    /**
     * Buffer the last columns for reuse.
     */
    protected static final Object mapMutex = new Object();
    /**
     * Shared by every renderer instance and guarded by mapMutex; at most maxBufferSize entries,
     * evicted oldest first through ringBuffer.
     */
    protected static final Map<Message, ColumnizedMessage> columnizedMsgBuffer = new HashMap<>();

    /**
     * Generate a ringbuffer from messages (buffer + list).
     */
    protected static final LinkedList<Message> ringBuffer = new LinkedList<>();

    /**
     * Maximum buffer size.
     */
    protected final int maxBufferSize = 100;

    /*
     * current maximum width of the viewport.
     */
    private final double maxWidth;

    /**
     * Converts the raw message bytes into columns.
     */
    private final MessageConverter converter;
    private final ColumnKey colKey;

    /**
     * Background color of the highlighted cell.
     */
    private final Color highlightColor;

    /**
     * Constructs a cell renderer with the given processing key. This one will be used
     * to set the text (column) for this cell.
     * @param keyName the key name
     * @param observer the current observer
     */
    public ColumnizedMessageCellRenderer(ColumnKey keyName, OnlineSessionObserver observer) {
        this.colKey = keyName;
        converter = OMMessageConverter.createOMMessageConverter(observer);
        maxWidth = 0.0;
        this.setFont(new Font("Monospaced", Font.PLAIN, 12));

        highlightColor = new Color(255, 221, 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // Any other table gets an empty cell, because the highlight check below needs
        // TraceMessageTable's highlight row and column.
        if (!(table instanceof TraceMessageTable)) {
            this.setText("");
            return this;
        }
        // The renderer component is reused for every cell, so the foreground is reset here;
        // getColumnText may override it from the message type.
        this.setForeground(Color.BLACK);
        if (value instanceof Message) {
            Message msg = (Message) value;
            this.setText(getColumnText(msg));
        }

        TraceMessageTable tmTable = (TraceMessageTable) table;
        // The highlight color wins only when the cell is selected and is exactly the table's
        // highlight cell; other selected cells get the look-and-feel list selection color.
        if (isSelected && (tmTable.getHighlightCol() == column) && (tmTable.getHighlightRow() == row)) {
            this.setBackground(highlightColor);
        } else if (isSelected) {
            this.setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        } else {
            this.setBackground(UIManager.getDefaults().getColor("List.background"));
        }

        return this;
    }

    /**
     * Gets the maximum width of the view port.
     * @return double
     */
    public double getMaxWidth() {
        return maxWidth;
    }

    /**
     * Clears the buffer.
     */
    static void clearBuffer() {
        synchronized (mapMutex) {
            columnizedMsgBuffer.clear();
            ringBuffer.clear();
        }
    }

    /**
     * Returns the text to be displayed in the column.
     * @param msg the message that corresponds to the cell
     * @return String the text to be displayed in the column
     */
    public String getColumnText(Message msg) {
        this.setForeground(msg.getType().getForeGroundColor());
        this.setBackground(msg.getType().getBackGroundColor());

        if (msg.getType().isStringMessage()) {
            return msg.getContentString();
        } else {
            // Check-and-insert runs under one lock, so two renderers cannot columnize the same
            // message twice or unbalance the map against ringBuffer.
            synchronized (mapMutex) {
                if (!columnizedMsgBuffer.containsKey(msg)) {
                    KeyValueListImpl list = converter.columnize(msg.getByteArray());
                    ColumnizedMessage columnizedMsg = new ColumnizedMessage(msg, list);
                    columnizedMsgBuffer.put(msg, columnizedMsg);
                    ringBuffer.add(msg);

                    // Eviction keeps map and list in step: with a limit of 100, adding the 101st
                    // message removes the oldest from both.
                    if (ringBuffer.size() > maxBufferSize) {
                        columnizedMsgBuffer.remove(ringBuffer.remove());
                    }
                }
            }
            synchronized (mapMutex) {
                // The entry is re-read under a second lock; if clearBuffer or another insert
                // evicted it between the two blocks, get returns null here.
                return columnizedMsgBuffer.get(msg).getValueOf(colKey);
            }
        }
    }
}
