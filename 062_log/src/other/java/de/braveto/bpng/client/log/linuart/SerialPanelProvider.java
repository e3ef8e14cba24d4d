/*
 * Supplies the settings panel for one serial channel: each call to createConfigPanelPresenter
 * builds a new SerialPanel from the channel, bus spec and variant provider given at construction.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

class SerialPanelProvider extends ConfigPanelProviderBase{

    private BusSpec busSpec;
    private final SerialChannel channel;
    private final ConfigVariantProvider licenseProvider;

    SerialPanelProvider(SerialChannel channel, ConfigVariantProvider licenseProvider, BusSpec busSpec) {
        this.busSpec = busSpec;
        this.channel = channel;
        this.licenseProvider = licenseProvider;
    }

    @Override
    protected SerialPanel createConfigPanelPresenter() {
        return new SerialPanel(channel, busSpec, licenseProvider);
    }
}
