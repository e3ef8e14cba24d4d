/*
 * A ZipOutputStream that writes only the first entry of each name. A later putNextEntry with a
 * name already seen switches into a skipping state, in which written bytes are dropped until
 * closeEntry.
 */
package de.braveto.bpng.client.configmanager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class SaveZipOutputStream extends ZipOutputStream {

    private static final Logger LOG = Logger.getLogger(SaveZipOutputStream.class.getName());

    private final Set<String> entryNames = new HashSet<>();
    private boolean skippingState = false;  // set in putNextEntry, cleared in closeEntry

    public SaveZipOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void putNextEntry(ZipEntry entry) throws IOException {
        // Set.add returns false for a name already added, so names are compared exactly, including
        // case.
        if (entryNames.add(entry.getName())) {
            LOG.log(Level.INFO, "Adding new ZipEntry: \"{0}\"", entry.getName());
            skippingState = false;
            super.putNextEntry(entry);
        } else {
            LOG.log(Level.WARNING, "Skipping duplicate ZipEntry: \"{0}\"", entry.getName());
            skippingState = true;
        }
    }

    public void putNextEntry(String entryName) throws IOException {
        putNextEntry(new ZipEntry(entryName));
    }

    @Override
    public void closeEntry() throws IOException {
        // While skipping, no entry was opened on the super stream for this name, so its closeEntry
        // is not called.
        if (!skippingState) {
            super.closeEntry();
        }
        skippingState = false;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        if (!skippingState) {
            super.write(b, off, len);
        }
    }
}
