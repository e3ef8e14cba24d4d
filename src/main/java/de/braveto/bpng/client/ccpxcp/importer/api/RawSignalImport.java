/*
 * Describes one raw measurement signal read from the source: its name and comment, data type and
 * array size, and ECU address with extension and byte order. It also gives the physical limits and
 * unit, the name of the referenced compu method, the default and available events, and bit-mask
 * details through a separate BitMaskImport. Every method except getBitMaskImport takes a fallback
 * value.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT;

import java.util.Set;

public interface RawSignalImport {

    String readComment(String defaultVal);

    DataTypeT readDataType(DataTypeT defaultVal);

    Integer readArraySize(Integer defaultVal);

    Long readEcuAddress(Long defaultVal);

    Integer readEcuAddressExtension(Integer defaultVal);

    Double readLowerLimit(Double defaultVal);

    String readName(String defaultVal);

    String readPhysUnit(String defaultVal);

    Double readUpperLimit(Double defaultVal);

    BitMaskImport getBitMaskImport();

    String readCompuMethodRef(String defaultVal);

    Integer readDefaultEvent(Integer defaultVal);

    EcuByteOrderType readByteOrder(EcuByteOrderType defaultVal);

    Set<Integer> readAvailableEventList(Set<Integer> defaultVal);
}
