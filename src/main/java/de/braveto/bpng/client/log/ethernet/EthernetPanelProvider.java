package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Supplies the detail panel for one ethernet channel, together with its config file and its TSL
 * device config, all taken from the channel's context.
 */
class EthernetPanelProvider extends ConfigPanelProviderBase {
    private final EthernetUIChannelContext context;

    EthernetPanelProvider(EthernetUIChannelContext context) {
        this.context = context;
    }

    @Override
    protected EthernetPanel createConfigPanelPresenter() {
        return new EthernetPanel(context);
    }

}
