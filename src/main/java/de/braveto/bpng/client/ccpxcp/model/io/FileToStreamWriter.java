/*
 * Copies a file's bytes to a given stream, one byte at a time through a buffered input.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

class FileToStreamWriter {
    public void writeFile(File inFile, OutputStream outStream) throws IOException, FileNotFoundException {
        // Only the input is closed; the output stream is neither flushed nor closed and stays with
        // the caller.
        try (BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(inFile))) {
            for (int inData = inStream.read(); inData != -1; inData = inStream.read()) {
                outStream.write(inData);
            }
        }
    }
}
