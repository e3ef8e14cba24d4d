package de.braveto.bpng.client.app.util.tsa;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Takes the modules that a {@link TSAModuleImporter} imports.
 */
public interface TSAModuleWriter {

    /**
     * The importer compares only module names with this list; a listed name is refused.
     */
    public List<TSABinaryModule> getModulesWithAdditionalConfigZipFiles();

    /**
     * Called only after the signature check has passed, with the local file path already set to
     * the extracted binary.
     */
    public void addAdditionalConfigZipFile(TSABinaryModule importedModule);

    /**
     * Calculates the signature of a module binary, as it is written in the module's manifest.
     *
     * @param toEncrypt the module binary
     * @return the signature
     * @throws IOException if the file cannot be read
     */
    public String encryptData(File toEncrypt) throws IOException;
}
