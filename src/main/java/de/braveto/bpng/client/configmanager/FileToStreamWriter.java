/*
 * Copies a file or an input stream into an output stream in chunks of up to 1024 bytes.
 */
package de.braveto.bpng.client.configmanager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileToStreamWriter {

    public void writeFile(File inFile, OutputStream outStream) throws IOException, FileNotFoundException {
        // The FileInputStream opened here is closed by the other overload through its
        // BufferedInputStream.
        writeFile(new FileInputStream(inFile), outStream);
    }

    void writeFile(InputStream inStream, OutputStream outStream) throws IOException {
        BufferedInputStream bufferedStream = new BufferedInputStream(inStream);
        byte[] buf = new byte[1024];

        try {
            int bytesRead;
            while ((bytesRead = bufferedStream.read(buf)) != -1) {
                outStream.write(buf, 0, bytesRead);
            }
        } finally {
            // Only the input side is closed; the output stream stays open for the caller to flush
            // and close.
            bufferedStream.close();
        }
    }

}
