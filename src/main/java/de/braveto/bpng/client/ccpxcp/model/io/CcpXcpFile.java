package de.braveto.bpng.client.ccpxcp.model.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * Interface for all files of the {@link CCPXCPModel}.
 *
 */
public interface CcpXcpFile {
    /**
     * Returns the XML-file name of this {@link ConfigFile}.
     * 
     * @return The XML file name
     */
    String getXmlFileName();

    /**
     * Exports the contents of the file as a .zip file.
     * 
     * @param out the output stream to write to
     * @throws IOException
     */
    void exportToZip(ZipOutputStream out) throws IOException;

    /**
     * Exports the contents of the file to the given stream.
     * 
     * @param out the output stream to write to
     * @throws IOException
     */
    void export(final OutputStream out) throws IOException;
}
