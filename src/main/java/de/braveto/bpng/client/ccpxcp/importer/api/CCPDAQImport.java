/*
 * Declares the readers for one DAQ list's settings, each taking a value of its own result type
 * that the caller supplies.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.config.model.globals.CanType;

public interface CCPDAQImport {

    String importName(String defaultVal);

    Integer importCSE(Integer defaultVal);

    Integer importTimeFactor(Integer defaultVal);

    Integer importDaqID(Integer defaultVal);

    Long importCanID(Long defaultVal);

    CanType importCanType(CanType defaultVal);

    Integer importDaqLength(Integer defaultVal);

    Integer importFirstPID(Integer defaultVal);

    Integer importEventChNo(Integer defaultVal);

    /**
     * Primitive boolean here, unlike the boxed types above, so neither argument nor result can be
     * null.
     */
    boolean importEventMutable(boolean defaultVal);

}
