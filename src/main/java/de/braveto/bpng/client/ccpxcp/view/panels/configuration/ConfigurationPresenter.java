/*
 * Presenter for one ConfigurationPanel. At construction it has a device policy adjust the view,
 * bind it to the device config and register validators. Validation, UI registration and the
 * display name all go through the panel itself and its validation group.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;

import java.awt.Component;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationItem;
import org.netbeans.validation.api.ui.ValidationUI;

class ConfigurationPresenter implements Presenter {

    private final ConfigurationPanel panel;

    /**
     * Order is modifyView, then initBindings, then initValidators. A config that does not match
     * the policy makes initBindings throw before any validator is registered.
     */
    ConfigurationPresenter(DeviceConfig deviceModel, ConfigurationPanel view, DeviceConfigPolicy versionPolicy) {
        panel = view;
        versionPolicy.modifyView(panel);
        versionPolicy.initBindings(deviceModel, panel);
        versionPolicy.initValidators(panel);
    }

    @Override
    public Problem validateView() {
        // Runs every registered validator and returns null when none reports a problem.
        return panel.getValidationGroup().performValidation();
    }

    @Override
    public Component getView() {
        return panel;
    }

    @Override
    public void addValidationUI(ValidationUI validationUI) {
        panel.getValidationGroup().addUI(validationUI);
    }

    @Override
    public String getDisplayName() {
        // The panel's name, which is set from the bundle key ConfigurationPanel.name.
        return getView().getName();
    }

    @Override
    public boolean isActive() {
        // Always true for this panel.
        return true;
    }

    @Override
    public ValidationItem getValidationGroup() {
        return panel.getValidationGroup();
    }

}
