package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for ConfigWriter.
 * Holds methods that are shared between remote and local writing but do not rely on the internal state of
 * a ConfigWriter instance.
 */
class ConfigWriterUtil
{

    private static final Logger LOG = Logger.getLogger(ConfigWriterUtil.class.getName());

    /**
     * Creates a temporary directory and returns a reference to a file contained in there.
     *
     * @return The path of the temporary zip
     */
    public File getTempZipArchive(final String loggerConfigArchiveName)
    {
        // Each call makes a new temporary directory, so repeated names do not overwrite each
        // other.
        final String tmp_bp2_Logger_Config_Path = CommonFunctions.createTempDir("bp2_Logger_Config_As_Zip").getPath();

        final File tempFile = new File(tmp_bp2_Logger_Config_Path, loggerConfigArchiveName);
        // deleteOnExit removes only the file; the directory stays behind.
        tempFile.deleteOnExit();
        return tempFile;
    }

    /**
     * Save the current configuration `from writing.getReadingPackage()` to a zip archive in the file system.
     * The zip archive will be created at the specified `targetFile` (`getTargetFile()`).
     *
     * @param targetFile The zip file, where the config will be saved to.
     * @param writing Contains the reading package and the writing (target) package to be used for writing.
     * @param setup The setup object used for migration from reading to writing archive.
     * @param configFiles Wrappers, which can be used to modify the file system structure between the reading package and writing package
     * @throws IOException If the config cannot be written because of file system errors.
     * @throws ValidationException if the new configuration is not valid
     */
    public void saveConfigToZip(final File targetFile, final WritingStrategy writing, final WritingSetup setup,
            final ConfigFilesHandler configFiles) throws IOException, ValidationException
    {
        // Save config to zip archive
        final ConfigArchiveBuilderZip zipper = ConfigArchiveBuilderZip.createInstance(targetFile);

        // The builder is closed in every case, also on failure, so no partially written zip stays
        // open.
        try {
            final ConfigArchiveDirector archiveDirector = ConfigArchiveDirector.create(configFiles);
            archiveDirector.saveConfig(zipper, writing, setup);

        } catch (final IOException | RuntimeException ex) {
            LOG.log(Level.WARNING, String.format("Saving of configuration \"%s\" as ZIP failed", targetFile
                    .getAbsolutePath()), ex);
            throw ex;
        } finally {
            zipper.close();
        }
    }

    public void writeZipToLogger(final LoggerConnectionConfig connection, final File configArchive)
            throws IOException
    {
        // now reconfigure.
        if (!connection.reconfigLogger(configArchive.getAbsolutePath())) {
            final String errorMessage = connection.createConfigErrorString();
            LOG.severe(errorMessage);
            throw new IOException(errorMessage);
        } else {
            LOG.info("Logger is successfully reconfigured - OK");
        }
    }

    /**
     * Each archive contributes one key from the connection, and all keys are concatenated into a
     * single reconfigure command.
     */
    public void writeZipToLogger(LoggerConnectionConfig connection, HashMap<Integer, File> configArchives) throws IOException
    {
        // An empty map sends nothing to the logger and is not an error.
        if (configArchives.isEmpty()) {
            return;
        }
        final Iterator<Map.Entry<Integer, File>> it = configArchives.entrySet().iterator();
        StringBuilder cmdString = new StringBuilder();
        while (it.hasNext()) {
            final Map.Entry<Integer, File> pairs = it.next();
            cmdString.append(connection.getKey(pairs.getValue().getAbsolutePath(), pairs.getKey()));
        }
        
        // If every key comes back empty there is nothing to reconfigure, so no command is sent.
        if (cmdString.length() < 1) {
            //no config changes to write, return
            return;
        }
        
        if (!connection.reconfigLogger(cmdString.toString())) {
            final String errorMessage = connection.createConfigErrorString();
            LOG.severe(errorMessage);
            throw new IOException(errorMessage);
        } else {
            LOG.info("Logger is successfully reconfigured - OK");
        }
    }
}
