/*
 * Builds a zip containing the development binary and a manifest from the local development TSA
 * package. createBinaryModule imports module data into an inner TSARAWLoggerCompiledBinaryModule,
 * then lets the user edit name, version and comments in the manifest dialog. saveBinaryModule
 * writes those values plus a signature from BpngClient into a ConfigContainer, asks for a target
 * directory and for overwrite permission, and createZipForFiles writes the binary and a "Manifest"
 * entry. Every failing or cancelled step stores text in resultMessage and returns false; a caller
 * reads it through getResultMessage.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.products.ProductProcessorArchitecture;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.app.util.tsa.TSABinaryModule;
import de.braveto.bpng.client.app.util.tsa.TSAModuleImporter;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;

import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Creates Binary TSA Modules - signed zip File from TSADevel Binary for RawLoggerTSA
 */
public class TSABinaryModuleFactory {

    /**
     * Creates the factory
     *
     *
     * @param client BPNGClient used to calculate checksum
     */
    public TSABinaryModuleFactory(BpngClient client) {
        // The package path is taken once from the client and used both for the import and for
        // extracting the binary.
        this.localDevelTSAPackage = new File(client.getTSAPackage());
        comments = new ArrayList<>();
        // Starts empty, so getResultMessage returns "" until createBinaryModule has run.
        resultMessage = "";
    }

    /**
     * Get the result message
     *
     * @return result message
     */
    public String getResultMessage() {
        // After createBinaryModule this holds the import error, "ABORTED", an extraction or IO
        // message, or the saved path.
        return resultMessage;
    }

    /**
     * Creates a new binary module
     *
     * @return success
     */
    public boolean createBinaryModule() {

        // The module is handed to the importer as the TSABinaryModule to work on. The name and
        // version shown as defaults below are whatever the import leaves in its fields.
        TSARAWLoggerCompiledBinaryModule module = new TSARAWLoggerCompiledBinaryModule();
        final TSAModuleImporter importer = TSAModuleImporter.createForRawLoggerCompiledBinaryModule(localDevelTSAPackage, module);
        // On failure nothing is shown to the user; the importer's error text becomes
        // resultMessage.
        final TSAModuleImporter.TSModuleImportResult result = importer.createModuleFromZip();
        if (!result.isOk()) {
            // abort if the import failed
            resultMessage = result.getErrorMessage();
            return false;
        }

        // default values
        TSABinaryModulManifestInputDialog dialog = new TSABinaryModulManifestInputDialog(WindowManager.getDefault().getMainWindow(), true);
        // The dialog's bundle defaults are replaced by the imported values.
        dialog.getModuleNameTextField().setText(module.name);
        dialog.getVersionTextField().setText(module.version);
        final StringBuilder commentBuilder = new StringBuilder();
        // Each importer comment goes on its own line, which the split on "\n" below reverses.
        for (String cmnt : importer.getComments()) {
            commentBuilder.append(cmnt).append("\n");
        }
        dialog.getCommentTextArea().setText(commentBuilder.toString());
        // The dialog is modal, so this call returns only after OK, abort or window close.
        dialog.setVisible(true);
        // if not confirmed abort
        if (dialog.isOkPressed()) {
            // The prefix is added here, so entering "Foo" gives the module name "TSAModule_Foo"
            // and later the file "TSAModule_Foo.zip".
            module.setModuleName("TSAModule_" + dialog.getModuleNameTextField().getText());
            module.setVersion(dialog.getVersionTextField().getText());
            // Blank lines are dropped. For example, "a\n\nb\n" splits into "a", "" and "b", and
            // only "a" and "b" are added to comments.
            for (String cmnt : dialog.getCommentTextArea().getText().split("\n")) {
                if (!cmnt.isEmpty()) {
                    this.comments.add(cmnt);
                }
            }
            return saveBinaryModule(module);
        }
        // "ABORTED" is the marker for a user cancel, also used when destination selection or
        // overwrite is declined.
        resultMessage = "ABORTED";
        return false;
    }

