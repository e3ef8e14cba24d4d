/*
 * Scores a pairing of an original and an imported digital output channel for the base class, which
 * holds both channel groups. Only the inherited index points count, plus one when the original
 * channel is not yet in the matched set, so an unused original outscores a used one with the same
 * index points.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;

import java.util.Set;

public class ImportChannelMapDigitalOut extends ImportChannelMap<DigitalOutChannel> {

    public ImportChannelMapDigitalOut(ChannelGroup<DigitalOutChannel> original, ChannelGroup<DigitalOutChannel> imported) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.DIGITAL_OUT;
    }

    @Override
    protected int matchChannels(final DigitalOutChannel origChannel, final DigitalOutChannel importChannel, final Set<DigitalOutChannel> matchedChannels) {
        int result = indexMatchPoints(origChannel, importChannel);
        if (!matchedChannels.contains(origChannel)) result++;
        return result;
    }
}
