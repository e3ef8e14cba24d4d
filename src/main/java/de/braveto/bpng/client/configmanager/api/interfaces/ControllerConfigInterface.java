package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * The interface to the controller configuration.
 */
public interface ControllerConfigInterface {

    /**
     * @return register address on the controller
     */
    long getAddress();

    /**
     * @return short name for the register
     */
    String getShortName();

    /**
     * @param value new value of the register
     */
    void setValue(long value);

    /**
     * @return value of the register
     */
    long getValue();
}
