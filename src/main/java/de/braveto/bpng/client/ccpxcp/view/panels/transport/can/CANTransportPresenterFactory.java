/*
 * Builds a CANTransportPresenter for a transport, each time with a new CANTransportPanel and a new
 * policy. Java picks the overload from the argument's compile-time type, not its runtime class. A
 * CCPTransport gets DefaultCANTransportPolicy with CANTransportBindings, and a CANTransport gets
 * DefaultXCPTransportPolicy with XCPTransportBindings; both use CANTransportValidator.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPTransport;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

/**
 * The presenter factory for the CAN transport.
 */
public class CANTransportPresenterFactory {

    /**
     * createPresenter.
     * @param transport CCPTransport
     * @param canChannels CANChannelContainer
     * @param uiService ConfigurationUIService
     * @return Presenter
     */
    public Presenter createPresenter(CCPTransport transport, CANChannelContainer canChannels,
            ConfigurationUIService uiService) {
        // The cast throws ClassCastException unless the runtime object is an AbstractCANTransport,
        // and the presenter's assertions, when enabled, reject null transport, channels, view or
        // policy.
        return new CANTransportPresenter(
                (AbstractCANTransport) transport,
                canChannels,
                new CANTransportPanel(),
                new DefaultCANTransportPolicy(new CANTransportBindings(),
                        new CANTransportValidator()),
                uiService);
    }

    /**
     * createPresenter.
     * @param transport CANTransport
     * @param canChannels CANChannelContainer
     * @param uiService ConfigurationUIService
     * @return Presenter
     */
    public Presenter createPresenter(CANTransport transport, CANChannelContainer canChannels,
            ConfigurationUIService uiService) {
        // Same construction as the CCP overload; only the policy and bindings types differ, so the
        // panel is bound with the XCP behavior.
        return new CANTransportPresenter(
                (AbstractCANTransport) transport,
                canChannels,
                new CANTransportPanel(),
                new DefaultXCPTransportPolicy(new XCPTransportBindings(),
                        new CANTransportValidator()),
                uiService);
    }
}
