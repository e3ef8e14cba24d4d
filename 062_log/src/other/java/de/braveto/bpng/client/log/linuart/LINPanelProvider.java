/*
 * Supplies the configuration-panel base class with a LINPanel bound to one LIN channel and its
 * channel provider.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class LINPanelProvider extends ConfigPanelProviderBase {

    /**
     * Both fields are final and set only by the constructor.
     */
    private final LINChannelProvider configFile;
    private final LINChannel linChannel;

    LINPanelProvider(LINChannel linChannel, LINChannelProvider confFile) {
        this.linChannel = linChannel;
        this.configFile = confFile;
    }

    @Override
    protected LINPanel createConfigPanelPresenter() {
        return new LINPanel(linChannel, configFile);
    }
}
