/*
 * Contract for turning an input file into a list of CanDBMessage objects, with a
 * createStandardSignals flag; it may throw IOException.
 */
package de.braveto.bpng.client.dbsignal.can;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FIBEXCanDBFactory {
    List<CanDBMessage> createCanDBMessages(File inputFile, boolean createStandardSignals)
            throws IOException;
}
