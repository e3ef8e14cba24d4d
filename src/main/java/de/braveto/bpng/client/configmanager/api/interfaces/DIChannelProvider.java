/*
 * Gives a module's digital input channels, its common DI settings, package ID and configuration
 * version. It also finds the channel group that holds a given channel.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.List;

public interface DIChannelProvider {

    List<? extends DIChannel> getDIChannels();

    DICommon getDICommon();

    int getPackageId();

    DIChannelGroup getDIChannelGroupForChannel(DIChannel diChannel);

    TMVersionNumber getConfigVersion();
}
