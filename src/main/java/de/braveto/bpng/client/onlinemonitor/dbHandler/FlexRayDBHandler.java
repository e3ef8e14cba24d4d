/*
 * Binds the generic handler to FlexRay channels. It passes a new FlexRayDBController and the
 * FlexRay channel type to the base class. It supplies a constructed entry when a database file
 * exists, and the class's static default entry otherwise. Both kinds of entry carry the configured
 * version number.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBController;

import java.util.List;

public class FlexRayDBHandler extends DBHandler<FlexRayDBController, FlexRayDBChannelEntry> {

    /**
     * Passed to both the read entry and the default entry.
     */
    private final TMVersionNumber configVersion;

    public FlexRayDBHandler(List<LoggerChannel> channels, TMVersionNumber configVersion) {
        super(new FlexRayDBController(), channels, ChannelType.CH_FLEXRAY);
        this.configVersion = configVersion;
    }

    @Override
    protected FlexRayDBChannelEntry createEntryForIndex(int index) {
        // Entry for a path that exists on disk. The base class sets its path and loads it.
        return new FlexRayDBChannelEntry(index, this.configVersion);
    }

    @Override
    protected FlexRayDBChannelEntry createDefaultEntryForIndex(int index) {
        // Used when the path is empty or its file is absent.
        return FlexRayDBChannelEntry.createDefaultEntry(index, this.configVersion);
    }
}
