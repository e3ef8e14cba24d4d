/*
 * CAN settings of one DAQ list: its DAQ number, the CAN identifier with its type, and whether that
 * identifier is fixed.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.config.model.globals.CanType;

public interface CanDaqTransportImport {

    Integer importDaqNo(Integer defaultVal);

    Long importCanId(Long defaultVal);

    CanType importCanType(CanType defaultVal);

    Boolean importCanIdFixed(Boolean defaultVal);
}
