package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

/**
 * Gives the single MOST25 channel and its filter.
 */
public interface MOST25ChannelProvider extends ConfigItem {

    /**
     * This method provides terminology for a bus spec.
     *
     * @return Bus spec to get bus terminology from. If null, the MOST 25 bus spec is assumed.
     */
    BusSpec getBusSpec();

    MOST25Channel getMOST25Channel();

    MOST25Filter getMOST25Filter();
}
