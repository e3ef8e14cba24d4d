/*
 * Supplies a package's analog input channels together with their shared common settings and the
 * package ID.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

public interface AIChannelProvider {

    List<? extends AIChannel> getAIChannels();

    AICommon getAICommon();

    int getPackageId();
}
