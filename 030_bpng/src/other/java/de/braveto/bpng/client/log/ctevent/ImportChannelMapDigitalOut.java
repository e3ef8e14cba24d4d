/*
 * Pairs imported digital output channels with originals by channel ID alone, preferring originals
 * not chosen yet.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;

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
    protected int matchChannels(DigitalOutChannel origChannel, DigitalOutChannel importChannel, Set<DigitalOutChannel> matchedChannels) {
        // Scores 0 to 2; a used original with a different ID scores 0 and is skipped, so an
        // imported channel stays unmapped when all originals are taken and none shares its ID.
        int result = indexMatchPoints(origChannel, importChannel);
        
        if (!matchedChannels.contains(origChannel)) {
            result++;
        }
        
        return result;
    }

}
