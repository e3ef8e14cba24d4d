/*
 * Creates a DigitalOutPanel for one channel whenever ConfigPanelProviderBase asks for a presenter;
 * it only holds the channel and license provider and passes them on.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class DigitalOutPanelProvider extends ConfigPanelProviderBase {

    private final DigitalOutChannel channel;
    private final LicenseProvider licenseProvider;

    public DigitalOutPanelProvider(DigitalOutChannel channel, LicenseProvider licenseProvider) {
        this.channel = channel;
        this.licenseProvider = licenseProvider;
    }

    @Override
    protected DigitalOutPanel createConfigPanelPresenter() {
        return new DigitalOutPanel(channel, licenseProvider);
    }
}
