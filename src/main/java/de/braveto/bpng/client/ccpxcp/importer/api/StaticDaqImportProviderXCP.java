/*
 * Supplies the static XCP DAQ lists found in the source as a list.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.List;

public interface StaticDaqImportProviderXCP {

    List<StaticDaqImportXCP> findStaticDaqLists();
}
