/*
 * Specializes the generic database filter model for FlexRay channels, frames and signals. The two
 * constructors differ only in which channel ids the base model receives: every channel the
 * controller reports, or a single chosen one.
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;

import java.util.Collections;

public class FlexRayDBFilterModel extends
		DBFilterModel<FlexRayDBChannelEntry, FlexRayDBSignal, FlexRayDBFrame> {
	public FlexRayDBFilterModel(BusDBController<FlexRayDBChannelEntry> dbController, boolean showSignals) {
		super(dbController, dbController.getExistingChannels(), showSignals);
	}

	public FlexRayDBFilterModel(BusDBController<FlexRayDBChannelEntry> dbController, boolean showSignals, int channelId) {
		// The one id is wrapped in a singleton set, so the model sees exactly one channel.
		super(dbController, Collections.singleton(channelId), showSignals);
	}
}
