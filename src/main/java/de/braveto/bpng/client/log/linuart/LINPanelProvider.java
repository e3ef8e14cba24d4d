/*
 * Creates the LIN configuration panel for one channel, looking up the channel's group from the
 * provider at each creation.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class LINPanelProvider extends ConfigPanelProviderBase {

    private final LINChannelProvider configFile;
    private final LINChannel linChannel;
    private final ConfigurationUIService uiService;

    LINPanelProvider(LINChannel linChan, LINChannelProvider confFile, ConfigurationUIService uiService) {
        this.linChannel = linChan;
        this.configFile = confFile;
        this.uiService = uiService;
    }

    @Override
    protected LINPanel createConfigPanelPresenter() {
        // A new panel is built on each call, with the channel group fetched from the provider at
        // that moment.
        return new LINPanel(linChannel, configFile.getLINChannelGroupForChannel(linChannel), configFile, uiService);
    }

}
