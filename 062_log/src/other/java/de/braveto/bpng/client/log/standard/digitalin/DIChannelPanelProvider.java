/*
 * Supplies the configuration panel for a single digital-input channel, built from the bus spec and
 * the channel taken out of the entry.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.linuart.DIChannelPanel;

class DIChannelPanelProvider extends ConfigPanelProviderBase {

    private final DIChannel diChannel;
    private final BusSpec busSpec;

    DIChannelPanelProvider(DIChannelEntry diChannelEntry, BusSpec busSpec) {
        // Only the wrapped channel is kept; the entry itself is not referenced after construction.
        this.diChannel = diChannelEntry.getChannel();
        this.busSpec = busSpec;
    }

    @Override
    protected DIChannelPanel createConfigPanelPresenter() {
        // Each call builds a new panel over the same channel and bus spec.
        return new DIChannelPanel(this.diChannel, this.busSpec);
    }

}
