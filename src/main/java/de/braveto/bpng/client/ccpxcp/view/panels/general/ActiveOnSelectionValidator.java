/*
 * Gates a string validator on a button's selection, so a field is checked only while the box that
 * controls it is ticked.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import javax.swing.AbstractButton;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 * Validates the component with a delegate validator only if the
 * AbstractButton it listens to is selected.
 */
public class ActiveOnSelectionValidator implements Validator<String> {

    /**
     * The button is kept rather than its state, so the gate always reflects its current selection.
     */
    private final AbstractButton button;
    private final Validator<String> delegate;

    public ActiveOnSelectionValidator(AbstractButton checkBox, Validator<String> delegate) {
        this.button = checkBox;
        this.delegate = delegate;
    }

    @Override
    public void validate(Problems problems, String model, String value) {
        // The selection is read on every call, so toggling the button changes the result of the
        // next validation run; while it is unselected no problems are added.
        if (button.isSelected()) {
            delegate.validate(problems, model, value);
        }
    }

    @Override
    public Class<String> modelType() {
        // Reports the delegate's model type so the wrapper can stand in wherever the delegate
        // could.
        return delegate.modelType();
    }
}
