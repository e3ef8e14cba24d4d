/*
 * Base of the event channel imports, giving the channel number and name.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface EventChannelImport {

    Integer importEventChNo(Integer defaultVal);

    String importName(String defaultVal);
}
