package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Encapsulate the transformation, that is characterized by the {@link Transformation#fileNameBase} and the two involved
 * configuration (package) versions.
 */
public class Transformation {

    /** This is the transformation type, the first part of the XSLT file name */
    private final String fileNameBase;
    private final TMVersionNumber sourceVersion;
    private final TMVersionNumber targetVersion;

    Transformation(String fileNameBase, TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        this.fileNameBase = fileNameBase;
        this.sourceVersion = sourceVersion;
        this.targetVersion = targetVersion;
    }

    Transformation(String fileNameBase, String sourceVersion, String targetVersion) {
        this(fileNameBase, new TMVersionNumber(sourceVersion), new TMVersionNumber(targetVersion));
    }

    /**
     * For using a Transformation, a XSLT file is needed. This method returns the file name for a Transformation that
     * the user provided XSLT files use.
     *
     * @return the name of the XSLT file, that would transform config files from {@link Transformation#sourceVersion}
     *         into {@link Transformation#targetVersion}
     */
    public String getXSLTFileName() {
        // Example: base "conv", versions 1.0 and 2.0 give "conv_1.0_2.0.xslt".
        return String.format("%s_%s_%s.xslt", fileNameBase, sourceVersion.toString(), targetVersion.toString());
    }

    /**
     * Splits the name of an XSLT-File according to the Transformation scheme (using "underscore" and ".xslt").
     *
     * @param xsltFileName the filename to split
     * @return the parts of the file name
     */
    public static String[] splitFileName(String xsltFileName) {
        // Splits at every underscore and at ".xslt"; a base name that contains underscores yields
        // more than three parts.
        return xsltFileName.split("_|\\.xslt");
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.fileNameBase != null ? this.fileNameBase.hashCode() : 0);
        hash = 97 * hash + (this.sourceVersion != null ? this.sourceVersion.hashCode() : 0);
        hash = 97 * hash + (this.targetVersion != null ? this.targetVersion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Transformation other = (Transformation) obj;
        if ((this.fileNameBase == null) ? (other.fileNameBase != null) : !this.fileNameBase.equals(other.fileNameBase)) {
            return false;
        }
        // Versions that are both null, or the same reference, count as equal.
        if (this.sourceVersion != other.sourceVersion && (this.sourceVersion == null || !this.sourceVersion.equals(other.sourceVersion))) {
            return false;
        }
        if (this.targetVersion != other.targetVersion && (this.targetVersion == null || !this.targetVersion.equals(other.targetVersion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if either version is null.
        return String.format("Transformation %s, %s, %s", fileNameBase, sourceVersion.toString(), targetVersion.toString());
    }
}
