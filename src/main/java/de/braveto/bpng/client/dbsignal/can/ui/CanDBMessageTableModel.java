/*
 * Presents a list of CAN messages as a three-column table with no editable cells: ID in hex,
 * sender and message name. The list passed in is the model's storage, so update refills it in
 * place and then tells the table to reload.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.dbsignal.can.CanDBMessage;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

/**
 * Table model over a list of CAN messages: CAN ID (hex, extended IDs end with "x"), sender and
 * message name.
 */
public class CanDBMessageTableModel extends AbstractTableModel {

    private final List<CanDBMessage> messages;

    /**
     * The list is kept, not copied, so update clears and refills it.
     */
    public CanDBMessageTableModel(final List<CanDBMessage> messages) {
        this.messages = messages;
    }

    /**
     * Takes a model index; a table that sorts or filters rows must convert its view index first.
     */
    public CanDBMessage getCanDBMessage(final int modelRow) {
        return messages.get(modelRow);
    }

    @Override
    public int getRowCount() {
        return messages.size();
    }

    @Override
    public int getColumnCount() {
        // Three columns, matching cases 0 to 2 in getValueAt and getColumnName; any other index
        // yields an empty string.
        return 3;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final CanDBMessage message = messages.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return message.getCanIDHex();
            case 1:
                return message.getSenderName();
            case 2:
                return message.getMessage();
            default:
                return "";
        }
    }

    public void update(final List<CanDBMessage> newMessageList) {
        messages.clear();
        messages.addAll(newMessageList);
        // fireTableDataChanged makes the table reread the row count and every cell, since rows may
        // have been added or removed.
        fireTableDataChanged();
    }

    @Override
    public String getColumnName(final int column) {
        switch (column) {
            case 0:
                return NbBundle.getMessage(CanDBMessageTableModel.class, "CanDBMessageTableModel.colID.text");
            case 1:
                return NbBundle.getMessage(CanDBMessageTableModel.class, "CanDBMessageTableModel.colNode.text");
            case 2:
                return NbBundle.getMessage(CanDBMessageTableModel.class, "CanDBMessageTableModel.colMessage.text");
            default:
                return "";
        }
    }
}
