package de.braveto.bpng.client.ccpxcp.importer.etas;

public class ETASElement {

    /**
     * The full ETAS signal name, which may carry additional backslash separated parts after the signal name.
     */
    private String etasName;

    /**
     * The part of the ETAS signal name before the first backslash.
     */
    private String name;

    /**
     * Both names start empty so getName never returns null for an element built before its Name
     * attribute is read.
     */
    public ETASElement() {
        this.name = "";
        this.etasName = "";
    }

    public ETASElement(String etasName) {
        this.setETASName(etasName);
    }

    public String getName() {
        return this.name;
    }

    /**
     * The etasName must not be null, since contains would throw.
     */
    public final void setETASName(String etasName) {
        this.etasName = etasName;

        // Only the first backslash splits, so a name without one is kept whole; an example is
        // "Sig\Dev\Raster" giving name "Sig".
        if (etasName.contains("\\")) {
            this.name = etasName.substring(0, etasName.indexOf("\\"));
        } else {
            this.name = etasName;
        }
    }

    public final String getETASName() {
        return this.etasName;
    }
}
