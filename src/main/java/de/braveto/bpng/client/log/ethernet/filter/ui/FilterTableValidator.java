/*
 * Adapts a per-row FilterValidator to the TableValidator contract by checking one column of every
 * row. The static factories choose the MAC, port or IP list validator and give it the variant's
 * wildcard row count.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.validation.TableValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problem;

public class FilterTableValidator extends TableValidator {

    private final int column;
    private final FilterValidator validator;

    public static TableValidator createMacTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column, new MacAddressListValidator(fpgaeVariant.getNumWildcardFilters()));
    }

    public static TableValidator createPortTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column, new PortListValidator(fpgaeVariant.getNumWildcardFilters()));
    }

    public static TableValidator createIPTableValidator(int column, FPGAEVariantInterface fpgaeVariant) {
        return new FilterTableValidator(column, new IPAddressListValidator(fpgaeVariant.getNumWildcardFilters()));
    }

    public FilterTableValidator(int column, FilterValidator validator) {
        this.column = column;
        this.validator = validator;
    }

    /**
     * Walks rows 0 up to getRowCount() minus one. Each cell in the configured column is cast to
     * CharSequence and passed with its row index, because list validators treat leading rows
     * differently. Each non-null Problem is recorded at that row and column. An empty model
     * records nothing.
     */
    @Override
    protected void validateTable(TableProblems tableProblems, String compName, TableModel m) {
        for (int row = 0; row < m.getRowCount(); row++) {
            Problem problem = validator.validateRow(row, (CharSequence) m.getValueAt(row, column));
            if (problem != null) {
                tableProblems.addProblem(problem, row, column);
            }
        }
    }

}
