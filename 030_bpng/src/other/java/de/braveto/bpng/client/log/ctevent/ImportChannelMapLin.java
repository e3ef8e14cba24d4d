/*
 * Pairs imported LIN channels with originals by channel ID only, preferring originals not chosen
 * yet.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;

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
    protected int matchChannels(LINChannel origChannel, LINChannel importChannel, Set<LINChannel> matchedChannels) {
        // Example: imported ID 2 against an unused original with ID 2 scores 2; against an already
        // chosen original with ID 5 it scores 0 and is skipped.
        int result = indexMatchPoints(origChannel, importChannel);
        
        if (!matchedChannels.contains(origChannel)) {
            result++;
        }
        
        return result;
    }

}
