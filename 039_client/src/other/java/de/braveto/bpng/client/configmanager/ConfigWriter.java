/*
 * Writes a Config either to disk or to a remote logger, using the ConfigFeature instances
 * registered under the lookup path "Braveto-BPNG-Configuration". Each reading package gets a
 * TSLBundle that pairs a WritingStrategy (local archive or logger) with a ConfigFilesWrapper and a
 * WritingSetupDefault. For each bundle the calls run in this order: initWriting on the wrapper,
 * saveConfig on the strategy, then writeFinished. A local write with several packages makes one
 * archive per package and then combines them into a single zip. A remote write collects the
 * per-package files in a map and sends them in one call through ConfigWriterUtil.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.config.gui.ConfigInfo;
import de.braveto.bpng.client.config.gui.ConfigVersionsValidator;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openide.util.lookup.Lookups;

/**
 * Class for saving the configuration of the components registered in the lookup
 * in a zip archive or in just files.
 */
public class ConfigWriter
{

    private static final Logger LOG = Logger.getLogger(ConfigWriter.class.getName());

    /**
     * Archive type given to every ConfigFilesWrapper this writer builds; it is CONFIG by default
     * and only createFragmentWriter switches it to CONFIG_FRAGMENT.
     */
    private AbstractFile.ArchiveType configType;

    private final ConfigWriterUtil writerUtil;
    /**
     * Features that take part in writing; for fragment writers, only those whose file types match
     * the requested ones.
     */
    private final Collection<? extends ConfigFeature> features;

    /**
     * Package-private so a caller can pass in the util and the feature collection directly; both
     * factories pass a new ConfigWriterUtil and the lookup results.
     */
    ConfigWriter(final ConfigWriterUtil writerUtil, final Collection<? extends ConfigFeature> features)
    {
        this.writerUtil = writerUtil;
        this.features = features;
        configType = AbstractFile.ArchiveType.CONFIG;
    }

    /**
     * Factory method to create new instances of this type.
     *
     * @return The newly created type
     */
    public static ConfigWriter createInstance()
    {
        final Collection<? extends ConfigFeature> features = Lookups.forPath("Braveto-BPNG-Configuration").lookupAll(
                ConfigFeature.class);
        return new ConfigWriter(new ConfigWriterUtil(), features);
    }

    /**
     * Keeps only features whose getFileTypes() contains at least one of the given types, and marks
     * the archive as a fragment; with no types given the feature list stays empty.
     */
    public static ConfigWriter createFragmentWriter(ConfigFileType... configFileTypes)
    {
        final List<ConfigFeature> featureResult = new ArrayList<>();
        final Collection<? extends ConfigFeature> features = Lookups.forPath("Braveto-BPNG-Configuration").lookupAll(
                ConfigFeature.class);
        for (ConfigFeature feature : features) {
            for (ConfigFileType fileType : configFileTypes) {
                if (feature.getFileTypes().contains(fileType)) {
                    featureResult.add(feature);
                }
            }
        }

        final ConfigWriter result = new ConfigWriter(new ConfigWriterUtil(), featureResult);
        result.configType = AbstractFile.ArchiveType.CONFIG_FRAGMENT;

        return result;
    }

