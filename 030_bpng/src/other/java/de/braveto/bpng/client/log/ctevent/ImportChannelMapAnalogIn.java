/*
 * Pairs imported analog input channels with originals by channel ID alone, preferring originals
 * not chosen yet.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;

import java.util.Set;

public class ImportChannelMapAnalogIn extends ImportChannelMap<AIChannel> {

    public ImportChannelMapAnalogIn(ChannelGroup<AIChannel> original, ChannelGroup<AIChannel> imported) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.ANALOG_IN;
    }

    @Override
    protected int matchChannels(AIChannel origChannel, AIChannel importChannel, Set<AIChannel> matchedChannels) {
        // One point for an equal ID plus one for an unused original, so scores range 0 to 2; an
        // unused original with another ID scores 1 and can still be picked.
        int result = indexMatchPoints(origChannel, importChannel);
        
        if (!matchedChannels.contains(origChannel)) {
            result++;
        }
        
        return result;
    }

}
