/*
 * Shows one column of a trace message by columnizing the message bytes into key/value pairs and
 * picking the value for this renderer's column key. Columnized messages are cached in static
 * structures that every instance shares, AdditionalMessageCellRenderer included, and MAP_MUTEX
 * guards them. RING_BUFFER keeps the insertion order, so at most MAX_BUFFER_SIZE entries stay
 * cached. clearBuffer empties that shared cache for all renderers at once.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.gui.TraceMessageTable;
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

public class ColumnizedMessageCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Lock for COLUMNIZED_MESSAGE_BUFFER and RING_BUFFER. Every access to either one in these
	 * renderers happens inside it.
	 */
	protected static final Object MAP_MUTEX = new Object();
	protected static final Map<Message, ColumnizedMessage> COLUMNIZED_MESSAGE_BUFFER = new HashMap<Message, ColumnizedMessage>();
	protected static final int MAX_BUFFER_SIZE = 100;
	protected static final LinkedList<Message> RING_BUFFER = new LinkedList<>();

	private final MessageConverter converter;
	private final ColumnKey colKey;
	private final Color highlightColor;

	public ColumnizedMessageCellRenderer(ColumnKey keyName, OnlineSessionObserver observer) {
		this.colKey = keyName;
		converter = OMMessageConverter.createOMMessageConverter(observer);
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		highlightColor = new Color(255, 221, 0);
	}


	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		if (!(table instanceof TraceMessageTable)){
			setText("");
			return this;
		}

		// Black is only a default. For Message values, getColumnText replaces both colours with
		// those of the message type, and the selection branch below then overwrites the
		// background.
		setForeground(Color.BLACK);

		if (value instanceof Message) {
			Message msg = (Message) value;
			setText(getColumnText(msg));
		}

		TraceMessageTable tmTable = (TraceMessageTable) table;
		if (isSelected && tmTable.getHighlightCol() == column && tmTable.getHighlightRow() == row) {
			setBackground(highlightColor);
		} else if (isSelected) {
			setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
		} else {
			setBackground(UIManager.getDefaults().getColor("List.background"));
		}

		return this;
	}

	public static void clearBuffer(){
		synchronized (MAP_MUTEX) {
			COLUMNIZED_MESSAGE_BUFFER.clear();
			RING_BUFFER.clear();
		}
	}


	/**
	 * Returns an empty string for string messages. Any other message is columnized the first time
	 * it is seen, and this column's value is then read from the cached result. The method also
	 * sets foreground and background from the message type, so callers get those colours as a side
	 * effect.
	 */
	public String getColumnText(Message msg){

		setForeground(msg.getType().getForeGroundColor());
		setBackground(msg.getType().getBackGroundColor());

		if (msg.getType().isStringMessage()) {
			return "";
		} else {
			synchronized (MAP_MUTEX) {
				if (!COLUMNIZED_MESSAGE_BUFFER.containsKey(msg)) {
					KeyValueListImpl list = converter.columnize(msg.getByteArray());
					ColumnizedMessage columnizedMsg = ColumnizedMessage.getForNormalMessage(msg, list);
					COLUMNIZED_MESSAGE_BUFFER.put(msg, columnizedMsg);

					RING_BUFFER.add(msg);
					// The 101st insert removes the oldest cached message, so the shared cache
					// never holds more than 100 entries.
					if (RING_BUFFER.size() > MAX_BUFFER_SIZE) {
						COLUMNIZED_MESSAGE_BUFFER.remove(RING_BUFFER.remove());
					}

				}
			}

			String columnValue;

			synchronized (MAP_MUTEX) {
				columnValue = COLUMNIZED_MESSAGE_BUFFER.get(msg).getValueOf(this.colKey);
			}
			return columnValue;
		}
	}

}
