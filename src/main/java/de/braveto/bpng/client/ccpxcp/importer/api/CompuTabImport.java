/*
 * Common base of conversion tables, giving the table identifier and its default value as text.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuTabImport {
    public String importID(final String defaultVal);

    public String importDefaultVal(final String defaultVal);

}
