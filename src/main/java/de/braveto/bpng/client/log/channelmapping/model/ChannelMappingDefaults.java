package de.braveto.bpng.client.log.channelmapping.model;

/**
 * Default values of a {@link ChannelMapping}, read from the package's channel mapping schema by
 * {@link de.braveto.bpng.client.log.channelmapping.io.ChannelMappingDefaultsReader}. A channel
 * mapping has no defaulted properties, so an instance holds no values.
 */
public class ChannelMappingDefaults {

    /**
     * Has no state to set up, so any two instances are interchangeable.
     */
    public ChannelMappingDefaults() {
    }
}
