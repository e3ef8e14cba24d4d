/*
 * Runs each given text validator on the cell's text into one shared Problems and colours the cell
 * by the lead problem. The static showProblem is also used by the table validator group's
 * renderer, and it resets cells that have no problem.
 */
package de.braveto.bpng.client.app.validation;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 * Checks the text of each rendered cell with the given validators and shows a cell with a problem
 * in the colour of the problem's severity, with the message as tool tip.
 */
public class ValidatingCellRenderer extends DefaultTableCellRenderer {

    private final Validator<String>[] validators;

    @SafeVarargs
    public ValidatingCellRenderer(final Validator<String>... validators) {
        this.validators = validators;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        final Problems problems = new Problems();
        // A null cell value is validated as an empty text.
        final String text = value == null ? "" : value.toString();
        for (final Validator<String> validator : validators) {
            // All validators write into the same Problems, so the lead problem is the worst among
            // them.
            validator.validate(problems, table.getName(), text);
        }
        showProblem(this, table, isSelected, problems.getLeadProblem());
        return this;
    }

    static void showProblem(final DefaultTableCellRenderer renderer, final JTable table, final boolean isSelected,
            final Problem problem) {
        if (problem != null) {
            renderer.setForeground(problem.severity().color());
            renderer.setToolTipText(problem.getMessage());
        } else {
            renderer.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            renderer.setToolTipText(null);
        }
    }
}
