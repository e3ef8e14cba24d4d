/*
 * Scores a pairing of an original and an imported digital input channel as the sum of the
 * inherited index and name points, plus one point when the original channel has not been matched
 * yet. The base class receives both channel groups.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;

import java.util.Set;

public class ImportChannelMapDigitalIn extends ImportChannelMap<DIChannel> {
    public ImportChannelMapDigitalIn(final ChannelGroup<DIChannel> original, final ChannelGroup<DIChannel> imported) {
        super(original, imported);
    }

    @Override
    protected int matchChannels(final DIChannel origChannel, final DIChannel importChannel, final Set<DIChannel> matchedChannels) {
        int result = indexMatchPoints(origChannel, importChannel) + nameMatchPoints(origChannel, importChannel);
        if (!matchedChannels.contains(origChannel)) result++;
        return result;
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.DIGITAL_IN;
    }
}
