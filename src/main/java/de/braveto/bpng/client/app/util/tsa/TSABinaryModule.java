package de.braveto.bpng.client.app.util.tsa;

import de.braveto.bpng.client.app.products.ProductProcessorArchitecture;
import de.braveto.bpng.client.app.util.AdditionalConfigZipFileModule;

/**
 * A compiled TSA module as it is stored in a TSA binary module zip: the binary plus the manifest
 * values name, version, minimum firmware version and architecture.
 */
public interface TSABinaryModule extends AdditionalConfigZipFileModule {

    /**
     * The importer also uses the name as the zip entry of the binary and as the key for the
     * duplicate check.
     */
    public void setModuleName(String name);

    public void setVersion(String version);

    public void setMinFWVersion(String minFWVersion);

    public boolean fitsToProductProcessorArchitecture(ProductProcessorArchitecture architecture);

    public String getArchitectureXMLValue();

    /**
     * Receives the manifest's architecture text as read, or an empty text when the manifest has
     * none.
     */
    public void setArchitectureByXMLValue(String value);
}
