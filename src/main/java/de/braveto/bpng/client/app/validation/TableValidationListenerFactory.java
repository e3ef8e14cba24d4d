package de.braveto.bpng.client.app.validation;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationListener;
import org.netbeans.validation.api.ui.ValidationListenerFactory;
import org.netbeans.validation.api.ui.ValidationStrategy;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * Lets a validation group take a table (also an outline view's table) with a validator of its model
 * ({@code Validator<TableModel>}); the model is validated whenever the group validates.
 */
public class TableValidationListenerFactory extends ValidationListenerFactory<JTable, TableModel> {

    public TableValidationListenerFactory() {
        // The validator gets the TableModel, so its rows and columns are in model order, not view
        // order.
        super(JTable.class, TableModel.class);
    }

    @Override
    protected ValidationListener<JTable> createListener(final JTable table, ValidationStrategy strategy, ValidationUI ui,
            final Validator<TableModel> validator) {
        return new ValidationListener<JTable>(JTable.class, ui, table) {
            @Override
            protected void performValidation(Problems problems) {
                // The model is fetched at each validation, so a model replaced with setModel is
                // the one checked. An outline view's table is validated through its own model.
                validator.validate(problems, table.getName(), table.getModel());
            }
        };
    }
}
