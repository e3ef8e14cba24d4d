/*
 * Presenter for the general settings panel. Its constructor does all the wiring through a fresh
 * GeneralPolicy, binding the model first and then adding validation, and afterwards the presenter
 * only answers queries. Validation requests and UIs go to the validation group passed in.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;

import javax.swing.JPanel;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

public class GeneralPresenter implements Presenter {

    private final GeneralPanel view;
    private final ValidationGroup valGroup;

    /**
     * Package-private, so code outside the package goes through GeneralPresenterFactory.
     */
    GeneralPresenter(CCPXCPModel model, ValidationGroup valGroup, GeneralPanel panel) {
        this.view = panel;
        this.valGroup = valGroup;
        GeneralPolicy policy = new GeneralPolicy(new GeneralBindings(), new GeneralValidation());
        policy.initBindings(model, panel);
        policy.initValidation(model, panel, valGroup);
    }

    @Override
    public JPanel getView() {
        return view;
    }

    @Override
    public Problem validateView() {
        // Runs every validator in the group, including the directory check added by the policy.
        return valGroup.performValidation();
    }

    @Override
    public void addValidationUI(ValidationUI validationUI) {
        valGroup.addUI(validationUI);
    }

    @Override
    public String getDisplayName() {
        // The display name is the panel's component name.
        return view.getName();
    }

    @Override
    public boolean isActive() {
        // Always reports the panel as active.
        return true;
    }

    @Override
    public ValidationGroup getValidationGroup() {
        return valGroup;
    }
}
