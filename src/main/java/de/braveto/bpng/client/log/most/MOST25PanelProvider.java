/*
 * Package-private panel provider for MOST25 nodes. It passes its stored channel provider and UI
 * service to a new MOST25Panel each time the base class requests a presenter.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.most.ui.MOST25Panel;

class MOST25PanelProvider extends ConfigPanelProviderBase {
    private final MOST25ChannelProvider most25Config;
    private final ConfigurationUIService uiService;

    MOST25PanelProvider(MOST25ChannelProvider most25Config, ConfigurationUIService uiService) {
        this.most25Config = most25Config;
        this.uiService = uiService;
    }

    @Override
    protected MOST25Panel createConfigPanelPresenter() {
        // No panel is kept, so repeated calls build separate instances.
        return new MOST25Panel(most25Config, uiService);
    }
}
