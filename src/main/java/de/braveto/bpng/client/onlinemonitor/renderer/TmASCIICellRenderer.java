/*
 * Shows the text form of trace messages, obtained by converting their bytes with the "TMASC"
 * format of the message converter. Each instance caches one conversion per message and evicts the
 * oldest once more than 200 are held. It also widens any column whose identifier is "Message" to
 * fit the widest cell seen so far. String messages show their own content and skip the converter.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.gui.TraceMessageTable;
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

    /**
     * Widest preferred cell width seen so far. It only grows, and clearBuffer does not reset it.
     */
    private double maxWidth;
    /**
     * Conversion cache, not synchronized. ringBuffer records the insertion order used for
     * eviction, so the two always hold the same messages.
     */
    private final Map<Message, String> tmAsciiBuffer;
    private final LinkedList<Message> ringBuffer;
    private final int maxBufferSize;
    private final MessageConverter converter;
    private final Color highlightColor;

    public TmASCIICellRenderer(OnlineSessionObserver observer) {
        this.maxBufferSize = 200;
        this.ringBuffer = new LinkedList<>();
        this.tmAsciiBuffer = new HashMap<>();
        this.converter = OMMessageConverter.createOMMessageConverter(observer);
        this.maxWidth = 0;
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        highlightColor = new Color(255, 221, 0);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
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
                // Each message is converted only once. With maxBufferSize at 200, the 201st new
                // message evicts the first one inserted.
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

        TraceMessageTable tmTable = (TraceMessageTable) table;
        if (isSelected && tmTable.getHighlightCol() == column && tmTable.getHighlightRow() == row) {
            setBackground(highlightColor);
        } else if (isSelected) {
            setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        }

        // Only a wider cell triggers a resize. Every column whose identifier equals "Message" then
        // gets maxWidth plus 10 pixels, so a 300-pixel cell gives 310.
        double width = this.getPreferredSize().getWidth();
        if (width > maxWidth) {
            maxWidth = width;
            for (int i = 0; i < traceTable.getColumnModel().getColumnCount(); i++) {
                if ("Message".equals(traceTable.getColumnModel().getColumn(i).getIdentifier())) {
                    traceTable.getColumnModel().getColumn(i).setPreferredWidth((int) maxWidth + 10);
                }
            }
        }
        return this;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    /**
     * Drops the cached conversions, so the next paint converts again. The column width stays as it
     * is.
     */
    public void clearBuffer() {
        this.tmAsciiBuffer.clear();
        this.ringBuffer.clear();
    }
}
