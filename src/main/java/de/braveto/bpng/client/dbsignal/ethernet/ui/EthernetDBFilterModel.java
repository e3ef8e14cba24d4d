/*
 * Filter model for the Ethernet signal database, covering either every channel the controller
 * reports or just one channel.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;

import java.util.Collections;

public class EthernetDBFilterModel extends DBFilterModel<EthernetDBChannelEntry, EthernetDBSignal, EthernetDBFrame> {
    public EthernetDBFilterModel(BusDBController<EthernetDBChannelEntry> controller, boolean showSignals) {
        super(controller, controller.getExistingChannels(), showSignals);
    }

    public EthernetDBFilterModel(BusDBController<EthernetDBChannelEntry> controller, boolean showSignals, int channel) {
        // Collections.singleton wraps the single channel id in an immutable one-element set, so
        // this model spans only that channel.
        super(controller, Collections.singleton(channel), showSignals);
    }
}
