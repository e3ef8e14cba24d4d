package de.braveto.bpng.client.dbsignal.flexray;

import java.io.File;
import java.io.IOException;

/**
 * This is looked up like the AUTOSAR factory, and frames are written into the passed channel
 * entry.
 */
public interface FIBEXFlexRayDBFactory {
    /** Erzeugt aus dem XML typspezifische DB-Strukturen. */
    void createFlexRayDBFrames(File dbFile, FlexRayDBChannelEntry flexRayDBChannelEntry) throws IOException;
}
