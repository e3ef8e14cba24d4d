/*
 * Supplies the cyclic CCP DAQ lists found in the source as a list.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.List;

public interface DAQImportProviderCCP {

    List<DAQImportCCP> findCyclicDaqLists();
}
