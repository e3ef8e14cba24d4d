/*
 * Gives access to the LIN channels, their shared common settings, and the channel group that holds
 * a given channel.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface LINChannelProvider extends ConfigItem, BusSpecProvider {

    List<? extends LINChannel> getLINChannels();

    LINCommon getLINCommon();

    LINChannelGroup getLINChannelGroupForChannel(LINChannel channel);
}
