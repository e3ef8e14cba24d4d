/*
 * Normalizes line endings while writing: every byte goes through write(int), which maps "\r", "\n"
 * and "\r\n" alike onto one copy of the configured break and passes other bytes unchanged.
 */
package de.braveto.bpng.client.app.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes every line break ("\r\n", "\r" or "\n") as the given line break.
 */
public class LineBreakAwareOutputStream extends FilterOutputStream {

    private final byte[] lineBreak;
    /**
     * Remembers a preceding "\r" across calls, so a "\r\n" split between two writes still yields
     * one break.
     */
    private boolean lastWasCR = false;

    public LineBreakAwareOutputStream(OutputStream out, String lineBreak) {
        super(out);
        this.lineBreak = lineBreak.getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public void write(int b) throws IOException {
        if (b == '\r') {
            out.write(lineBreak);
            lastWasCR = true;
        } else if (b == '\n') {
            if (!lastWasCR) {
                out.write(lineBreak);
            }
            lastWasCR = false;
        } else {
            out.write(b);
            lastWasCR = false;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            write(b[i]);
        }
    }
}
