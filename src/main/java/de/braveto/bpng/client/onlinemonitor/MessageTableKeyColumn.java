/*
 * Key column whose cells are drawn by a renderer built from its key and the session observer.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.renderer.ColumnizedMessageCellRenderer;

public class MessageTableKeyColumn extends MessageTableColumn {

	public MessageTableKeyColumn(int index, ColumnKey columnKey, OnlineSessionObserver observer) {
		super(index, columnKey);
		setCellRenderer(new ColumnizedMessageCellRenderer(columnKey,observer));
	}

}
