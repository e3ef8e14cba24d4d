package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface provides serial channels, {@link BusSpecProvider} and common properties.
 *
 */
public interface SerialChannelProvider extends ConfigItem, BusSpecProvider {
    /**
     * @return the common properties.
     */
    public SerialCommon getSerialCommon();
    /**
     * @return the serial channels
     */
    public List<? extends SerialChannel> getSerialChannels();
}
