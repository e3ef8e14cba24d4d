/*
 * Extends the shared CAN settings with a broadcast identifier and flags for incremental master
 * identifiers and maximum DLC. It also exposes the CAN settings of the static DAQ lists as
 * CanDaqTransportImport objects.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.List;

public interface CanTransportImport extends AbstractCanTransportImport {

    Long importIdBroadcast(Long defaultVal);

    CanType importIdBroadcastType(CanType defaultVal);

    Boolean importIdMasterIncremental(Boolean defaultVal);

    Boolean importMaxDLC(Boolean defaultVal);

    List<CanDaqTransportImport> findStaticDaqTransportImports();

}
