/*
 * Creates the per-channel DigitalOutPanel for a tree node, using the channel and UI service it was
 * built with.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class DigitalOutPanelProvider extends ConfigPanelProviderBase {

    private final DigitalOutChannel channel;
    private final ConfigurationUIService uiService;

    public DigitalOutPanelProvider(DigitalOutChannel channel, ConfigurationUIService uiService) {
        this.channel = channel;
        this.uiService = uiService;
    }

    @Override
    protected DigitalOutPanel createConfigPanelPresenter() {
        return new DigitalOutPanel(channel, uiService);
    }
}
