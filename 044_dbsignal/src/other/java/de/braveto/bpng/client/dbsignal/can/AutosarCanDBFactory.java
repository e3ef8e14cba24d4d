package de.braveto.bpng.client.dbsignal.can;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Implementations are looked up at runtime through the NetBeans Lookup by CanDBController.
 */
public interface AutosarCanDBFactory {

    /**
     * Factory method for loading can database message objects from Autosar .arxml
     * file.
     *
     * @param canBusFile
     * @param joinPositions
     * @return a list of CAN messages;
     * @throws java.io.IOException
     */
    List<CanDBMessage> createCanDBMessages(File canBusFile, boolean joinPositions) throws IOException;
}
