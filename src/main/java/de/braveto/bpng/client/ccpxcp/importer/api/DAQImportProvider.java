/*
 * Hands callers a List of CCPDAQImport readers to query one by one.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.List;

public interface DAQImportProvider {

    List<CCPDAQImport> findCyclicDaqLists();

}
