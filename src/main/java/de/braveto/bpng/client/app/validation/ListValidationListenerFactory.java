package de.braveto.bpng.client.app.validation;

import javax.swing.JList;
import javax.swing.ListModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationListener;
import org.netbeans.validation.api.ui.ValidationListenerFactory;
import org.netbeans.validation.api.ui.ValidationStrategy;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * Lets a validation group take a list with a validator of its model ({@code Validator<ListModel>});
 * the model is validated whenever the group validates.
 */
@SuppressWarnings("rawtypes")
public class ListValidationListenerFactory extends ValidationListenerFactory<JList, ListModel> {

    public ListValidationListenerFactory() {
        // Raw JList and ListModel types are used, so the validator gets an untyped model.
        super(JList.class, ListModel.class);
    }

    @Override
    protected ValidationListener<JList> createListener(final JList list, ValidationStrategy strategy, ValidationUI ui,
            final Validator<ListModel> validator) {
        return new ValidationListener<JList>(JList.class, ui, list) {
            @Override
            protected void performValidation(Problems problems) {
                // The model is fetched at each validation, so a model replaced with setModel is
                // the one checked.
                validator.validate(problems, list.getName(), list.getModel());
            }
        };
    }
}
