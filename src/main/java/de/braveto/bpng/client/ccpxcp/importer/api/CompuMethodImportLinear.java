/*
 * Linear compu method described by a factor and an offset, both as Double.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImportLinear extends CompuMethodImport {

    Double importLinearFactor(Double defaultVal);

    Double importLinearOffset(Double defaultVal);

}
