package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Gives the MOST150 channel and its filter.
 */
public interface MOST150ChannelProvider extends ConfigItem {

    /**
     * Returns the Config Version of the MOST150ChannelProvider.
     *
     * @return config version of mostChannelProvider element in xml.
     */
    TMVersionNumber getConfigVersion();

    /**
     * A single channel per provider, unlike the list used for FlexRay and LIN.
     */
    MOST150Channel getMOST150Channel();

    MOST150Filter getMOST150Filter();
}
