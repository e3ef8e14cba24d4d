/*
 * Adapts a SeedKeyPanel to the shared Presenter contract. The constructor hands the panel to a
 * SeedKeyPolicy, which adjusts the view, binds it and adds validators. The other methods pass
 * validation, the display name and the view through to the panel. Whether the presenter counts as
 * active depends only on the flag given at construction.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.awt.Component;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

class SeedKeyPresenter implements Presenter {

    private final SeedKeyPanel panel;

    private final DeviceConfig device;

    private final boolean seedKeySupported;

    public SeedKeyPresenter(final boolean seedKeySupported, final DeviceConfig device, final LoggerConnectionCCPXCP connection, final SeedKeyPanel view,
                            final SeedKeyPolicy policy) {

        this.seedKeySupported = seedKeySupported;
        this.panel = view;
        this.device = device;
        // The order is fixed: the view is adjusted first, then bindings are installed, and
        // validators are registered last.
        policy.modifyView(panel);
        policy.initBindings(connection, device, panel);
        policy.initValidators(device, panel);
    }

    @Override
    public Problem validateView() {
        return panel.getValidationGroup().performValidation();
    }

    @Override
    public Component getView() {
        return this.panel;
    }

    @Override
    public void addValidationUI(ValidationUI validationUI) {
        panel.getValidationGroup().addUI(validationUI);
    }

    @Override
    public String getDisplayName() {
        // Gives the panel name set from the SeedKeyPanel.name bundle key.
        return getView().getName();
    }

    @Override
    public boolean isActive() {
        // Read once at construction; later configuration changes do not alter it.
        return seedKeySupported;
    }

    @Override
    public ValidationGroup getValidationGroup() {
        return panel.getValidationGroup();
    }

}
