package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

/**
 * Represents the policy for handling the CAN transport in the view.
 */
public interface CANTransportPolicy {
    /**
     * modifyView.
     * @param panel CANTransportPanel
     */
    void modifyView(CANTransportPanel panel);
    /**
     * initBindings.
     * @param canModel AbstractCANTransport
     * @param canChannels CANChannelContainer
     * @param panel CANTransportPanel
     * @param uiService ConfigurationUIService
     */
    void initBindings(AbstractCANTransport canModel, CANChannelContainer canChannels, CANTransportPanel panel, ConfigurationUIService uiService);
    /**
     * initValidators.
     * @param canModel AbstractCANTransport
     * @param panel CANTransportPanel
     */
    void initValidators(AbstractCANTransport canModel, CANTransportPanel panel);
}
