package de.braveto.bpng.client.app.validation;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.netbeans.validation.api.Problem;

/**
 * Shows the cells that have a problem in the last validation of a {@link TableValidatorGroup} in
 * the colour of the problem's severity, with the message as tool tip.
 */
public class TableValidatorCellRenderer extends DefaultTableCellRenderer {

    private final TableValidatorGroup group;

    public TableValidatorCellRenderer(final TableValidatorGroup group) {
        this.group = group;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // The default text and colours are set first, then overridden by the problem marking.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Problems are stored by model indices. Converting the view indices keeps the marks on the
        // right cells after sorting or moving columns.
        final Problem problem = group.getProblem(table.convertRowIndexToModel(row),
                table.convertColumnIndexToModel(column));
        ValidatingCellRenderer.showProblem(this, table, isSelected, problem);
        return this;
    }
}
