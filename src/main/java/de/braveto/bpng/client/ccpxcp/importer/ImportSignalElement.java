package de.braveto.bpng.client.ccpxcp.importer;

public class ImportSignalElement {

    private String name;

    private String importName;

    /**
     * The no-argument form starts both names empty, so getName never returns null for it.
     */
    public ImportSignalElement() {
        name = "";
        importName = "";
    }

    public ImportSignalElement(String name) {
        setImportName(name);
    }

    public String getName() {
        return name;
    }

    /**
     * An import name "speed\raw" gives the name "speed"; a null name throws because contains is
     * called on it.
     */
    public final void setImportName(String name) {
        importName = name;
        // The display name is the part of the import name before the first backslash.
        if (name.contains("\\")) {
            this.name = name.substring(0, name.indexOf("\\"));
        } else {
            this.name = name;
        }
    }

    public final String getImportName() {
        return importName;
    }
}
