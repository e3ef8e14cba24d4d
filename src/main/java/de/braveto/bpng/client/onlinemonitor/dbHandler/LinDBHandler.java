/*
 * Binds the generic handler to LIN channels. It passes a new LinDBController and the LIN channel
 * type to the base class. It supplies a constructed entry when a database file exists, and the
 * class's static default entry otherwise. Both kinds of entry carry the configured version number.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBController;

import java.util.List;

public class LinDBHandler extends DBHandler<LinDBController, LinDBChannelEntry> {

    private final TMVersionNumber configVersion;

    public LinDBHandler(List<LoggerChannel> channels, TMVersionNumber configVersion) {
        super(new LinDBController(), channels, ChannelType.CH_LIN);
        this.configVersion = configVersion;
    }

    @Override
    protected LinDBChannelEntry createEntryForIndex(int index) {
        // Entry for a path that exists on disk. The base class sets its path and loads it.
        return new LinDBChannelEntry(index, this.configVersion);
    }

    @Override
    protected LinDBChannelEntry createDefaultEntryForIndex(int index) {
        // Used when the path is empty or its file is absent.
        return LinDBChannelEntry.createDefaultEntry(index, this.configVersion);
    }
}
