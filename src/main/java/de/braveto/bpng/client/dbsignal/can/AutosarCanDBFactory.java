package de.braveto.bpng.client.dbsignal.can;

import java.io.File;
import java.io.IOException;

/**
 * Implementations are looked up through the NetBeans Lookup by CanDBController.
 */
public interface AutosarCanDBFactory {
    /**
     * Creates the CAN db messages for the given Channel.
     */
    void createCanDBMessages(File file, CanDBChannelEntry channel) throws IOException;

}
