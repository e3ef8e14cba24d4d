package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Analog input channel that combines bus-spec, pseudo-bus-spec and sampling-interval settings.
 */
public interface AIChannel extends BusSpecChannel, PseudoBusSpecChannel, SamplingIntervalItem {

    /**
     * @return true : Bus spec analog supported, otherwise false
     */
    boolean isBusSpecAnalogSupported();

    /**
     * @return GroundConnectionType
     */
    GroundConnectionType getGroundConnectionType();

}
