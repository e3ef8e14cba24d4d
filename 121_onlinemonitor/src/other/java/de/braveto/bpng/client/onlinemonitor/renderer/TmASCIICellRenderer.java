/*
 * Renders trace table cells as text in a monospaced font. Warning and error content is shown
 * directly, while trace bytes are converted to the TMASC format. Conversions are memoised in a map
 * bounded to 200 entries by a FIFO list, and clearBuffer empties both. While rendering, the widest
 * preferred text width seen so far is tracked and pushed to every column headed "Message".
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.TraceMessageTable;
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

public class TmASCIICellRenderer extends DefaultTableCellRenderer {

    private double maxWidth;
    /**
     * Keyed by Message; since Message defines no equals or hashCode, entries match by object
     * identity.
     */
    private final Map<Message, String> tmAsciiBuffer;
    /**
     * Records insertion order so the oldest cached conversion is evicted first; it always holds
     * exactly the keys of tmAsciiBuffer, since both are added to, removed from and cleared
     * together.
     */
    private final LinkedList<Message> ringBuffer;
    private final int maxBufferSize = 200;
    private final MessageConverter converter;
    private final Color highlightColor;

    public TmASCIICellRenderer(final OnlineSessionObserver observer) {
        ringBuffer = new LinkedList<Message>();
        tmAsciiBuffer = new HashMap<Message, String>();
        converter = OMMessageConverter.createOMMessageConverter(observer);
        maxWidth = 0;
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        highlightColor = new Color(0x00ffdd00);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        // Cells of any other table get empty text, since the highlight and column lookups below
        // need a TraceMessageTable.
        if (!(table instanceof TraceMessageTable)) {
            setText("");
            return this;
        }

        TraceMessageTable traceTable = (TraceMessageTable) table;

        if (value instanceof Message) {
            Message msg = (Message) value;
            setForeground(msg.getType().getForeGroundColor());
            setBackground(msg.getType().getBackGroundColor());

            if (msg.getType().isStringMessage()) {
                setText(msg.getContentString());
            } else {
                // Only uncached messages are converted; adding the 201st entry removes the oldest
                // from both the list and the map, so at most 200 conversions are held.
                if (!tmAsciiBuffer.containsKey(msg)) {
                    String convertedMessage = converter.convertMessage(msg.getByteArray(), "TMASC");
                    tmAsciiBuffer.put(msg, convertedMessage);
                    ringBuffer.add(msg);
                    if (ringBuffer.size() > maxBufferSize) {
                        tmAsciiBuffer.remove(ringBuffer.remove());
                    }
                }

                setText(tmAsciiBuffer.get(msg));
            }
        } else {
            setForeground(Color.BLACK);
        }

        final TraceMessageTable tmTable = ((TraceMessageTable) table);

        // The exact highlighted cell gets the highlight colour only while selected. Other selected
        // cells use the look-and-feel list selection colour, and unselected cells keep their type
        // colour.
        if (isSelected && tmTable.getHighlightCol() == column && tmTable.getHighlightRow() == row) {
            setBackground(highlightColor);
        } else if (isSelected) {
            setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        }

        double width = getPreferredSize().getWidth();

        // maxWidth only grows, so the column is widened to fit the longest text seen plus 10
        // pixels but never shrinks.
        if (width > maxWidth) {
            maxWidth = width;
            for (int i = 0; i < traceTable.getColumnModel().getColumnCount(); i++) {
                if ("Message".equals(traceTable.getColumnModel().getColumn(i).getHeaderValue())) {
                    traceTable.getColumnModel().getColumn(i).setPreferredWidth((int) maxWidth + 10);
                }
            }
        }

        return this;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    public void clearBuffer() {
        tmAsciiBuffer.clear();
        ringBuffer.clear();
    }

}
