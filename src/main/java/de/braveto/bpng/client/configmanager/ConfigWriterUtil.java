/*
 * Helper used by ConfigWriter with three jobs. It gives out temporary archive locations and writes
 * a ZIP of config files by letting a ConfigArchiveDirector drive a ConfigArchiveBuilderZip. It
 * also uploads collected archives to a logger through the connection.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class ConfigWriterUtil {

    private static final Logger LOG = Logger.getLogger(ConfigWriterUtil.class.getName());

    /**
     * Each call creates a temp directory and places the named file in it, marked for deletion at
     * JVM exit; the file itself is not created here.
     */
    public File getTempZipArchive(String loggerConfigArchiveName) {
        String tmp_bp2_Logger_Config_Path = CommonFunctions.createTempDir("bp2_Logger_Config_As_Zip").getPath();
        File tempFile = new File(tmp_bp2_Logger_Config_Path, loggerConfigArchiveName);
        tempFile.deleteOnExit();
        return tempFile;
    }

    /**
     * The zip builder is closed by the try-with-resources before the catch runs. IOExceptions and
     * unchecked exceptions are logged with the target path and rethrown unchanged.
     */
    public void saveConfigToZip(File targetFile, WritingStrategy writing, WritingSetup setup,
            ConfigFilesHandler configFiles) throws IOException, ValidationException {
        try ( ConfigArchiveBuilderZip zipper = ConfigArchiveBuilderZip.createInstance(targetFile) ) {
            ConfigArchiveDirector archiveDirector = ConfigArchiveDirector.create(configFiles);
            archiveDirector.saveConfig(zipper, writing, setup);
        } catch (IOException | RuntimeException ex) {
            LOG.log(
                    Level.WARNING,
                    String.format("Saving of configuration \"%s\" as ZIP failed", targetFile.getAbsolutePath()),
                    ex
            );
            throw ex;
        }
    }

    /**
     * An empty map returns abort without contacting the logger; otherwise working units are paired
     * with archives before reconfiguring.
     */
    public ConfigWriter.Result writeZipToLogger(LoggerConnectionConfig connection,
            Map<String, File> configArchives,
            String xsdVersionOfConfig)
            throws IOException {
        if (configArchives.isEmpty()) {
            return ConfigWriter.Result.abort();
        }
        return connection.reconfigLogger(
                OnlineLoggerInfoStringPair.getFilledForLoggerUnitAndConfigs(
                        connection.getBpngClient().getWorkingUnit(), configArchives),
                xsdVersionOfConfig);
    }
}
