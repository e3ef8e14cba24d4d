package de.braveto.bpng.client.app.util;

/**
 * One logger of the current TSL cluster: its address, mainboard number and the name it currently
 * has.
 */
public interface TslLoggerInfoInterface {

    String getIpAddress();

    int getMbNr();

    String getCurrentName();

    /**
     * Only the name has a setter; address and mainboard number stay fixed.
     */
    void setCurrentName(String currentName);
}
