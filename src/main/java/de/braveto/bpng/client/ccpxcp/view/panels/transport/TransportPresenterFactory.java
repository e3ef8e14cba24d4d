/*
 * Builds the presenter for a device's transport panel. It looks up the transport that the device's
 * transport ID points to in the model's configuration, then picks a presenter by the transport's
 * runtime type. Both CAN-style transports go to CANTransportPresenterFactory, together with the
 * configuration's CAN channels and the UI service. An Ethernet transport gets an EthernetPresenter
 * wired to a new panel and a default policy built from bindings and a validator.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.view.common.PresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.can.CANTransportPresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet.DefaultEthernetPolicy;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet.EthernetBindings;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet.EthernetPanel;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet.EthernetPresenter;
import de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet.EthernetValidator;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public class TransportPresenterFactory implements PresenterFactory {

    @Override
    public Presenter createPresenter(CCPXCPModel model, DeviceConfig device, ConfigurationUIService uiService) {
        Transport transport = model.getConfiguration().findTransport(device.getTransportID());

        // The instanceof checks run in this order and the first match wins, so a transport of any
        // other type falls through to the exception below.
        if (transport instanceof CCPTransport) {
            return new CANTransportPresenterFactory().createPresenter((CCPTransport) transport, model.getConfiguration()
                    .getCanChannels(), uiService);
        } else if (transport instanceof CANTransport) {
            return new CANTransportPresenterFactory().createPresenter((CANTransport) transport, model.getConfiguration()
                    .getCanChannels(), uiService);
        } else if (transport instanceof EthernetTransport) {
            // Each call builds its own panel, bindings and validator instances rather than reusing
            // earlier ones.
            return new EthernetPresenter((EthernetTransport) transport, new EthernetPanel(), new DefaultEthernetPolicy(
                    new EthernetBindings(), new EthernetValidator()));
        }

        throw new IllegalStateException(String.format("Unknown transport type %s", transport.getClass().getName()));
    }

}
