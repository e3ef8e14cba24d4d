/*
 * Panel provider for the LIN common settings that keeps the common properties, channel providers
 * and UI service, and builds a LINCommonPanel from them when the base class asks for a presenter.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

import java.util.List;

class LINCommonPanelProvider extends ConfigPanelProviderBase {

    private final LINCommon linCommon;
    private final List<? extends LINChannelProvider> channelProvider;
    private final ConfigurationUIService uiService;

    LINCommonPanelProvider(LINCommon linCommon, List<? extends LINChannelProvider> channelProvider, ConfigurationUIService uiService) {
        this.linCommon = linCommon;
        this.channelProvider = channelProvider;
        this.uiService = uiService;
    }

    @Override
    protected LINCommonPanel createConfigPanelPresenter() {
        // Each call builds a fresh panel from the stored arguments.
        return new LINCommonPanel(linCommon, channelProvider, uiService);
    }

}
