/*
 * Scores a pairing of an analog input channel from the original group with one from the imported
 * group, both handed to the base class at construction. Only channel index and whether the
 * original was already matched affect the score.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;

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
    protected int matchChannels(final AIChannel origChannel, final AIChannel importChannel, final Set<AIChannel> matchedChannels) {
        int result = indexMatchPoints(origChannel, importChannel);
        // One bonus point when the original channel is not in the matched set yet.
        if (!matchedChannels.contains(origChannel)) result++;
        return result;
    }
}
