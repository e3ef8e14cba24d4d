/*
 * Renders every cell of the CAN signal table with one reused label. A plain string is shown as is,
 * in italic in column 1. A signal entry shows its name, its 1-based channel or its hex CAN ID,
 * depending on the column. Any other value gets empty text.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.CanDBSignalEntry;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CANSignalCellRenderer extends JLabel implements TableCellRenderer {

  static int COLUMN_INDEX_NAME = 0;
  static int COLUMN_INDEX_CHANNEL = 1;
  static int COLUMN_INDEX_ID = 2;

  public CANSignalCellRenderer() {
    super();
    setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column) {

    if (value instanceof String) {

      if (column == 1) {
        this.setFont(new Font("Tahoma", Font.ITALIC, 11));
      } else {
        this.setFont(new Font("Tahoma", Font.PLAIN, 11));
      }
      this.setText((String) value);
      this.setBackground(table.getBackground());
      this.setForeground(table.getForeground());
      return this;
    } else if (!(value instanceof CanDBSignalEntry)) {
      setText("");
      return this;
    }

    CanDBSignalEntry signal = (CanDBSignalEntry) value;

    // The same label is returned for every cell, so each property is reset first; otherwise text
    // or a tooltip from a previous cell would carry over.
    setFont(new Font("Tahoma", Font.PLAIN, 11));
    setText("");
    setIcon(null);
    setToolTipText(null);

    if (column == COLUMN_INDEX_NAME) {
      setText(" " + signal.getCanDBSignal().getName());
    } else if (column == COLUMN_INDEX_ID) {
      // For example, CAN ID 291 shows as " 0x123".
      setText(" " + "0x" + Integer.toHexString(signal.getCanDBSignal().getCanID()));
    } else if (column == COLUMN_INDEX_CHANNEL) {
      // The channel is stored zero-based, so channel 0 shows as " 1".
      setText(" " + (signal.getChannel() + 1));
    }

    // Selection is reflected only by the background; the foreground is left as set for earlier
    // cells.
    if (isSelected) {
      setBackground(table.getSelectionBackground());
    } else {
      setBackground(table.getBackground());
    }
    return this;
  }
}
