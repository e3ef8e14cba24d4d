/*
 * Specializes the generic database filter model for CAN channel entries, signals and messages.
 * Both package-private constructors reduce to one channel set handed to the superclass: a single
 * given channel, or the channels the controller reports through getExistingChannels. showSignals
 * is passed through unchanged.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import java.util.Collections;
import java.util.Set;

public class CanDBFilterModel extends DBFilterModel<CanDBChannelEntry, CanDBSignal, CanDBMessage> {

    CanDBFilterModel(BusDBController<CanDBChannelEntry> controller, boolean showSignals, int channel) {
        this(controller, showSignals, Collections.singleton(channel));
    }

    CanDBFilterModel(BusDBController<CanDBChannelEntry> controller, boolean showSignals) {
        this(controller, showSignals, controller.getExistingChannels());
    }

    private CanDBFilterModel(BusDBController<CanDBChannelEntry> controller, boolean showSignals, Set<Integer> channels) {
        super(controller, channels, showSignals);
    }
}
