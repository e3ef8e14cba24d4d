package de.braveto.bpng.client.dbsignal.lin;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Lookup interface for a LDFLinDBFactory implementation.
 */
public interface LDFLinDBFactory {

    /**
     * Parses a LDF file and creates all {@link LinDBFrame} instances, with the
     * parameters stored in the LDF file
     *
     * @param file - the LDF file which should be read
     * @return a list of LinDBFrame objects which where read from the given LDF
     * file
     *
     * @throws IOException
     */
    public List<LinDBFrame> createLinDBFrames(File file) throws IOException;
}
