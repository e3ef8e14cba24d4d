package de.braveto.bpng.client.app.util.tsa;

import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.app.util.ZipFileHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Reads a TSA module from a zip. A binary module zip holds the signed binary under the module
 * name and a "Manifest" (name, version, minFWVersion, architecture, signature); the signature is
 * checked and the module is handed to the writer. The TSA development package of a logger holds
 * the unsigned binary "tsadevel/tsadevel" and its manifest "tsadevel/Manifest"; from it only the
 * manifest values are read.
 */
public class TSAModuleImporter {

    public static final String MANIFEST_ENTRY = "Manifest";
    public static final String DEVEL_MANIFEST_ENTRY = "tsadevel/Manifest";

    private static final String SECTION = "";

    /**
     * Outcome of an import.
     */
    public static class TSModuleImportResult {

        private final boolean ok;
        private final String errorMessage;

        private TSModuleImportResult(boolean ok, String errorMessage) {
            this.ok = ok;
            this.errorMessage = errorMessage;
        }

        public boolean isOk() {
            return ok;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    private final File zip;
    private final TSABinaryModule module;
    private final TSAModuleWriter writer;
    private final String manifestEntry;
    /**
     * Never cleared, so a second createModuleFromZip call appends the manifest comments again.
     */
    private final List<String> comments = new ArrayList<>();

    private TSAModuleImporter(File zip, TSABinaryModule module, TSAModuleWriter writer, String manifestEntry) {
        this.zip = zip;
        this.module = module;
        this.writer = writer;
        this.manifestEntry = manifestEntry;
    }

    /**
     * @param zip signed TSA binary module zip
     * @param module the module to fill
     * @param writer takes the module once its signature is checked
     */
    public static TSAModuleImporter createForBinaryModule(File zip, TSABinaryModule module, TSAModuleWriter writer) {
        return new TSAModuleImporter(zip, module, writer, MANIFEST_ENTRY);
    }

    /**
     * @param develPackage the TSA development package of a logger
     * @param module the module whose manifest values are read
     */
    public static TSAModuleImporter createForRawLoggerCompiledBinaryModule(File develPackage, TSABinaryModule module) {
        // Without a writer the import ends once the manifest values are set: no duplicate check,
        // no binary extraction, no signature check.
        return new TSAModuleImporter(develPackage, module, null, DEVEL_MANIFEST_ENTRY);
    }

    /**
     * @return the comment lines of the manifest read by {@link #createModuleFromZip()}
     */
    public List<String> getComments() {
        return comments;
    }

    public TSModuleImportResult createModuleFromZip() {
        // A missing path or a directory is reported before anything is extracted.
        if (!zip.isFile()) {
            return error("TSAModuleImporter.fileNotFound.text", zip.getAbsolutePath());
        }
        ConfigContainer manifest = new ConfigContainer();
        File manifestFile = ZipFileHandler.extractFileFromZip(manifestEntry, zip);
        if (manifestFile != null) {
            manifest.readConfigFile(manifestFile.getAbsolutePath(), true);
            // The extracted manifest file is deleted once read; only the parsed values are kept.
            manifestFile.delete();
        } else if (writer != null) {
            return error("TSAModuleImporter.manifestNotFound.text", zip.getName());
        }
        for (ConfigContainer.SectionEntry entry : manifest.getSection(SECTION)) {
            if (entry.isComment()) {
                comments.add(entry.value);
            }
        }

        String name = manifest.getStringProperty(SECTION, "name", "");
        module.setModuleName(name);
        module.setVersion(manifest.getStringProperty(SECTION, "version", ""));
        module.setMinFWVersion(manifest.getStringProperty(SECTION, "minFWVersion", ""));
        module.setArchitectureByXMLValue(manifest.getStringProperty(SECTION, "architecture", ""));
        if (writer == null) {
            return new TSModuleImportResult(true, "");
        }

        // Checked before extraction, so a duplicate name leaves no extracted file behind.
        for (TSABinaryModule existing : writer.getModulesWithAdditionalConfigZipFiles()) {
            if (name.equals(existing.getModuleName())) {
                return error("TSAModuleImporter.moduleExists.text", name);
            }
        }
        File binary = ZipFileHandler.extractFileFromZip(name, zip);
        if (binary == null) {
            return error("TSAModuleImporter.binaryNotFound.text", name);
        }
        try {
            // The computed signature must equal the manifest's signature value exactly.
            String signature = writer.encryptData(binary);
            if (!signature.equals(manifest.getStringProperty(SECTION, "signature", ""))) {
                // The extracted binary is removed on every failure after extraction; only on
                // success does it stay as the module's local file.
                binary.delete();
                return error("TSAModuleImporter.invalidSignature.text", name);
            }
        } catch (IOException ex) {
            binary.delete();
            // The exception's own message is passed on unlocalised.
            return new TSModuleImportResult(false, ex.getMessage());
        }
        // Set before the module is handed over, so the writer receives it pointing at the
        // extracted binary.
        module.setLocalFilePath(binary.getAbsolutePath());
        writer.addAdditionalConfigZipFile(module);
        return new TSModuleImportResult(true, "");
    }

    private static TSModuleImportResult error(String key, String arg) {
        return new TSModuleImportResult(false, NbBundle.getMessage(TSAModuleImporter.class, key, arg));
    }
}
