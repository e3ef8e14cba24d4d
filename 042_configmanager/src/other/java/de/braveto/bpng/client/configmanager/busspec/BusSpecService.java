/*
 * Serves the parsed bus specification, caching it between calls. Each call locates the file again.
 * If there is no file, it returns BusSpec.EMPTY and leaves the cache as it is. Otherwise it
 * reparses only when nothing is cached or the file's modification time differs from the cached
 * timestamp.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BusSpecService {

    /**
     * Last parsed spec; it stays null until the first successful load.
     */
    private BusSpec busSpec;

    public BusSpecService() {
    }

    public BusSpec getBusSpec() throws IOException {
        final File busSpecFile = findBusSpecFile();

        if (!isBusSpecFileExisting(busSpecFile)) {
            return BusSpec.EMPTY;
        }

        // For example, a cached timestamp of 1000 and a file time of 2000 trigger a reload, while
        // equal times reuse the cache.
        if (isBusSpecModified(busSpecFile)) {
            busSpec = loadBusSpec(busSpecFile);
        }

        return busSpec;
    }

    private boolean isBusSpecFileExisting(File busSpecFile) {
        return busSpecFile != null && busSpecFile.isFile();
    }

    private boolean isBusSpecModified(File busSpecFile) {
        return busSpec == null || busSpec.getLastModifiedTimeStamp() != busSpecFile.lastModified();
    }

    private BusSpec loadBusSpec(File busSpecFile) throws IOException {
        // Checks again because the file can vanish after the earlier existence check.
        if (busSpecFile != null && busSpecFile.isFile()) {

            // The stream closes even when parsing throws; an IOException then propagates and the
            // previous cache is kept.
            try (final FileInputStream inStream = new FileInputStream(busSpecFile)) {
                final BusSpecParser parser = new BusSpecParser(new BusSpecEntryFactory(new BusSpecEntryReader()));
                return parser.loadBusSpec(inStream, busSpecFile);
            }
        }

        return BusSpec.EMPTY;
    }

    private File findBusSpecFile() {
        final BusSpecFinder finder = new BusSpecFinderClientLib();
        return finder.findBusSpecFile();
    }
}
