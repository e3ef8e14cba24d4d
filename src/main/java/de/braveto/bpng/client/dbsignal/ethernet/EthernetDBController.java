/*
 * Serves per-channel Ethernet databases on top of BusDBControllerBase, which holds the channel
 * entries. Of the read hooks, only the AUTOSAR one reads a file, by handing the file and the
 * target entry to an AutosarEthernetDBFactory found through the NetBeans global Lookup. FIBEX and
 * other formats end in an IOException with a localized message naming the bus type.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.StringToListPair;
import de.braveto.bpng.client.app.util.BusDBControllerBase;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EthernetDBController extends BusDBControllerBase<EthernetDBChannelEntry> {

    /**
     * Returns the channel's database path paired with its frames; a channel with no entry yields
     * an empty path and an empty list instead of null, so callers need no null check.
     */
    public StringToListPair<EthernetDBFrame> getEthernetFrames(int channelIndex) {
        EthernetDBChannelEntry controllerEntry = getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            return new StringToListPair<>(controllerEntry.getDBPath(), controllerEntry.getFrames());
        } else {
            return new StringToListPair<>("", Collections.<EthernetDBFrame>emptyList());
        }
    }

	@Override
	public String getBusTypeString() {
		return ChannelType.CH_ETH_SPY.toString();
	}

	@Override
	protected void readAutosar(EthernetDBChannelEntry entry, File file) throws IOException {
		// The factory implementation is not referenced directly; it is resolved from the global
		// Lookup on each call and fills the given entry with frames.
		AutosarEthernetDBFactory ethDBFactory = Lookup.getDefault().lookup(AutosarEthernetDBFactory.class);
		ethDBFactory.createEthernetDBFrames(file, entry);
    }

	@Override
	protected void readFIBEX(EthernetDBChannelEntry entry, File dbFile) throws IOException {
        throw new IOException(NbBundle.getMessage(EthernetDBController.class, "EthernetDBController.fibexNotYetSupported", getBusTypeString()));
	}

	@Override
	protected void readMiscellaneous(EthernetDBChannelEntry entry, File dbFile) throws IOException {
        throw new IOException(NbBundle.getMessage(EthernetDBController.class, "EthernetDBController.fileTypeNotSupported", getBusTypeString()));
	}
    
}
