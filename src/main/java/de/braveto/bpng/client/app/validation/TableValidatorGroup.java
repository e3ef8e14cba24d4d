package de.braveto.bpng.client.app.validation;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.netbeans.validation.api.Problem;

/**
 * Runs table validators on the model of one table and keeps the problems of the last run for the
 * cell renderer.
 */
public class TableValidatorGroup {

    private final JTable table;
    private final List<TableValidator> validators = new ArrayList<>();
    /**
     * Starts empty, so getProblem returns null before the first validation.
     */
    private TableValidator.TableProblems problems = new TableValidator.TableProblems();

    public TableValidatorGroup(final JTable table) {
        this.table = table;
    }

    public void addTableValidator(final TableValidator validator) {
        validators.add(validator);
    }

    /**
     * Validates the whole table and repaints it.
     *
     * @return the worst problem found, or null
     */
    public Problem performValidation() {
        // Gathered into a new result, so cells fixed since the last run lose their mark.
        final TableValidator.TableProblems result = new TableValidator.TableProblems();
        for (final TableValidator validator : validators) {
            result.addAll(validator.validateTable(table.getName(), table.getModel()));
        }
        problems = result;
        // The repaint makes the renderer show the new marks.
        table.repaint();
        return problems.getLeadProblem();
    }

    /**
     * The problem of a cell, by model row and column, from the last validation.
     */
    public Problem getProblem(final int row, final int column) {
        return problems.getProblem(row, column);
    }
}
