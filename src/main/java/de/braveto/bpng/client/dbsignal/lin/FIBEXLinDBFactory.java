package de.braveto.bpng.client.dbsignal.lin;

import java.io.File;
import java.io.IOException;

/**
 * Lookup interface for a FIBEXLinDBFactory implementation.
 */
public interface FIBEXLinDBFactory {

    /**
     * Parses a FIBEX file and creates the LIN frames for the given entry, with
     * the parameters stored in the FIBEX file
     *
     * @param file - the FIBEX file which should be read
     * @param entry - LinDBChannelEntry with all necessary informations
     *
     * @throws IOException
     */
    void createLinDBFrames(File file, LinDBChannelEntry entry) throws IOException;
}
