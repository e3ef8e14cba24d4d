package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.Component;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * A class that encapsulates the presentation logic of the CAN transport panel.
 */
public class CANTransportPresenter implements Presenter {

    private final CANTransportPanel panel;

    /**
     * Creates a new {@code CANTransportPresenter} instance.
     *
     * @param canChannels the model for the BpNG channels
     * @param canModel the actual data model
     * @param view View for the CAN transport
     * @param policy Policy for the CAN transport
     * @param uiService User interface service
     */
    public CANTransportPresenter(AbstractCANTransport canModel, CANChannelContainer canChannels, CANTransportPanel view, CANTransportPolicy policy,
            ConfigurationUIService uiService) {
        // Only assertions guard these arguments, so with assertions disabled a null policy or view
        // fails at the first call below; uiService is not checked at all.
        assert canModel != null;
        assert canChannels != null;
        assert view != null;
        assert policy != null;
        this.panel = view;
        // The order matters: the view is adjusted first, the bindings are made next, and the
        // validators come last so that they see the values already bound.
        policy.modifyView(panel);
        policy.initBindings(canModel, canChannels, view, uiService);
        policy.initValidators(canModel, this.panel);
    }

    /**
     * the validation method for the view uses the validationGroup to validate.
     *
     * @return the problem found by the validation, or null if there is none
     */
    @Override
    public Problem validateView() {
        // Returns null when there is no problem.
        return panel.getValidationGroup().performValidation();
    }

    /**
     * @return the view
     */
    @Override
    public Component getView() {
        return panel;
    }

    // interface Presenter implementation

    /**
     * {@inheritDoc }
     */
    @Override
    public void addValidationUI(ValidationUI validationUI) {
        panel.getValidationGroup().addUI(validationUI);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public String getDisplayName() {
        // The name comes from the panel's setName call, which reads it from the bundle.
        return getView().getName();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public boolean isActive() {
        // This panel is always active; nothing in this class ever turns it off.
        return true;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public ValidationGroup getValidationGroup() {
        return panel.getValidationGroup();
    }
}
