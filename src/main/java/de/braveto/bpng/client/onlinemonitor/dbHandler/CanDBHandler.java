/*
 * Binds the generic handler to CAN channels. It passes a new CanDBController and the CAN channel
 * type to the base class, which keeps only CAN channels. It also supplies the two kinds of entry
 * the base class stores per channel index.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;

import java.util.List;

public class CanDBHandler extends DBHandler<CanDBController, CanDBChannelEntry> {

    /**
     * Given to every entry that is read from an existing database file.
     */
    private final TMVersionNumber configVersion;

    public CanDBHandler(List<LoggerChannel> channels, TMVersionNumber configVersion) {
        super(new CanDBController(), channels, ChannelType.CH_CAN);
        this.configVersion = configVersion;
    }

    @Override
    protected CanDBChannelEntry createEntryForIndex(int index) {
        return new CanDBChannelEntry(index, configVersion);
    }

    @Override
    protected CanDBChannelEntry createDefaultEntryForIndex(int index) {
        // The default entry, used when no file is assigned or the file is missing, is built from
        // the index alone. Unlike the read path, it gets no config version.
        return CanDBChannelEntry.createDefaultEntry(index);
    }
}
