/*
 * Finds a logger channel by type, index and mainboard number in the list given at construction,
 * returning a copy of the first match or building a new channel when none matches.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelFactory;

import java.util.List;

public class ChannelMatcher {

    private final List<LoggerChannel> loggerChannels;


    public ChannelMatcher(List<LoggerChannel> channels) {
        this.loggerChannels = channels;
    }

    public LoggerChannel getLoggerChannel(ChannelType channelType, int index, String name, int mainboardnumberFromRdb, boolean useMappedIndex) {

        // With no list at all the method returns null instead of building a new channel.
        if (loggerChannels == null) {
            return null;
        }

        for (LoggerChannel loggerChannel : loggerChannels) {

            if (loggerChannel.getChannelType().equals(channelType)) {

                // The flag chooses between the zero-based final ID and the raw index for
                // comparison.
                int loggerChannelIndex = useMappedIndex ? loggerChannel.getFinalIDZeroBased() : loggerChannel.getIndex();

                // A mainboard number of -1 matches any board, and the first match in list order
                // wins.
                if (loggerChannelIndex == index && (loggerChannel.getMainboardnumber() == mainboardnumberFromRdb || mainboardnumberFromRdb == -1)) {
                    return loggerChannel.createCopy();
                }

            }

        }

        // The name argument is used only here; on a match the stored channel's values are kept,
        // and -1 is set as the mainboard number if it was passed.
        final LoggerChannel channel = LoggerChannelFactory.createLoggerChannelForType(channelType);
        channel.setIndex(index);
        channel.setMainboardnumber(mainboardnumberFromRdb);
        channel.setName(name);
        return channel;

    }

}
