/*
 * Common base of all compu method import types, giving name, unit and format. It also holds the
 * NO_COMPU_METHOD constant.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImport {

    public static final String NO_COMPU_METHOD = "NO_COMPU_METHOD";

    String importName(String defaultVal);

    String importUnit(String defaultVal);

    String importFormat(String defaultVal);

}
