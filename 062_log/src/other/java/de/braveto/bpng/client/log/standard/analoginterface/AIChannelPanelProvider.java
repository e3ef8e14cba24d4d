/*
 * Builds the configuration panel for one analog channel. The channel is taken from the entry once,
 * at construction. Together with the bus spec it is handed to a new AIChannelPanel whenever a
 * presenter is requested.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.linuart.AIChannelPanel;

/*
 * helper class to encapsulate AIChannelPanel init
 */
class AIChannelPanelProvider extends ConfigPanelProviderBase {

    private final AIChannel aiChannel;
    private final BusSpec busSpec;

    AIChannelPanelProvider(AIChannelEntry aiChannelEntry, BusSpec busSpec) {
        this.aiChannel = aiChannelEntry.getChannel();
        this.busSpec = busSpec;
    }

    @Override
    protected AIChannelPanel createConfigPanelPresenter() {
        // A new panel is made on every call, and each one is bound to the channel captured in the
        // constructor.
        return new AIChannelPanel(aiChannel, busSpec);
    }
}
