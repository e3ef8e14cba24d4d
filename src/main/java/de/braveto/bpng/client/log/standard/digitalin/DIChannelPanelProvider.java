/*
 * Supplies the configuration panel for one DI channel. The constructor stores the provider
 * container, the channel taken from the entry, the bus spec and the UI service. Only when asked
 * for a presenter does it assemble a channel UI context from these values and wrap that context in
 * a DIChannelPanel.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.linuart.DIChannelPanel;
import de.braveto.bpng.client.log.linuart.DIChannelUIContext;

class DIChannelPanelProvider extends ConfigPanelProviderBase {

    private final DIProviderContainer providerContainer;
    private final DIChannel diChannel;
    private final BusSpec busSpec;
    private final ConfigurationUIService uiService;

    /**
     * Create a DIChannel config panel.
     *
     * @param providerContainer the {@link DIProviderContainer}
     * @param diChannelEntry the diChannelEntry
     * @param busSpec the {@link BusSpec}
     * @param uiService the {@link ConfigurationUIService}
     */
    DIChannelPanelProvider(final DIProviderContainer providerContainer, final DIChannelEntry diChannelEntry,
                           final BusSpec busSpec, final ConfigurationUIService uiService) {
        this.providerContainer = providerContainer;
        // Only the channel is stored, not the entry, so every later lookup works on the channel
        // object directly.
        this.diChannel = diChannelEntry.getChannel();
        this.busSpec = busSpec;
        this.uiService = uiService;
    }

    @Override
    protected DIChannelPanel createConfigPanelPresenter() {
        // The channel provider is looked up by the channel itself. The wake-up line provider is
        // looked up by the channel's package ID, which relies on that ID having been written into
        // the channel already, as the DIChannelEntry constructor does.
        return new DIChannelPanel(DIChannelUIContext.createForChannel(this.diChannel)
                .addDIChannelProvider(this.providerContainer.getChannelProviderForChannel(this.diChannel))
                .addUIService(this.uiService)
                .addBusSpec(this.busSpec)
                .addWakeupLineChannelProvider(
                        this.providerContainer.getWakeUpLineChannelProviderForPackageId(
                                this.diChannel.getPackageId()))
                .create());
    }

}