    /**
     * @param targetArchive Local file to save config in.
     * @param config To write to the disk
     * @throws IOException if the config cannot be written.
     * @throws ValidationException if the new configuration is not valid
     */
    public void writeLocalConfig(final File targetArchive, final Config config) throws IOException, ValidationException
    {
        LOG.log(Level.INFO, "*** Writing local config... ***");
        CommonFunctions.logCurrentTime();

        List<TSLBundle> tslBundle = new ArrayList<>();
        // With more than one reading package, each package goes to its own archive in the target's
        // directory, named after its package id; for example, target /data/out.zip and package id
        // 3 give /data/BP2Img_MBNR_3.zip.
        if (config.getReadingPackages().size() > 1) {
            for (ConfigPackage cfg : config.getReadingPackages()) {
                final File archive = new File(targetArchive.getAbsolutePath().replace(targetArchive.getName(),
                        "BP2Img_MBNR_" + cfg.getPackageId() + ".zip"));
                WritingStrategyLocal local = new WritingStrategyLocal(writerUtil, archive, cfg);
                tslBundle.add(new TSLBundle(local));
            }
        } else {
            // A single package is written straight to targetArchive, with the reading package
            // fetched by passing -1.
            WritingStrategyLocal local = new WritingStrategyLocal(writerUtil, targetArchive,
                    config.getReadingPackage(-1));
            tslBundle.add(new TSLBundle(local));
        }

        for (TSLBundle tsl : tslBundle) {
            // build wrapper for writing and tell every author that writing is going to start.
            tsl.wrapper = new ConfigFilesWrapper(features, config, configType);
            tsl.writingSetup = new WritingSetupDefault(tsl.writingStrategy.getReadingPackage(), tsl.writingStrategy
                    .getWritingPackage());

            tsl.wrapper.initWriting(tsl.writingSetup.getTargetPackage());

            tsl.writingStrategy.saveConfig(tsl.wrapper, tsl.writingSetup);

            // Success is passed as the literal true, because an exception from saveConfig leaves
            // the method before this call is reached.
            tsl.wrapper.writeFinished(true, tsl.writingStrategy.writeToLogger(), tsl.writingSetup.getTargetPackage());
        }

        // Only with several packages: the per-package archives, plus a text file holding
        // XSDVersion read from the first archive, are packed into one zip at targetArchive. If
        // creating or writing that text file fails, the stack trace is printed and the zip is
        // built without it.
        if (tslBundle.size() > 1) {
            ArrayList<File> configArchives = new ArrayList<>();
            for (TSLBundle tsl : tslBundle) {
                configArchives.add(tsl.writingStrategy.getTargetFile());
            }
            try {
                File temp = File.createTempFile("TSLConfig", ".txt");
                FileWriter fstream = new FileWriter(temp);
                try (BufferedWriter out = new BufferedWriter(fstream)) {
                    String xsdVersion = ConfigVersionsValidator.getXSDVersion(configArchives.get(0));
                    out.write("XSDVersion=" + xsdVersion);
                }
                configArchives.add(temp);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            ZipFileHandler.createOneZipForConfigFiles(targetArchive.getAbsolutePath(), configArchives, true);
        }
    }

    /**
     * Writes a remote Config from the given context
     *
     * @param connection A connection to the config files
     * @param configToWrite the data which should be written
     * @param configOnTargetLogger the configuration currently on the target logger
     * @throws IOException If an error occurred during config building or writing to the remote logger.
     * @throws ValidationException if the new configuration is not valid
     */
    public void writeRemoteConfig(final LoggerConnectionConfig connection, final Config configToWrite, 
            final Config configOnTargetLogger) throws IOException, ValidationException
    {
        LOG.log(Level.INFO, "*** Writing remote config... ***");
        LOG.log(Level.INFO, "Current time: {0}", DateFormat.getDateInstance().format(new Date()));

        // Both checks throw IllegalArgumentException before the try block, so an invalid
        // connection leads to no writeFinished call at all.
        assertConnectionNotNull(connection);
        assertConnectionRemote(connection);

        List<TSLBundle> tslBundle = new ArrayList<>();
        boolean successful = true;
        try {
            HashMap<Integer, File> configFileMap = new HashMap<>();

            for (ConfigPackage configPackage : configToWrite.getReadingPackages()) {
                int packageId = configPackage.getPackageId();
                
                // Each new package is paired with the package of the same id taken from the
                // configuration now on the logger, so the strategy receives both for that id.
                WritingStrategyLogger strategy = new WritingStrategyLogger(writerUtil, configPackage, 
                        configOnTargetLogger.getReadingPackage(packageId), packageId);
                
                TSLBundle tsl = new TSLBundle(strategy);
                // The bundle is listed before its wrapper is set, so a failure in between leaves a
                // bundle with a null wrapper, which the finally block skips.
                tslBundle.add(tsl);

                tsl.wrapper = new ConfigFilesWrapper(features, configToWrite, configType);
                tsl.writingSetup = new WritingSetupDefault(tsl.writingStrategy.getReadingPackage(), tsl.writingStrategy
                        .getWritingPackage());

                tsl.wrapper.initWriting(tsl.writingSetup.getTargetPackage());
                tsl.writingStrategy.saveConfig(tsl.wrapper, tsl.writingSetup);

                // Each strategy adds its output file to the map under its package id. The map is
                // sent only after the loop, so a failure in any package means nothing reaches the
                // logger.
                tsl.writingStrategy.addToMap(configFileMap);
            }

            writerUtil.writeZipToLogger(connection, configFileMap);
        } catch (Throwable iEx) {
            // Any exception marks the run as failed before writeFinished is called.
            successful = false;
            throw iEx;
        } finally {
            // Every bundle that received a wrapper is told the outcome, whether the run ended
            // normally or by an exception; any exception is rethrown after this loop.
            for (TSLBundle tsl : tslBundle) {
                if (tsl.wrapper != null && tsl.writingStrategy != null) {
                    tsl.wrapper.writeFinished(successful, tsl.writingStrategy.writeToLogger(), tsl.writingSetup.getTargetPackage());
                }
            }
        }

    }

    private void assertConnectionNotNull(final LoggerConnectionConfig connection) throws IllegalArgumentException
    {
        if (connection == null) {
            throw new IllegalArgumentException("Connection may not be null");
        }
    }

    private void assertConnectionRemote(final LoggerConnectionConfig connection) throws IllegalArgumentException
    {
        if (!connection.isRemoteConnection()) {
            throw new IllegalArgumentException("Not a remote connection");
        }
    }

    /**
     * Puts together a String consisting of: Config_ + Logger Name (optional) + Date and Time (Format: yyyy-MM-dd_HH-mm-ss)
     *
     * @return a suggestion to serve as initial "File Name" in a JFileChooser
     */
    public static String getSaveNameSuggestion(ConfigInfo configInfo)
    {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String date = dateFormat.format(new Date());

        StringBuilder nameSuggestion = new StringBuilder("Config_");

        // The logger name is added only for remote configurations, followed by an underscore that
        // separates it from the timestamp.
        if (configInfo.isRemote()) {
            nameSuggestion.append(configInfo.getName()).append("_");
        }

        nameSuggestion.append(date);
        return nameSuggestion.toString();
    }

    public static String getSaveNameSuggestionFragment()
    {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String date = dateFormat.format(new Date());

        // Uses the same timestamp pattern as getSaveNameSuggestion but the prefix ConfigFragment_
        // and never a logger name.
        StringBuilder nameSuggestion = new StringBuilder("ConfigFragment_");
        nameSuggestion.append(date);
        return nameSuggestion.toString();
    }

    /**
     * Per-package state for one write. The strategy is fixed at construction; wrapper and setup
     * are filled in later, so they stay null if setup fails before them.
     */
    private class TSLBundle
    {

        public ConfigFilesWrapper wrapper;
        public WritingSetupDefault writingSetup;
        public WritingStrategy writingStrategy;

        public TSLBundle(WritingStrategy writingStrategy)
        {
            this.writingStrategy = writingStrategy;
        }
    }

}
