/*
 * Scores a pairing of an original and an imported LIN channel; the type reported to callers is LIN
 * and the score comes from index points only.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;

import java.util.Set;

public class ImportChannelMapLin extends ImportChannelMap<LINChannel> {

    public ImportChannelMapLin(ChannelGroup<LINChannel> original, ChannelGroup<LINChannel> imported) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.LIN;
    }

    @Override
    protected int matchChannels(final LINChannel origChannel, final LINChannel importChannel, final Set<LINChannel> matchedChannels) {
        int result = indexMatchPoints(origChannel, importChannel);
        // Example: index points of 3 become 4 when the original is not matched yet.
        if (!matchedChannels.contains(origChannel)) result++;
        return result;
    }
}
