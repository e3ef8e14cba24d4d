/*
 * Supplies the configuration panel for an ECL node. It keeps the channel provider and the UI
 * service and hands both to a new ECLPanel whenever the base class asks for a presenter.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.most.ui.ECLPanel;

public class ECLPanelProvider extends ConfigPanelProviderBase {
    private final ECLChannelProvider most150Config;
    private final ConfigurationUIService uiService;

    public ECLPanelProvider(ECLChannelProvider most150Config, ConfigurationUIService uiService) {
        this.most150Config = most150Config;
        this.uiService = uiService;
    }

    @Override
    protected ECLPanel createConfigPanelPresenter() {
        // Builds a new panel on every call, because nothing is cached here.
        return new ECLPanel(most150Config, uiService);
    }
}
