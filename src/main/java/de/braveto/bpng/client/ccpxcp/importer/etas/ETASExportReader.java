/*
 * Imports a .lab signal list as plain text. A line starting with a bracket starts a new Device
 * named by the line with all brackets removed, e.g. "[ECU1]" gives ECU1, plus one Group with the
 * same name. Each following non-empty line becomes an ImportSignalElement in that group.
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ETASExportReader extends ETASReader {

    public ETASExportReader(String filePath) {
        super(filePath);
    }

    @Override
    public void read() throws IOException {
        final File etasExportFile = new File(getFilePath());
        if (!etasExportFile.exists()) {
            return;
        }
        getDevices().clear();
        final DataInputStream in = new DataInputStream(new FileInputStream(etasExportFile));
        // InputStreamReader without a charset decodes with the platform default encoding; closing
        // the BufferedReader also closes the file stream.
        try (final BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            String strLine;
            Group group = null;
            while ((strLine = br.readLine()) != null) {
                if (!strLine.isEmpty()) {
                    if (strLine.startsWith("[")) {
                        final Device device = new Device();
                        device.setName(strLine.replace("[", "").replace("]", ""));
                        getDevices().add(device);
                        group = new Group();
                        group.setName(device.getName());
                        device.addGroup(group);
                        continue;
                    }
                    // Signal lines before the first bracketed line have no group and are skipped.
                    if (group != null) {
                        group.getElements().add(new ImportSignalElement(strLine));
                    }
                }
            }
        }
    }

}
