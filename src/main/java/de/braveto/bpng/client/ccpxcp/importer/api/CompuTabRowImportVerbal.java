/*
 * One table row mapping a numeric input to a text output.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuTabRowImportVerbal {
    public Double importInValue(final Double defaultVal);

    public String importOutValue(final String defaultVal);

}
