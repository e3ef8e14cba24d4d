/*
 * Wraps a stream so its byte order mark can be identified before reading: the constructor reads up
 * to four bytes, detect matches them against the known marks, and the bytes are pushed back so
 * reads start at the stream's first byte. skipBOM then drops the mark's length once, and all
 * reading, skipping and closing delegate to the pushback stream.
 */
package de.braveto.bpng.client.app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Detects a Unicode byte order mark at the start of a stream. The mark stays in the stream
 * until {@link #skipBOM()} is called.
 */
public class UnicodeBOMInputStream extends InputStream {

    /**
     * The byte order marks; {@link #toString()} gives the charset name.
     */
    public enum BOM {
        /**
         * NONE has an empty mark, so skipBOM skips nothing for it.
         */
        NONE(new byte[]{}, "NONE"),
        UTF_8(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, "UTF-8"),
        UTF_16_LE(new byte[]{(byte) 0xFF, (byte) 0xFE}, "UTF-16LE"),
        UTF_16_BE(new byte[]{(byte) 0xFE, (byte) 0xFF}, "UTF-16BE"),
        UTF_32_LE(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00}, "UTF-32LE"),
        UTF_32_BE(new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0xFF}, "UTF-32BE");

        private final byte[] bytes;
        private final String charsetName;

        BOM(byte[] bytes, String charsetName) {
            this.bytes = bytes;
            this.charsetName = charsetName;
        }

        public byte[] getBytes() {
            return bytes.clone();
        }

        @Override
        public String toString() {
            return charsetName;
        }
    }

    private final PushbackInputStream in;
    private final BOM bom;
    private boolean skipped = false;

    public UnicodeBOMInputStream(InputStream inputStream) throws IOException {
        in = new PushbackInputStream(inputStream, 4);
        byte[] head = new byte[4];
        int read = 0;
        int n;
        // Loops because one read may return fewer bytes than asked; it stops at four bytes or end
        // of stream, so a short stream leaves read below four.
        while (read < 4 && (n = in.read(head, read, 4 - read)) != -1) {
            read += n;
        }
        bom = detect(head, read);
        // Nothing is unread for an empty stream; the pushback buffer of four bytes holds all bytes
        // read here.
        if (read > 0) {
            in.unread(head, 0, read);
        }
    }

    private static BOM detect(byte[] head, int len) {
        // UTF-32LE starts like UTF-16LE, so the four byte marks are tested first.
        BOM[] order = {BOM.UTF_32_LE, BOM.UTF_32_BE, BOM.UTF_8, BOM.UTF_16_LE, BOM.UTF_16_BE};
        for (BOM candidate : order) {
            byte[] b = candidate.bytes;
            // A mark longer than the bytes read cannot match, so a two byte stream FF FE is taken
            // as UTF_16_LE, not UTF_32_LE.
            if (len >= b.length) {
                boolean match = true;
                for (int i = 0; i < b.length; i++) {
                    if (head[i] != b[i]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return candidate;
                }
            }
        }
        return BOM.NONE;
    }

    public final BOM getBOM() {
        return bom;
    }

    /**
     * Skips the byte order mark, once.
     *
     * @return this stream
     */
    public final synchronized UnicodeBOMInputStream skipBOM() throws IOException {
        if (!skipped) {
            long toSkip = bom.bytes.length;
            while (toSkip > 0) {
                long n = in.skip(toSkip);
                // Stops if the stream ends before the mark is fully skipped; skipped is set
                // anyway, so a second call does nothing.
                if (n <= 0) {
                    break;
                }
                toSkip -= n;
            }
            skipped = true;
        }
        return this;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        return in.skip(n);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
