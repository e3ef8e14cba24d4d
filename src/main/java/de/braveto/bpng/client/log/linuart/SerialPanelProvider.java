/*
 * Holds one serial channel's settings context and creates its SerialPanel only when the base class
 * asks for the presenter. The constructor takes the license provider before the bus spec and the
 * group last, which differs from the SerialPanel argument order, so createConfigPanelPresenter
 * reorders them.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

class SerialPanelProvider extends ConfigPanelProviderBase {
    private final BusSpec busSpec;
    private final SerialChannel channel;
    private final SerialChannelGroup channelGroup;
    private final ConfigVariant licenseProvider;
    private final ConfigurationUIService uiService;

    SerialPanelProvider(SerialChannel channel, ConfigVariant licenseProvider, BusSpec busSpec, ConfigurationUIService uiService, SerialChannelGroup channelGroup) {
        this.busSpec = busSpec;
        this.channel = channel;
        this.channelGroup = channelGroup;
        this.licenseProvider = licenseProvider;
        this.uiService = uiService;
    }

    @Override
    protected SerialPanel createConfigPanelPresenter() {
        return new SerialPanel(channel, busSpec, channelGroup, licenseProvider, uiService);
    }

    /**
     * Returns the same ConfigVariant that is handed to SerialPanel.
     */
    public ConfigVariant getLicenseProvider() {
        return licenseProvider;
    }
}