    /**
     * Saves the binary module zip file
     *
     * @param module defined TSA binary which should be saved
     * @return success
     */
    private boolean saveBinaryModule(TSARAWLoggerCompiledBinaryModule module) {
        // All manifest values are stored under the empty section name, with the collected comment
        // lines attached.
        ConfigContainer manifest = new ConfigContainer();
        manifest.setComments(comments);
        manifest.setStringProperty("", "name", module.name);
        manifest.setStringProperty("", "version", module.version);
        manifest.setStringProperty("", "minFWVersion", module.minFWVersion);
        // Uses the same string that getArchitectureXMLValue returns.
        manifest.setStringProperty("", "architecture", module.architecture.toString());

        // signature is calculated by the native bpng client
        File binary = ZipFileHandler.extractFileFromZip("tsadevel/tsadevel", localDevelTSAPackage);
        // A null return from extractFileFromZip means the entry "tsadevel/tsadevel" was not
        // extracted.
        if (binary == null) {
            resultMessage = "Binary not found!";
            return false;
        }
        try {
            // The signature is computed over the extracted binary. An IOException here produces
            // the same message as a missing binary.
            manifest.setStringProperty("", "signature", BpngClient.getDESKeyForFile(binary));
        } catch (IOException ex) {
            resultMessage = "Binary not found!";
            return false;
        }
        // select destination path
        File targetZip = selectDestinationPath(module);
        // A null from the chooser means the user cancelled.
        if (targetZip == null) {
            resultMessage = "ABORTED";
            return false;
        }
        // if file exists ask for overwriting
        if (targetZip.exists()) {
            // Any answer other than YES, including closing the question, aborts and leaves the
            // existing file in place. The message receives the zip name, for example
            // "TSAModule_Foo.zip".
            if (!Dialoger.ask(NbBundle.getMessage(TSABinaryModuleFactory.class, "TSABinaryModuleFactory.overwrite.text", module.name + ".zip")).equals(NotifyDescriptor.YES_OPTION)) {
                resultMessage = "ABORTED";
                return false;
            }
            // The old file is removed before writing; createZipForFiles deletes it again if it
            // still exists.
            targetZip.delete();
        }

        // now write the zip
        try {
            // write a temporary manifest file
            File manifestFile = File.createTempFile("manifest", "");
            // The temporary manifest is written to disk because createZipForFiles copies entries
            // from files.
            manifest.writeConfigFile(manifestFile.getAbsolutePath());
            return createZipForFiles(targetZip, binary, module.name, manifestFile);
        } catch (IOException e) {
            resultMessage = e.getMessage();
            return false;
        }
    }

