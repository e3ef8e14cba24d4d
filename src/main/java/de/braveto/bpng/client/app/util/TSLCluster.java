package de.braveto.bpng.client.app.util;

/**
 * The loggers of a TSL cluster, as handed to the native client library.
 */
public class TSLCluster {

    public final byte numDevices;
    public final OnlineLoggerInfo[] loggerArray;

    /**
     * Stored as given: numDevices is not checked against loggerArray.length, and the array is not
     * copied.
     */
    public TSLCluster(byte numDevices, OnlineLoggerInfo[] loggerArray) {
        this.numDevices = numDevices;
        this.loggerArray = loggerArray;
    }
}
