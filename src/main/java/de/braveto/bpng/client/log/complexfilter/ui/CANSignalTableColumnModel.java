/*
 * Builds the three columns of the CAN signal table. Each is 90 pixels wide, bound to model indices
 * 0, 1 and 2 in that order, and headed with the same localized keys the table model uses.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.openide.util.NbBundle;

public class CANSignalTableColumnModel extends DefaultTableColumnModel {

  public CANSignalTableColumnModel() {
    int colIndex = 0;

    TableColumn col0 = new TableColumn(colIndex++, 90);
    col0.setHeaderValue(NbBundle
            .getMessage(CANSignalTableColumnModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnSignal"));
    // Each column gets its own renderer instance because the renderer is a label that keeps state
    // between calls.
    col0.setCellRenderer(new CANSignalCellRenderer());
    col0.setResizable(true);

    TableColumn col1 = new TableColumn(colIndex++, 90);
    col1.setHeaderValue(NbBundle
            .getMessage(CANSignalTableColumnModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnChannel"));
    col1.setResizable(true);
    col1.setCellRenderer(new CANSignalCellRenderer());

    TableColumn col2 = new TableColumn(colIndex++, 90);
    col2.setHeaderValue(NbBundle
            .getMessage(CANSignalTableColumnModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnID"));
    col2.setCellRenderer(new CANSignalCellRenderer());


    this.addColumn(col0);
    this.addColumn(col1);
    this.addColumn(col2);
  }
}
