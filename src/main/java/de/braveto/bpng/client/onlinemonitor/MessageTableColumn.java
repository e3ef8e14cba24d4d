/*
 * Table column that keeps the key it was built for and shows that key's label as its header.
 */
package de.braveto.bpng.client.onlinemonitor;

import javax.swing.table.TableColumn;

public class MessageTableColumn extends TableColumn {

	protected ColumnKey columnKey;

	public MessageTableColumn(int index, ColumnKey columnKey) {
		super(index);
		this.columnKey = columnKey;
		setHeaderValue(columnKey.getLabel());
	}

	public ColumnKey getColumnKey() {
		return this.columnKey;
	}
}
