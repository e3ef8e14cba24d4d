package de.braveto.bpng.client.app.util;

/**
 * The parts of the logger client that the application layer reads without depending on the
 * native library module.
 */
public interface BpngClientAccessInterface {

    /**
     * Reads the logger's time zone (POSIX form); empty or null if it could not be read.
     */
    public String readCurrentTimeZone();

    /**
     * Reads the logger's current time(s); empty if the time could not be read.
     */
    public String getCurrentLoggerTimeString();
}
