package de.braveto.bpng.client.dbsignal.lin;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Interface to generate lin database frame out of a given FIBEX file.
 */
public interface FIBEXLinDBFactory {

    /**
     * Creates the LIN frames described by the given FIBEX file.
     *
     * @param dbFile the FIBEX file.
     * @return the frames read from the file.
     * @throws java.io.IOException if the file could not be read or parsed.
     */
    List<LinDBFrame> createLinDBFrames(File dbFile) throws IOException;
}
