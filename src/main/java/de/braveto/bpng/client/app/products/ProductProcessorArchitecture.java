package de.braveto.bpng.client.app.products;

/**
 * Processor architecture of a product; toString gives the name used in TSA module manifests.
 */
public enum ProductProcessorArchitecture {
    ARMV7L("armv7l"),
    I586("i586");

    /**
     * This string, not the constant name, is what toString returns for the manifests.
     */
    private final String value;

    ProductProcessorArchitecture(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
