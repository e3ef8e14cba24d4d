/*
 * Compu method whose conversion is given as formula text.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImportForm extends CompuMethodImport {

    String importFormula(String defaultVal);

}
