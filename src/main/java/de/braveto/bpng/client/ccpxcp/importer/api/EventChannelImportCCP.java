/*
 * CCP event channel that adds a scale unit and a time factor.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface EventChannelImportCCP extends EventChannelImport {

    Integer importScaleUnit(Integer defaultVal);

    Integer importTimeFactor(Integer defaultVal);
}
