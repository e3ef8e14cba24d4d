/*
 * Scores a pairing of an original and an imported FlexRay channel using the inherited index points
 * alone.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;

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
    protected int matchChannels(final FlexRayChannel origChannel, final FlexRayChannel importChannel, final Set<FlexRayChannel> matchedChannels) {
        int result = indexMatchPoints(origChannel, importChannel);
        // Adds one point for an original channel absent from the matched set, so among pairings
        // with equal index points the unused original scores higher.
        if (!matchedChannels.contains(origChannel)) result++;
        return result;
    }
}
