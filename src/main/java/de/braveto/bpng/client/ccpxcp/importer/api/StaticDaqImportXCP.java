/*
 * One static XCP DAQ list: its number, direction, ODT limits and first PID, and whether it is
 * bound to a fixed event, together with that event's number.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.measurement.DirectionTypeT;

public interface StaticDaqImportXCP {

    boolean importEventFixed(boolean defaultVal);

    Integer importFixedEvent(Integer defaultVal);

    Integer importDaqNo(Integer defaultVal);

    DirectionTypeT importDirectionType(DirectionTypeT defaultVal);

    Integer importMaxOdt(Integer defaultVal);

    Integer importMaxOdtEntry(Integer defaultVal);

    Integer importFirstPID(Integer defaultVal);
}
