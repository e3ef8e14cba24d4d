/*
 * Validates a table model cell by cell: subclasses fill a TableProblems through the protected
 * validateTable, the public validateTable gives each run a fresh TableProblems, and validate hands
 * only the lead problem to the validation group. TableProblems keys cell problems by packed row
 * and column, and addAll merges the results of several validators. createValidatorForAllCells
 * adapts a text validator to every cell.
 */
package de.braveto.bpng.client.app.validation;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 * Validates the cells of a table model. Each problem found belongs to one cell, so that a
 * renderer can mark the failing cells.
 */
public abstract class TableValidator implements Validator<TableModel> {

    /**
     * The problems of a table, at most one for each cell.
     */
    public static class TableProblems {

        private final Map<Long, Problem> cellProblems = new HashMap<>();
        private Problem leadProblem;

        private static long key(final int row, final int column) {
            // The row goes to the upper 32 bits and the column, masked against sign extension, to
            // the lower ones; row 1, column 2 gives 4294967298.
            return ((long) row << 32) | (column & 0xFFFFFFFFL);
        }

        /**
         * A cell keeps its worst problem; the lead problem is the worst of all cells.
         */
        public void addProblem(final Problem problem, final int row, final int column) {
            // merge stores the problem for a new cell and otherwise keeps whichever of the old and
            // new problem Problem.worst returns.
            cellProblems.merge(key(row, column), problem, Problem::worst);
            leadProblem = leadProblem == null ? problem : Problem.worst(leadProblem, problem);
        }

        public Problem getProblem(final int row, final int column) {
            return cellProblems.get(key(row, column));
        }

        public Problem getLeadProblem() {
            return leadProblem;
        }

        void addAll(final TableProblems other) {
            for (Map.Entry<Long, Problem> entry : other.cellProblems.entrySet()) {
                cellProblems.merge(entry.getKey(), entry.getValue(), Problem::worst);
            }
            // A result without problems leaves this lead problem unchanged.
            if (other.leadProblem != null) {
                leadProblem = leadProblem == null ? other.leadProblem : Problem.worst(leadProblem, other.leadProblem);
            }
        }
    }

    /**
     * Checks every cell of the table with the given validator, using the cell's text.
     */
    public static TableValidator createValidatorForAllCells(final Validator<String> validator) {
        return new TableValidator() {
            @Override
            protected void validateTable(final TableProblems tableProblems, final String compName,
                    final TableModel model) {
                for (int row = 0; row < model.getRowCount(); row++) {
                    for (int column = 0; column < model.getColumnCount(); column++) {
                        final Object value = model.getValueAt(row, column);
                        // A fresh Problems per cell keeps one cell's problem from becoming the
                        // lead of the next; a null cell is checked as an empty text.
                        final Problems problems = new Problems();
                        validator.validate(problems, compName, value == null ? "" : value.toString());
                        final Problem problem = problems.getLeadProblem();
                        if (problem != null) {
                            tableProblems.addProblem(problem, row, column);
                        }
                    }
                }
            }
        };
    }

    protected abstract void validateTable(TableProblems tableProblems, String compName, TableModel model);

    public TableProblems validateTable(final String compName, final TableModel model) {
        final TableProblems tableProblems = new TableProblems();
        validateTable(tableProblems, compName, model);
        return tableProblems;
    }

    @Override
    public void validate(final Problems problems, final String compName, final TableModel model) {
        // Only the worst problem reaches the group; problems per cell are available through the
        // public validateTable.
        final Problem problem = validateTable(compName, model).getLeadProblem();
        if (problem != null) {
            problems.add(problem);
        }
    }

    @Override
    public Class<TableModel> modelType() {
        return TableModel.class;
    }
}
