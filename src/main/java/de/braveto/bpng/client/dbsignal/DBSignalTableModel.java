/*
 * Table model over a list of signals with four columns: identifier, sender, message and name. Each
 * cell is a set of strings collected from the signal's position fields.
 */
package de.braveto.bpng.client.dbsignal;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class DBSignalTableModel<T extends StandardDBSignal<? extends PositionField>> extends AbstractTableModel {

	/**
	 * The list is held by reference, not copied, so update clears and refills the same list the
	 * caller passed in.
	 */
	private final List<T> signals;

	public DBSignalTableModel(final List<T> signals) {
		this.signals = signals;
	}

	/**
	 * Takes a model row; when the JTable is sorted, the view row must be converted first.
	 */
	public T getDBSignal(final int modelRow) {
		return this.signals.get(modelRow);
	}

	@Override
	public int getRowCount() {
		return this.signals.size();
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {

		// Each cell is a HashSet, so a signal in two messages of one sender lists that sender
		// once, and the order of several values is not fixed. Identifier 0x1A prints as 0x01A, and
		// a column index above 3 yields an empty set.
		final T currentSignal = this.signals.get(rowIndex);

		final Set<String> values = new HashSet<>();
		if (currentSignal != null) {
			switch (columnIndex) {
			case 0:// Identifier column

				for (final PositionField positionField : currentSignal.getPositionList()) {
					values.add(String.format("0x%03X", positionField.getIdentifier()));
				}
				break;
			case 1:// Senders column

				for (final PositionField positionField : currentSignal.getPositionList()) {
					values.add(positionField.getSenderName());
				}
				if (values.isEmpty()) {
					values.add(NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.unknownNode.text"));
				}
				break;
			case 2:// Message column

				for (final PositionField positionField : currentSignal.getPositionList()) {
					values.add(positionField.getMessage());
				}

				// if signals belongs to no message, show "unknownFrame"
				if (values.isEmpty()) {
					values.add(NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.unknownFrame.text"));
				}
				break;
			case 3:// SignalName column

				values.add(currentSignal.getName());
				break;
			}
		} else {
			values.add("Error");
		}
		return values;
	}

	public void update(final List<T> newSignalList) {
		// newSignalList must be a different list from the one held, because clearing first would
		// also empty the source.
		this.signals.clear();
		this.signals.addAll(newSignalList);

		this.fireTableDataChanged();
	}

	@Override
	public String getColumnName(final int column) {
		switch (column) {
		case 0:
			return NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.colID.text");
		case 1:
			return NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.colNode.text");
		case 2:
			return NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.colFrame.text");
		case 3:
			return NbBundle.getMessage(DBSignalTableModel.class, "DBSignalTableModel.colSignal.text");
		default:
			return "";
		}
	}
}
