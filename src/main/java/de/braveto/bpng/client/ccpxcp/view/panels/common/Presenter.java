package de.braveto.bpng.client.ccpxcp.view.panels.common;

import java.awt.Component;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationItem;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * A presenter couples one view component with its validation group, so a host can validate the
 * view and show problems in its own ValidationUI.
 */
public interface Presenter {

    /**
     * Validates view data.
     *
     * @return returns null in case of success, otherwise Problem describing the
     * error.
     */
    public Problem validateView();

    /**
     * The view represented by this presenter.
     *
     * @return the view component
     */
    public Component getView();

    /**
     * This method is called when a new ValidationUI needs to be added to the
     * Presenter. Presenter should then register the new ValidationUI.
     *
     * @param validationUI the ValidationUI to register
     */
    public void addValidationUI(ValidationUI validationUI);

    public String getDisplayName();

    /**
     * Tells the host whether this presenter's view is currently in use.
     */
    public boolean isActive();

    ValidationItem getValidationGroup();

}