    /**
     * Select the destination path
     *
     * @param module for which the binary zip file should be saved
     * @return the target file as zip, null if aborted
     */
    private File selectDestinationPath(TSARAWLoggerCompiledBinaryModule module) {

        // Opens the chooser in the last stored destination, falling back to the user's home
        // directory on first use.
        File currentDir = new File(NbPreferences.forModule(TSABinaryModuleFactory.class).get(PREF_DEST_PATH, System.getProperty("user.home")));
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(NbBundle.getMessage(TSABinaryModuleFactory.class, "TSABinaryModuleFactory.saveToDialogTitle"));
        fileChooser.setCurrentDirectory(currentDir);
        // Only a directory is chosen; the file name is derived from the module name.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        if (fileChooser.showSaveDialog(WindowManager.getDefault().getMainWindow()) == JFileChooser.APPROVE_OPTION) {
            // Stores the chooser's current directory, which is the folder being browsed rather
            // than the selected one, so the next dialog opens there.
            NbPreferences.forModule(TSABinaryModuleFactory.class).put(PREF_DEST_PATH, fileChooser.getCurrentDirectory().getAbsolutePath());
            // For example, selecting /home/u/out for module "TSAModule_Foo" gives
            // /home/u/out/TSAModule_Foo.zip.
            return new File(fileChooser.getSelectedFile().getAbsolutePath(), module.name + ".zip");
        }
        return null;
    }

    /**
     * Creates the target binary zip
     *
     * @param targetZip    Target zip which should be created
     * @param tsaBinary    Binary which shoud be zipped
     * @param tsaBinaryName Name of the binary within the zip file
     * @param manifestFile Manifest file which should be added
     * @return success
     */
    private boolean createZipForFiles(File targetZip, File tsaBinary, String tsaBinaryName, File manifestFile) {

        // Deleting first means an existing target is replaced rather than appended to.
        if (targetZip.exists()) {
            targetZip.delete();
        }

        try {

            targetZip.createNewFile();
            // Try-with-resources closes the ZipOutputStream before the FileOutputStream, so the
            // zip's central directory is written before the file is closed.
            try (FileOutputStream fos = new FileOutputStream(targetZip); ZipOutputStream zos = new ZipOutputStream(fos)) {
                // write tsadevel binary
                try (FileInputStream fis = new FileInputStream(tsaBinary)) {
                    // The binary entry is named after the module, for example "TSAModule_Foo",
                    // with no extension or folder.
                    ZipEntry zipEntry = new ZipEntry(tsaBinaryName);
                    zos.putNextEntry(zipEntry);
                    byte[] bytes = new byte[1024];
                    int length;
                    // read returns -1 only at end of stream, so the loop copies until then in
                    // chunks of up to 1024 bytes.
                    while ((length = fis.read(bytes)) >= 0) {
                        zos.write(bytes, 0, length);
                    }
                    zos.closeEntry();
                }

                // write manifest file
                try (FileInputStream fis = new FileInputStream(manifestFile)) {
                    // The manifest always uses the fixed entry name "Manifest", whatever the
                    // module is called.
                    ZipEntry zipEntry = new ZipEntry("Manifest");
                    zos.putNextEntry(zipEntry);
                    byte[] bytes = new byte[1024];
                    int length;
                    while ((length = fis.read(bytes)) >= 0) {
                        zos.write(bytes, 0, length);
                    }
                    zos.closeEntry();
                }
            }
        } catch (IOException e) {
            // When writing fails, the method returns here, so the extracted binary and the
            // temporary manifest are not deleted.
            resultMessage = e.getMessage();
            return false;
        }
        // On success the file returned by extractFileFromZip and the temporary manifest are
        // removed; only the zip remains.
        tsaBinary.delete();
        manifestFile.delete();
        resultMessage = "Saved TSA Binary Module Archive on " + targetZip.getAbsolutePath();
        return true;
    }

    /**
     * Holds the module values that the importer and the dialog fill in and saveBinaryModule reads
     * directly through its fields.
     */
    class TSARAWLoggerCompiledBinaryModule implements TSABinaryModule {

        public TSARAWLoggerCompiledBinaryModule() {
        }

        @Override
        public void setModuleName(String name) {
            this.name = name;
        }

        @Override
        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public void setMinFWVersion(String minFWVersion) {
            this.minFWVersion = minFWVersion;
        }

        @Override
        public boolean fitsToProductProcessorArchitecture(ProductProcessorArchitecture architecture) {
            // Accepts every architecture without checking.
            return true;
        }

        @Override
        public String getLocalFilePath() {
            // No local path is kept: the getter returns "" and the setter below ignores its
            // argument.
            return "";
        }

        @Override
        public void setLocalFilePath(String localPath) {
        }

        @Override
        public String getModuleName() {
            return name;
        }

        @Override
        public String getArchitectureXMLValue() {
            return architecture.toString();
        }

        /**
         * Set the architecture
         *
         * @param value to which the architecture should be set
         */
        @Override
        public void setArchitectureByXMLValue(String value) {
            // Matches by toString. An unknown value falls back to I586, so "xyz" gives I586.
            for (ProductProcessorArchitecture ppArchitecture : ProductProcessorArchitecture.values()) {
                if (ppArchitecture.toString().equals(value)) {
                    architecture = ppArchitecture;
                    return;
                }
            }
            architecture = ProductProcessorArchitecture.I586;
        }

        private String name = "";
        private String version = "";
        private String minFWVersion = "";
        /**
         * Stays null until setArchitectureByXMLValue is called.
         */
        private ProductProcessorArchitecture architecture;
    }

    private final File localDevelTSAPackage;
    /**
     * Filled by createBinaryModule from the dialog's comment lines and written into the manifest
     * by saveBinaryModule.
     */
    private final List<String> comments;
    private String resultMessage;

    // preference key of the last used destination directory
    private static final String PREF_DEST_PATH = "TSABinaryModuleFactoryDestinationPath";
}
