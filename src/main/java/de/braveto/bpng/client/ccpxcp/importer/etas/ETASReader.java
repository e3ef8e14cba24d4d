/*
 * Base for the two ETAS readers: it stores the file path and the device list that read() fills,
 * and createInstanceForFile chooses the subclass by file suffix.
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ETASReader {

    private final List<Device> devices = new ArrayList<>();
    private final String filePath;

    public static ETASReader createInstanceForFile(String filePath) {
        // The check is case-sensitive, so only paths ending in lowercase .lab go to the text
        // reader; every other path, .LAB included, is read as an experiment.
        if (filePath.endsWith(".lab")) {
            return new ETASExportReader(filePath);
        } else {
            return new ETASExperimentReader(filePath);
        }
    }

    protected ETASReader(String filePath) {
        this.filePath = filePath;
    }

    protected String getFilePath() {
        return filePath;
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * True when no group of any device holds an element, which also covers a reader whose read()
     * was never called or found no file.
     */
    public boolean isEmpty() {
        List<ImportSignalElement> signalList = new ArrayList<>();
        for (Device d : devices) {
            for (Group g : d.getGroups()) {
                signalList.addAll(g.getElements());
            }
        }
        return signalList.isEmpty();
    }

    public abstract void read() throws IOException;

}
