/*
 * XCP event channel that adds a short name, a direction type, a maximum number of DAQ lists, a
 * priority, and a cycle time given as an Integer count together with a TimeUnitT.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.measurement.DirectionTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT;

public interface EventChannelImportXCP extends EventChannelImport {

    String importShortName(String defaultVal);

    DirectionTypeT importDirectionType(DirectionTypeT defaultVal);

    Integer importMaxDaqList(Integer defaultVal);

    Integer importTimeCycle(Integer defaultVal);

    TimeUnitT importTimeUnit(TimeUnitT defaultVal);

    Integer importEventPriority(Integer defaultVal);
}
