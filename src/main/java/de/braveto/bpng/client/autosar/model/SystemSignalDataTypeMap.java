/*
 * Resolves signal data type names to handler objects built once per map. Lookups never return
 * null: an unknown name logs a warning and yields the shared default handler.
 */
package de.braveto.bpng.client.autosar.model;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class SystemSignalDataTypeMap {

  private static final Logger LOG = Logger.getLogger(SystemSignalDataTypeMap.class.getName());

  private final Map<String, SystemSignalDataType> dataTypeMap;
  private final SystemSignalDataTypeDefault dataTypeDefault;

  public SystemSignalDataTypeMap() {
    dataTypeMap = new HashMap<>();
    dataTypeDefault = new SystemSignalDataTypeDefault();

    dataTypeMap.put("BOOLEAN-TYPE", new SystemSignalDataTypeBoolean());
    dataTypeMap.put("INTEGER-TYPE", new SystemSignalDataTypeInteger());
  }

  /**
   * Matching is exact and case-sensitive, so "boolean-type" or a null name falls back to the
   * default. Repeated calls for one name return the same instance.
   */
  public SystemSignalDataType getDataType(String dataType) {
    SystemSignalDataType result = dataTypeMap.get(dataType);
    if (result == null) {
      LOG.log(Level.WARNING, "Data type \"{0}\" not found", dataType);
      return dataTypeDefault;
    }
    return result;
  }
}
