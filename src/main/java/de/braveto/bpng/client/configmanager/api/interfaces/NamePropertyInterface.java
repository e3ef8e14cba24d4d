package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Provides access to the name properties of a device. Strategies using this object can be used for both: Loggers and
 * Dearwars.
 */
public interface NamePropertyInterface {

    /**
     * @return current device name
     */
    String getName();
}
