/*
 * One table row mapping a numeric input to a numeric output.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuTabRowImportNum {
    public Double importInValue(final Double defaultVal);

    public Double importOutValue(final Double defaultVal);

}
