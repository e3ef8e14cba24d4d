/*
 * Narrows the generic database filter model to LIN channel entries, signals and frames, choosing
 * either every channel the controller reports or one fixed channel.
 */
package de.braveto.bpng.client.dbsignal.lin.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;

import java.util.Collections;

public class LinDBFilterModel extends DBFilterModel<LinDBChannelEntry, LinDBSignal, LinDBFrame> {

    public LinDBFilterModel(BusDBController<LinDBChannelEntry> controller, boolean showSignals) {
        super(controller, controller.getExistingChannels(), showSignals);
    }

    /**
     * A single-element set restricts the model to that one channel number.
     */
    public LinDBFilterModel(BusDBController<LinDBChannelEntry> controller, boolean showSignals, int channel) {
        super(controller, Collections.singleton(channel), showSignals);
    }
}
