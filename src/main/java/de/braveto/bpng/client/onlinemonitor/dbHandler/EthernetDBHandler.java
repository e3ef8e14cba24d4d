/*
 * Binds the generic handler to Ethernet channels. It gives the base class a new
 * EthernetDBController and the Ethernet channel type. Both factories build the same entry from the
 * index and config version. So an unassigned or missing file produces the same kind of entry as a
 * readable one; the only difference is whether the base class asks the controller to load it.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBController;

import java.util.List;

public class EthernetDBHandler extends DBHandler<EthernetDBController, EthernetDBChannelEntry> {

    private final TMVersionNumber configVersion;

    public EthernetDBHandler(List<LoggerChannel> channels, TMVersionNumber configVersion) {
        super(new EthernetDBController(), channels, ChannelType.CH_ETHERNET);
        this.configVersion = configVersion;
    }

    @Override
    protected EthernetDBChannelEntry createEntryForIndex(int index) {
        // Entry for an existing file. The base class sets its path and loads it.
        return new EthernetDBChannelEntry(index, this.configVersion);
    }

    @Override
    protected EthernetDBChannelEntry createDefaultEntryForIndex(int index) {
        // Built exactly like the read entry. The base class only sets its path and stores it,
        // without loading.
        return new EthernetDBChannelEntry(index, this.configVersion);
    }
}
