package de.braveto.bpng.client.configmanager.api;

/**
 * Root of a channel mapping config file, which maps the logger's channels to other channel
 * numbers.
 */
public interface ChannelMappingInterface extends ConfigRoot {
}
