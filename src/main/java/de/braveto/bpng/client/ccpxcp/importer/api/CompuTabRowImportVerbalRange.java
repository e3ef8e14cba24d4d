/*
 * One table row mapping the numeric range between a minimum and a maximum input to a text output.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuTabRowImportVerbalRange {
    public Double importInValueMin(final Double defaultVal);

    public Double importInValueMax(final Double defaultVal);

    public String importOutValue(final String defaultVal);

}
