/*
 * Copies streams in 8192-byte chunks, either into a byte array or into a file. Both helpers go
 * through readStream(InputStream, OutputStream), which closes the source when it finishes but
 * leaves the target open for the caller to close.
 */
package de.braveto.bpng.client.app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    private static final int BUFFER_SIZE = 8192;

    public static byte[] readStream(final InputStream inStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        readStream(inStream, result);
        return result.toByteArray();
    }

    public static void readStream(final InputStream source, final OutputStream target) throws IOException {
        try (final BufferedInputStream in = new BufferedInputStream(source)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytes;
            // read returns -1 at the end of the stream; a zero-length read writes nothing and the
            // loop goes on.
            while ((bytes = in.read(buffer)) >= 0) {
                target.write(buffer, 0, bytes);
            }
        }
    }

    public static void readStreamAndWriteToFile(final InputStream source, final File targetFile) throws IOException {
        try {
            try (final FileOutputStream target = new FileOutputStream(targetFile)) {
                readStream(source, target);
            }
        } catch (final IOException ex) {
            // On any failure the partly written file is deleted before the exception is rethrown,
            // so no truncated file is left behind; the result of delete is ignored.
            targetFile.delete();
            throw ex;
        }
    }

}
