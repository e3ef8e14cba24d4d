/*
 * Configuration item and bus-spec provider that lists the LIN channels together with the common
 * LIN settings.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

/**
 * Provider interface for LIN configurations.
 *
 */
public interface LINChannelProvider extends ConfigItem, BusSpecProvider {

    public List<? extends LINChannel> getLINChannels();

    public LINCommon getLINCommon();
}
