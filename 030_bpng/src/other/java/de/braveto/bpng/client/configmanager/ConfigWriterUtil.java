/*
 * Writes a logger configuration into a ZIP archive and hands archives to a logger connection.
 * saveConfigToZip builds the archive through ConfigArchiveBuilderZip and ConfigArchiveDirector,
 * and getTempZipArchive supplies a place for it. The writeZipToLogger overloads pass
 * LoggerConnectionConfig.reconfigLogger either one archive path or a key string built from several
 * archives.
 */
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

class ConfigWriterUtil {

    private static final Logger LOG = Logger.getLogger(ConfigWriterUtil.class.getName());

    public File getTempZipArchive(String loggerConfigArchiveName) {
        String tmp_bp2_Logger_Config_Path = CommonFunctions.createTempDir("bp2_Logger_Config_As_Zip").getPath();

        File tempFile = new File(tmp_bp2_Logger_Config_Path, loggerConfigArchiveName);
        // deleteOnExit covers only this file, and only if it exists when the JVM exits; the
        // directory from createTempDir is not marked here.
        tempFile.deleteOnExit();

        return tempFile;
    }

    public void saveConfigToZip(File targetFile, WritingStrategy writing, WritingSetup setup, ConfigFilesHandler configFiles)
            throws IOException, ValidationException {
        try {
            // The builder is closed before the catch block runs, so a failure while closing the
            // archive is also logged and rethrown.
            try (ConfigArchiveBuilderZip zipper = ConfigArchiveBuilderZip.createInstance(targetFile)) {
                ConfigArchiveDirector archiveDirector = ConfigArchiveDirector.create(configFiles);
                archiveDirector.saveConfig(zipper, writing, setup);
            }
        } catch (IOException | RuntimeException ex) {
            LOG.log(Level.WARNING, String.format("Saving of configuration \"%s\" as ZIP failed", targetFile.getAbsolutePath()), ex);
            throw ex;
        }
    }

    public ConfigWriter.Result writeZipToLogger(LoggerConnectionConfig connection, File configArchive) throws IOException {
        return connection.reconfigLogger(configArchive.getAbsolutePath());
    }

    public ConfigWriter.Result writeZipToLogger(LoggerConnectionConfig connection, HashMap<Integer, File> configArchives) throws IOException {
        if (configArchives.isEmpty()) {
            return ConfigWriter.Result.abort();
        }

        // Keys are joined in HashMap iteration order, which is unspecified. With
        // TslConnection.getKey each archive adds "path|ip;", as in "a.zip|ip1;b.zip|ip2;".
        Iterator<Map.Entry<Integer, File>> it = configArchives.entrySet().iterator();
        StringBuilder cmdString = new StringBuilder();

        while (it.hasNext()) {
            Map.Entry<Integer, File> pairs = it.next();
            cmdString.append(connection.getKey(pairs.getValue().getAbsolutePath(), pairs.getKey()));
        }

        // Reached when every getKey call returned an empty string; nothing is sent to the logger
        // then.
        if (cmdString.length() < 1) {
            return ConfigWriter.Result.abort();
        }
        return connection.reconfigLogger(cmdString.toString());
    }
}
