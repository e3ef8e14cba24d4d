package de.braveto.bpng.client.configmanager.busspec;

import java.io.File;

/**
 * Finds the <code>BusSpec.xml</code> to read the bus list from.
 */
interface BusSpecFinder {

    /**
     * @return the bus spec file, or null if there is none
     */
    File findBusSpecFile();
}
