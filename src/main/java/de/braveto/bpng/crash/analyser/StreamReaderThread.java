package de.braveto.bpng.crash.analyser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Thread that reads the output stream of an external program (dbh) to its end and appends
 * everything it reads to a buffer, so the program never blocks on a full pipe.
 */
public class StreamReaderThread extends Thread {

    /**
     * The stream is read by this thread only, and it is closed when run() ends.
     */
    private final InputStream in;
    private final StringBuffer out;

    /**
     * @param in the stream to read, e.g. the standard output of a process
     * @param out the buffer the read characters are appended to
     */
    public StreamReaderThread(InputStream in, StringBuffer out) {
        this.in = in;
        this.out = out;
    }

    @Override
    public void run() {
        // try-with-resources closes the reader, and with it the stream, both at end of stream and
        // when a read fails.
        try (Reader reader = new InputStreamReader(in)) {
            char[] buf = new char[1024];
            int n;
            while ((n = reader.read(buf)) != -1) {
                // Only the n characters just read are appended, so stale chars left in the buffer
                // from a longer earlier read are never copied. StringBuffer is synchronized, so
                // another thread can read it while this one appends.
                out.append(buf, 0, n);
            }
        } catch (IOException ex) {
            Logger.getLogger(StreamReaderThread.class.getName()).log(Level.WARNING, "Reading the program output failed", ex);
        }
    }
}
