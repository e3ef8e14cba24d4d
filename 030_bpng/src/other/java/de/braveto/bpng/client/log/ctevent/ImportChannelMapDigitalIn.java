/*
 * Pairs imported digital input channels with originals by name first and channel ID second,
 * preferring originals not chosen yet.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;

import java.util.Set;

public class ImportChannelMapDigitalIn extends ImportChannelMap<DIChannel> {

    public ImportChannelMapDigitalIn(ChannelGroup<DIChannel> original, ChannelGroup<DIChannel> imported) {
        super(original, imported);
    }

    @Override
    protected int matchChannels(DIChannel origChannel, DIChannel importChannel, Set<DIChannel> matchedChannels) {
        // Name gives 16, ID 1 and an unused original 1 more, so a used original with the same name
        // scores at least 16 and beats an unused one matching only by ID at 2.
        int result =  indexMatchPoints(origChannel, importChannel) + nameMatchPoints(origChannel, importChannel);
        
        if (!matchedChannels.contains(origChannel)) {
            result++;
        }
        
        return result;
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.DIGITAL_IN;
    }

}
