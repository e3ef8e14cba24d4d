/*
 * Pairs imported FlexRay channels with originals by channel ID only, with a bonus for originals
 * not chosen yet.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;

import java.util.Set;

public class ImportChannelMapFlexRay extends ImportChannelMap<FlexRayChannel> {

    public ImportChannelMapFlexRay(ChannelGroup<FlexRayChannel> original, ChannelGroup<FlexRayChannel> imported) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.FLEXRAY;
    }

    @Override
    protected int matchChannels(FlexRayChannel origChannel, FlexRayChannel importChannel, Set<FlexRayChannel> matchedChannels) {
        // An unused original with the same ID scores 2; a used one with the same ID ties at 1 with
        // an unused one with another ID, and the first in group order wins.
        int result = indexMatchPoints(origChannel, importChannel);
        
        if (!matchedChannels.contains(origChannel)) {
            result++;
        }
        
        return result;
    }

}
