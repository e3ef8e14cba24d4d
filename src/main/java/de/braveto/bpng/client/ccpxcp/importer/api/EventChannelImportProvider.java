/*
 * Supplies the event channels of one subtype T, such as the CCP or XCP variant.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.List;

public interface EventChannelImportProvider<T extends EventChannelImport> {

    List<T> findEventChannels();
}
