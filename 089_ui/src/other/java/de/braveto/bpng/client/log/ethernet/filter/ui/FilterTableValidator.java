/*
 * Validates one column of a table model row by row using a FilterValidator. The static factories
 * choose a MAC, IP or port list validator, with MAC and IP limits taken from the variant's
 * wildcard counts. Each failing cell is reported against its own row and column, so several
 * problems can be collected in one pass.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.validation.TableValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problem;

/**
 * Validator for tables. Each row of one column is validated with the given
 * filter validator.
 */
public class FilterTableValidator extends TableValidator {

    /**
     * Index of the only column that is checked; the factories in FilterPanelFactory pass 0.
     */
    private final int column;

    private final FilterValidator validator;

    public static TableValidator createMacSourceTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column,
                new MacAddressListValidator(fpgaeVariant.getNumWildcardFiltersSourceMAC()));
    }

    public static TableValidator createMacDestinationTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column,
                new MacAddressListValidator(fpgaeVariant.getNumWildcardFiltersDestinationMAC()));
    }

    public static TableValidator createPortTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column, new PortListValidator());
    }

    public static TableValidator createIPTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column, new IPAddressListValidator(fpgaeVariant.getNumWildcardFiltersIP()));
    }

    public FilterTableValidator(int column, FilterValidator validator) {
        this.column = column;
        this.validator = validator;
    }

    /**
     * An empty model yields no problems, and every row is checked even after a failure, so each
     * bad cell is marked.
     */
    protected void validateTable(TableValidator.TableProblems tableProblems, String compName, TableModel model) {
        Problem problem;
        for (int row = 0; row < model.getRowCount(); row++) {
            // Cells in this column must hold a CharSequence such as a String, or the cast throws a
            // ClassCastException. Here the row index is the cell's actual table row.
            problem = validator.validateRow(row, (CharSequence) model.getValueAt(row, column));
            if (problem != null) {
                tableProblems.addProblem(problem, row, column);
            }
        }
    }
}
