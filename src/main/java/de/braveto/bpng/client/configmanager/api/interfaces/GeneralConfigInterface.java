package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

/**
 * Root config that exposes the device name and the device kind.
 */
public interface GeneralConfigInterface extends ConfigRoot {

    /**
     * @return DeviceNameProperties. No NULL values
     */
    NamePropertyInterface getNameProperties();

    /**
     * Gives the information if the Logging Device of the infoPrintedUnitProperties are Loggers (true) or Deawars (false)
     */
    boolean isLoggingDevice();
}
