package de.braveto.bpng.client.dbsignal.ethernet;

import java.io.File;
import java.io.IOException;

/**
 * Looked up through the default Lookup by the controller, so an implementation must be registered
 * as a service; the frames are stored into the given channel entry instead of being returned.
 */
public interface AutosarEthernetDBFactory {

    /**
     * Create a list of EthernetDBFrame objects from an AUTOSAR ARXML file.
     * @param dbFile The ARXML file to be read.
     * @param dbChannel The channel entry that receives the frames.
     * @throws IOException if the file cannot be read.
     */
    void createEthernetDBFrames(File dbFile, EthernetDBChannelEntry dbChannel) throws IOException;

}
