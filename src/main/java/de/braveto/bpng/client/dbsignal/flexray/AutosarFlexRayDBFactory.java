package de.braveto.bpng.client.dbsignal.flexray;

import java.io.File;
import java.io.IOException;

/**
 * Implementations are found through the NetBeans Lookup, and the controller calls the first one it
 * finds without checking for null. Results go into the passed channel entry rather than being
 * returned.
 */
public interface AutosarFlexRayDBFactory {
    /** Erzeugt aus der Datenbankdatei typspezifische DB-Strukturen. */
    void createFlexRayDBFrames(File dbFile, FlexRayDBChannelEntry flexRayDBChannelEntry) throws IOException;
}
