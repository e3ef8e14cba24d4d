/*
 * Stores the arguments for a SerialCommonPanel and creates the panel from them when
 * ConfigPanelProviderBase asks for its presenter.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

import java.util.List;

class SerialCommonPanelProvider extends ConfigPanelProviderBase {

    private final SerialCommon serialCommon;
    private final List<? extends SerialChannelProvider> channelProvider;
    private final ConfigurationUIService uiService;

    SerialCommonPanelProvider(SerialCommon serialCommon, List<? extends SerialChannelProvider> channelProvider, ConfigurationUIService uiService) {
        this.serialCommon = serialCommon;
        this.channelProvider = channelProvider;
        this.uiService = uiService;
    }

    @Override
    protected SerialCommonPanel createConfigPanelPresenter() {
        // Each call builds a new panel from the same stored settings and providers, which are
        // shared and not copied.
        return new SerialCommonPanel(serialCommon, channelProvider, uiService);
    }

}
