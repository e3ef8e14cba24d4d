/*
 * Shows, for one trace table row, the fields of a message that no displayed column already shows,
 * as a single line of text. Non-string messages are first columnized through the shared static
 * cache of ColumnizedMessageCellRenderer. The leftover key/value pairs are then joined into a
 * string, which is kept in a per-instance cache capped at MAX_BUFFER_SIZE entries. String messages
 * show their own content. clear empties only the per-instance cache, not the shared one.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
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
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Renders those parts of a message that are not shown in the displayed columns.
 * The rest message buffer is not synchronized.
 */
public class AdditionalMessageCellRenderer extends ColumnizedMessageCellRenderer {

	/**
	 * Per-instance cache from message to its joined rest text. ringBuffer keeps the insertion
	 * order, so the oldest entry is evicted once more than MAX_BUFFER_SIZE messages are held.
	 */
	private final Map<Message, String> restMessageBuffer;
	private final LinkedList<Message> ringBuffer;
	private final MessageConverter converter;
	/**
	 * Columns whose values are left out of the rest text. The list is read on each cache miss, so
	 * a change to it affects only messages that are not yet cached.
	 */
	private final List<ColumnKey> displayedColumns;
	private final boolean isSourceChanneltable;
	private final Color highlightColor;

	public AdditionalMessageCellRenderer(List<ColumnKey> displayedColumns, boolean isSourceChannelTable, OnlineSessionObserver observer) {
		super(ColumnKey.UNDEF, observer);
		isSourceChanneltable = isSourceChannelTable;
		this.displayedColumns = displayedColumns;
		this.ringBuffer = new LinkedList<>();
		this.restMessageBuffer = new HashMap<>();
		converter = OMMessageConverter.createOMMessageConverter(observer);
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		highlightColor = new Color(255, 221, 0);
	}


	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {

		// Cells of any table other than TraceMessageTable are blanked, whichever table kind this
		// renderer was built for. The cast further down depends on this check.
		if(!isSourceChanneltable){
			if (!(table instanceof TraceMessageTable)){
				setText("");
				return this;
			}
		}else{
			if (!(table instanceof TraceMessageTable)){
				setText("");
				return this;
			}
		}

		if (value instanceof Message) {
			Message msg = (Message) value;

			setForeground(msg.getType().getForeGroundColor());
			setBackground(msg.getType().getBackGroundColor());

			if (msg.getType().isStringMessage()) {
				setText(msg.getContentString());
			} else {

				if (!restMessageBuffer.containsKey(msg)) {

					ColumnizedMessage columnizedMsg;
					// Shares the static columnized cache with ColumnizedMessageCellRenderer, so
					// the same lock guards it, and its ring buffer evicts the oldest entries.
					synchronized (MAP_MUTEX) {
						if (!COLUMNIZED_MESSAGE_BUFFER.containsKey(msg)) {
							KeyValueListImpl list = converter.columnize(msg.getByteArray());
							ColumnizedMessage cmsg = ColumnizedMessage.getForNormalMessage(msg, list);
							COLUMNIZED_MESSAGE_BUFFER.put(msg, cmsg);
							RING_BUFFER.add(msg);
							if (RING_BUFFER.size() > MAX_BUFFER_SIZE) {
								COLUMNIZED_MESSAGE_BUFFER.remove(RING_BUFFER.remove());
							}
						}
						columnizedMsg = COLUMNIZED_MESSAGE_BUFFER.get(msg);
					}

					StringBuilder restMessage = new StringBuilder();

					// Pairs whose column is displayed are skipped. A pair with an empty key adds
					// only its value. Any other pair adds the column label, or the raw key if the
					// label is empty, followed by the value in brackets. For example, a hidden key
					// with label L and value 7 adds "L [7] ".
					for(KeyValuePair pair : columnizedMsg){
						
						ColumnKey colKey = ColumnKey.fromString(pair.key);
						if(!displayedColumns.contains(colKey)){
							if(pair.key.isEmpty()){
								restMessage.append(pair.value);
							}else{
								if(!colKey.getLabel().isEmpty()){
									restMessage.append(colKey.getLabel());
								}else{
									restMessage.append(pair.key);
								}
								restMessage.append(" [").append(pair.value).append("] ");
							}
						}
					}

					this.restMessageBuffer.put(msg, restMessage.toString());
					ringBuffer.add(msg);
					// With MAX_BUFFER_SIZE at 100, adding the 101st message evicts the first one
					// inserted.
					if (ringBuffer.size() > MAX_BUFFER_SIZE) {
						this.restMessageBuffer.remove(ringBuffer.remove());
					}

				}

				setText(restMessageBuffer.get(msg));
			}
		} else {
			setForeground(Color.BLACK);
		}

		// The cast holds because the guard at the top returned for every other table type.
		TraceMessageTable tmTable = (TraceMessageTable) table;
		// A selected cell at the table's highlight row and column gets highlightColor, and any
		// other selected cell gets the look-and-feel selection colour. Unselected cells keep the
		// colour set earlier.
		if (isSelected && tmTable.getHighlightCol() == column && tmTable.getHighlightRow() == row) {
			setBackground(highlightColor);
		} else if (isSelected) {
			setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
		}


		return this;
	}

	public void clear() {
		restMessageBuffer.clear();
		ringBuffer.clear();
	}
}
