package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.config.model.globals.CanType;

/**
 * Represents a CCP DAQ list in an external format.
 */
public interface DAQImportCCP {

    /**
     * @return the name of the DAQ list
     */
    String importName(String defaultVal);

    /**
     * @return scaling factor for the event timestamp (->  timestamp_ns = timestamp_external_uint8 * timeFactor * 256)
     */
    Integer importCSE(Integer defaultVal);

    /**
     * @return the <b>not scaled</b> DAQ raster time
     */
    Integer importTimeFactor(Integer defaultVal);

    /**
     * @return the DAQ list ID
     */
    Integer importDaqID(Integer defaultVal);

    /**
     * @return CAN id of the DAQ list
     */
    Long importCanID(Long defaultVal);

    /**
     * @return Extension of the CAN ID
     */
    CanType importCanType(CanType defaultVal);

    /**
     * @return length of the DAQ list in bytes (including DTO ID and all signals)
     */
    Integer importDaqLength(Integer defaultVal);

    /**
     * The very first PID received for this DAQ List
     */
    Integer importFirstPID(Integer defaultVal);

    /**
     * The channel ID to which the event belongs
     */
    Integer importEventChNo(Integer defaultVal);

    /**
     * @return <code>true</code> iff the event channel might get assigned a different value at runtime
     */
    boolean importEventMutable(boolean defaultVal);

}
