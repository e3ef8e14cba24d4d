package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.util.List;

/**
 * An object that uses multiple channel names.
 */
public interface MultiChannelPropertyItem extends PropertyChangeable {

    /**
     * Gives a list of all used channel names for this item.
     *
     * @return list of all used channel names
     */
    List<String> getChannels();

    /**
     * @return true if more than one channel is used for this item
     */
    default boolean hasMultipleChannels() {
        // Empty or single-channel lists give false.
        return getChannels().size() > 1;
    }
}
