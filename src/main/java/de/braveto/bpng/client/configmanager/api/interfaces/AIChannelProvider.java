/*
 * Supplies the AIChannels of a package, their AICommon settings, and the AIChannelGroup for a
 * given channel.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface AIChannelProvider {
    List<? extends AIChannel> getAIChannels();

    AICommon getAICommon();

    int getPackageId();

    AIChannelGroup getAIChannelGroupForChannel(AIChannel channel);

}
