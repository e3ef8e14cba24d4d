package de.braveto.bpng.client.app.util;

/**
 * A configuration module whose file travels in an additional zip of the config package.
 */
public interface AdditionalConfigZipFileModule {

    /**
     * Name of the module's file inside the additional zip.
     */
    public String getModuleName();

    /**
     * Extension appended to the module name; empty when the name already carries it.
     */
    public default String getFileExtension() {
        return "";
    }

    /**
     * Where the module's file lies on the local disk; read and written through this getter and
     * setLocalFilePath.
     */
    public String getLocalFilePath();

    public void setLocalFilePath(String localFilePath);
}
