/*
 * Writes a configuration either into a local ZIP archive or, over a remote connection, onto a
 * logger. For each config package the writing methods combine three things: a writing strategy, a
 * ConfigFilesWrapper built from the selected ConfigFeature instances, and a WritingSetupDefault.
 * The calls run in the order initWriting, saveConfig, then writeFinished. When a local config has
 * several packages, each package goes into its own temporary archive, and these are then zipped
 * together with a text file holding the XSD version. Remote writing collects the archives in a
 * map, sends them through ConfigWriterUtil.writeZipToLogger, then sends password configs and may
 * restart the device, reporting the outcome as a Result.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.config.gui.ConfigVersionsValidator;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.configmanager.schema.ValidationException;
import de.braveto.bpng.client.images.ImageGetter;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ConfigWriter {

    private static final Logger LOG = Logger.getLogger(ConfigWriter.class.getName());

    /**
     * CONFIG unless createFragmentWriter switches it to CONFIG_FRAGMENT; every ConfigFilesWrapper
     * this writer creates receives it.
     */
    private AbstractFile.ArchiveType configType;

    private final ConfigWriterUtil writerUtil;
    /**
     * Feature set handed unchanged to every ConfigFilesWrapper, so it decides which config files
     * get written.
     */
    private final Collection<? extends ConfigFeature> features;

    /**
     * Both factory methods go through this constructor, which always starts with the CONFIG
     * archive type.
     */
    ConfigWriter(ConfigWriterUtil writerUtil, Collection<? extends ConfigFeature> features) {
        this.writerUtil = writerUtil;
        this.features = features;
        this.configType = AbstractFile.ArchiveType.CONFIG;
    }

    /**
     * Uses every ConfigFeature registered under the "Braveto-BPNG-Configuration" lookup path.
     */
    public static ConfigWriter createInstance() {
        Collection<? extends ConfigFeature> features = Lookups.forPath("Braveto-BPNG-Configuration")
                .lookupAll(ConfigFeature.class);
        return new ConfigWriter(new ConfigWriterUtil(), features);
    }

    /**
     * Keeps only features whose getFileTypes contains one of the given types; called with no
     * types, it yields a writer with an empty feature list.
     */
    public static ConfigWriter createFragmentWriter(ConfigFileType... configFileTypes) {
        List<ConfigFeature> featureResult = new ArrayList<>();
        Collection<? extends ConfigFeature> features = Lookups.forPath("Braveto-BPNG-Configuration")
                .lookupAll(ConfigFeature.class);
        for (ConfigFeature feature : features) {
            for (ConfigFileType fileType : configFileTypes) {
                if (feature.getFileTypes().contains(fileType)) {
                    featureResult.add(feature);
                }
            }
        }

        ConfigWriter result = new ConfigWriter(new ConfigWriterUtil(), featureResult);
        // Set after construction because the constructor always assigns CONFIG.
        result.configType = AbstractFile.ArchiveType.CONFIG_FRAGMENT;
        return result;
    }

    /**
     * Does nothing when config.getReadingPackage(-1) returns null; otherwise it writes the package
     * with the given id straight into targetArchive.
     */
    public void writeLocalConfigPart(
            File targetArchive,
            Config config,
            int packageId
    ) throws IOException, ValidationException {
        LOG.log(Level.INFO, "*** Writing local config... ***");
        CommonFunctions.logCurrentTime();

        if (config.getReadingPackage(-1) != null) {
            WritingStrategyLocal local = new WritingStrategyLocal(writerUtil, targetArchive, config.getReadingPackage(packageId));
            ConfigFilesWrapper wrapper = new ConfigFilesWrapper(features, config, this.configType);
            WritingSetupDefault setup = new WritingSetupDefault(local.getToWritePackage(), local.getOnTargetPackage());
            wrapper.initWriting(setup.getPackagePair());
            local.saveConfig(wrapper, setup);
            // Reached only when saveConfig returned without throwing, so success is passed as
            // true; an exception from saveConfig propagates and writeFinished is not called.
            wrapper.writeFinished(true, local.writeToLogger(), setup.getPackagePair());
        }
    }

    /**
     * Uses the same config as the transform target, so each package is paired with itself.
     */
    public void writeLocalConfig(
            File targetArchive,
            Config configToWrite
    ) throws IOException, ValidationException {
        this.writeLocalConfig(targetArchive, configToWrite, configToWrite);
    }

    /**
     * With one reading package, it writes straight into targetArchive. With more, each package
     * first goes into its own temp archive, and those archives are merged into targetArchive.
     * Example: three packages give three temp archives plus one text file, four entries zipped
     * into targetArchive.
     */
    public void writeLocalConfig(
            File targetArchive,
            Config configToWrite,
            Config transformTargetConfig
    ) throws IOException, ValidationException {
        LOG.log(Level.INFO, "*** Writing local config... ***");
        CommonFunctions.logCurrentTime();

        List<TSLBundle> tslBundle = new ArrayList<>();
        // Bundles are only created in this step; nothing is written until the loop below, so a
        // missing package exception leaves no files behind.
        if (configToWrite.getReadingPackages().size() > 1) {
            writeLocalConfigPackagesForTSL(configToWrite, transformTargetConfig, tslBundle);
        } else {
            // single config package
            tslBundle.add(new TSLBundle(new WritingStrategyLocal(writerUtil, targetArchive,
                    configToWrite.getReadingPackage(-1), transformTargetConfig.getReadingPackage(-1))));
        }

        // write the bundles
        for (TSLBundle tsl : tslBundle) {
            // Each bundle gets its own wrapper, always built from configToWrite and never from the
            // transform target.
            tsl.wrapper = new ConfigFilesWrapper(features, configToWrite, this.configType);
            tsl.writingSetup = new WritingSetupDefault(tsl.writingStrategy.getToWritePackage(), tsl.writingStrategy.getOnTargetPackage());
            tsl.wrapper.initWriting(tsl.writingSetup.getPackagePair());
            tsl.writingStrategy.saveConfig(tsl.wrapper, tsl.writingSetup);
            // Success is passed as true because saveConfig returned normally; a thrown exception
            // leaves the remaining bundles unwritten.
            tsl.wrapper.writeFinished(true, tsl.writingStrategy.writeToLogger(),
                    tsl.writingSetup.getPackagePair());
        }

        // when more than 1 config is written, create one archive for these configs
        if (tslBundle.size() > 1) {
            // collect archive names
            List<File> configArchives = new ArrayList<>();
            // Archives are listed in bundle order and the text file is appended last;
            // addTSLConfigTextFile reads the version from the first entry, which exists because
            // this branch needs more than one bundle.
            for (TSLBundle tsl : tslBundle) {
                configArchives.add(tsl.writingStrategy.getTargetFile());
            }
            // add the TSL config text file
            addTSLConfigTextFile(configArchives, configToWrite);
            // create one archive
            ZipFileHandler.createOneZipForFiles(targetArchive.getAbsolutePath(), configArchives, true);
        }
    }

    /**
     * Each package of configToWrite needs a package with the same id in transformTargetConfig; the
     * first missing id aborts with an IOException.
     */
    private void writeLocalConfigPackagesForTSL(Config configToWrite, Config transformTargetConfig, List<TSLBundle> tslBundle) throws IOException {
        for (ConfigPackage cfg : configToWrite.getReadingPackages()) {
            ConfigPackage transformPackage = transformTargetConfig.getReadingPackage(cfg.getPackageId());
            if (transformPackage == null) {
                throw new IOException("Config difference: Config package not found in target config: " + cfg.getPackageId());
            }
            // The name depends only on the package id, so repeated writes of the same id reuse the
            // same file in java.io.tmpdir, which is removed only when the JVM exits.
            File archive = new File(System.getProperty("java.io.tmpdir"), "BP2Img_MBNR_" + cfg.getPackageId() + ".zip");
            // delete file when the application exits
            archive.deleteOnExit();
            WritingStrategyLocal local = new WritingStrategyLocal(writerUtil, archive, cfg, transformPackage);
            tslBundle.add(new TSLBundle(local));
        }
    }

    // add a text file with the current xsd version and, for remote connections, one "index=logger" line per working unit
    private void addTSLConfigTextFile(List<File> configArchives, Config configToWrite) throws IOException {
        // The try-with-resources closes the writer before the file is added to the list, so its
        // content is flushed before zipping.
        File temp = File.createTempFile("TSLConfig", ".txt");
        try ( final FileWriter fstream = new FileWriter(temp);
              final BufferedWriter out = new BufferedWriter(fstream) ) {
            // the first line is the current xsd version
            String xsdVersion = ConfigVersionsValidator.getXSDVersion(configArchives.get(0));
            out.write("XSDVersion=" + xsdVersion);
            // Index lines are numbered from 0 using OnlineLoggerInfo.toString, e.g. two units give
            // "XSDVersion=v", "0=unitA" and "1=unitB" separated by newlines, with no trailing
            // newline.
            if (configToWrite.getConnection().isRemoteConnection()) {
                int i = 0;
                for (OnlineLoggerInfo oli : configToWrite.getConnection().getBpngClient().getWorkingUnit()) {
                    out.write("\n" + (i++) + "=" + oli);
                }
            }
        }
        configArchives.add(temp);
    }

    /**
     * The connection must be non-null and remote, otherwise IllegalArgumentException is thrown
     * before anything is written. resultFromRestart is consulted only to decide whether to restart
     * the logger after a successful write.
     */
    public ConfigWriter.Result writeRemoteConfig(
            LoggerConnectionConfig connection,
            ConfigPackageMatchingList configMatching,
            ConfigWriter.Result resultFromRestart) {
        LOG.log(Level.INFO, "*** Writing remote config... ***");
        LOG.log(Level.INFO, "Current time: {0}", DateFormat.getDateInstance().format(new Date()));

        assertConnectionNotNull(connection);
        assertConnectionRemote(connection);

        List<TSLBundle> tslBundle = new ArrayList<>();
        // Starts as a failure so that, if an unchecked exception escapes the try block, the
        // finally block reports writeFinished(false, ...) to every bundle already created.
        Result writeConfigResult = ConfigWriter.Result.failureOnWriteConfig(new IllegalStateException("Writing of config failed"));

        try {
            //Map for all written config archives.
            Map<String, File> configFileMap = new HashMap<>();

            // Each pair saves its archive and registers it in configFileMap; nothing reaches the
            // logger until every pair has been saved.
            for (ConfigPackageMatchingPair entry : configMatching) {
                this.handleConfigMatchingEntry(entry, connection, tslBundle, configMatching, configFileMap);
            }
            // An empty map yields Result.abort(), which isSuccess treats as not successful, so
            // passwords are not sent and no restart happens.
            writeConfigResult = this.writerUtil.writeZipToLogger(
                    connection,
                    configFileMap,
                    this.retrieveConfigVersionFromMatching(configMatching)
            );
        }
        catch (IOException | ValidationException ex) {
            writeConfigResult = Result.failureOnWriteConfig(ex);
        }
        finally {
            for (TSLBundle tsl : tslBundle) {
                // The null check skips a bundle that was added to the list before its wrapper was
                // assigned.
                if ((tsl.wrapper != null) && (tsl.writingStrategy != null)) {
                    tsl.wrapper.writeFinished(writeConfigResult.isSuccess(), tsl.writingStrategy.writeToLogger(),
                            tsl.writingSetup.getPackagePair());
                }
            }
        }

        // Passwords and restart follow only a successful config upload; an IOException from
        // sending passwords returns failureOnWritePw and skips the restart.
        if (writeConfigResult.isSuccess()) {
            try {
                sendPasswordConfig(configMatching, connection);
                handleRestart(resultFromRestart, connection);
                return Result.success();
            }
            catch (IOException iEx) {
                return Result.failureOnWritePw(iEx);
            }
        }
        // A failure or abort result is returned unchanged.
        return writeConfigResult;
    }

    private void handleConfigMatchingEntry(ConfigPackageMatchingPair entry, LoggerConnectionConfig connection,
            List<TSLBundle> tslBundle, ConfigPackageMatchingList configMatching,
            Map<String, File> configFileMap) throws
            ValidationException,
            IOException {

        // -1 means no package id was given. It is replaced by the first working unit's mbnr parsed
        // as an unsigned int, e.g. "4711" becomes 4711. If parsing fails, a warning is logged and
        // -1 is passed on. iterator().next() requires at least one working unit.
        int packageId = entry.getPackageId();
        // no package id given: use the mbnr of the first working unit
        if (packageId == -1) {
            try {
                packageId = Integer.parseUnsignedInt(connection.getBpngClient().getWorkingUnit().iterator().next().getMbnr());
            }
            catch (NumberFormatException n) {
                LOG.log(Level.WARNING, "Found invalid packagid(mbnr) while writing config: {0}",
                   connection.getBpngClient().getWorkingUnit().iterator().next().getMbnr());
            }
        }

        WritingStrategyLogger strategy = new WritingStrategyLogger(
                this.writerUtil,
                entry.getToWriteConfigPackage(),
                entry.getOnTargetConfigPackage(),
                packageId
        );

        this.createTSLBundleFor(
                 strategy, tslBundle, configMatching, entry, configFileMap);
    }

    /**
     * The bundle is added to the list before any step that can throw, so the finally block in
     * writeRemoteConfig still sees it. writeFinished is left to that caller, because success is
     * known only after the upload to the logger.
     */
    private void createTSLBundleFor(
            WritingStrategyLogger strategy,
            List<TSLBundle> tslBundle,
            ConfigPackageMatchingList configMatching,
            ConfigPackageMatchingPair entry,
            Map<String, File> configFileMap) throws
            IOException,
            ValidationException {

        TSLBundle tsl = new TSLBundle(strategy);
        tslBundle.add(tsl);

        tsl.wrapper = new ConfigFilesWrapper(this.features, configMatching.getConfigToWrite(), this.configType);
        // Built from the matching entry itself, whereas the local paths build it from the
        // strategy's to-write and on-target packages.
        tsl.writingSetup = new WritingSetupDefault(entry);

        tsl.wrapper.initWriting(entry);
        tsl.writingStrategy.saveConfig(tsl.wrapper, tsl.writingSetup);

        tsl.writingStrategy.addToMap(configFileMap);
    }


    /**
     * Acts only when the incoming result is a restart result. The return code of
     * restartLogger(false) selects the notification: -1 gives a warning about an invalid version,
     * 1 gives a success message, and any other value gives an error message.
     */
    private void handleRestart(Result resultFromRestart, LoggerConnectionConfig connection) throws MissingResourceException {
        if (resultFromRestart.isRestart()) {
            switch (connection.restartLogger(false)) {
                case -1:
                    ((NotificationService)Lookup.getDefault().lookup(NotificationService.class)).notification(
                            new NotificationService.NotificationBuilder(
                            "Info",
                            ImageGetter.getIcon("warning.png"),
                            NbBundle.getMessage(ConfigWriter.class, "ConfigWriter.deviceRestart.invalidVersion"))
                    );
                    break;
                case 1:
                    ((NotificationService)Lookup.getDefault().lookup(NotificationService.class)).notification(
                            new NotificationService.NotificationBuilder(
                            "Info",
                            ImageGetter.getIcon("information.png"),
                            NbBundle.getMessage(ConfigWriter.class, "ConfigWriter.deviceRestart.success"))
                    );
                    break;
                default:
                    ((NotificationService)Lookup.getDefault().lookup(NotificationService.class)).notification(
                            new NotificationService.NotificationBuilder(
                            "Info",
                            ImageGetter.getIcon("error.png"),
                            NbBundle.getMessage(ConfigWriter.class, "ConfigWriter.deviceRestart.fail"))
                    );
            }
        }
    }

    /**
     * Takes the version from the first FirmwareConfig of the config to write; iterator().next()
     * needs at least one such file.
     */
    private String retrieveConfigVersionFromMatching(ConfigPackageMatchingList configMatching) {
        return configMatching.getConfigToWrite().getConfigFiles(FirmwareConfig.class)
                .iterator().next()
                .getConfigVersion().toString();
    }

    /**
     * Only packages whose password config is loaded and supported get a file. The stream is closed
     * by the try-with-resources before the temp file is handed to the connection, so the XML is
     * complete.
     */
    private void sendPasswordConfig(
            final ConfigPackageMatchingList configMatching,
            final LoggerConnectionConfig connection
    ) throws IOException {
        PasswordConfigReader pwReader = configMatching.getToWriteConfigLookup().lookup(PasswordConfigReader.class);
        for (final ConfigPackageMatchingPair entry : configMatching) {
            ConfigPackage configPackage = entry.getToWriteConfigPackage();
            if (pwReader.isPasswordConfigLoaded(configPackage.getPackageId()) && pwReader.isPasswordConfigSupported(configPackage)) {
                File tempFile = File.createTempFile("PasswordProtection", ".xml");
                tempFile.deleteOnExit();
                try ( final BufferedOutputStream pwOut = new BufferedOutputStream(
                                new FileOutputStream(tempFile.getAbsolutePath())) ) {
                    pwReader.getWriter(configPackage.getPackageId()).writePasswordConfig(pwOut);
                }
                connection.setPasswordFile(tempFile, configPackage);
            }
        }
    }

    private void assertConnectionNotNull(LoggerConnectionConfig connection) throws IllegalArgumentException {
        if (connection == null) {
            throw new IllegalArgumentException("Connection may not be null");
        }
    }

    private void assertConnectionRemote(LoggerConnectionConfig connection) throws IllegalArgumentException {
        if (!connection.isRemoteConnection()) {
            throw new IllegalArgumentException("Not a remote connection");
        }
    }

    /**
     * Pattern: "Config_", then "bPTSL_" for a TSL unit or else the product file name prefix of the
     * first reading package plus "_", then the config name plus "_" when remote, then a
     * yyyy-MM-dd_HH-mm-ss timestamp. Example: a local TSL config gives "Config_bPTSL_" followed by
     * the timestamp.
     */
    public static String getSaveNameSuggestion(Config config, ConfigInfo configInfo) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String date = dateFormat.format(new java.util.Date()); // naming convention loggertype_date

        StringBuilder nameSuggestion = new StringBuilder("Config_");

        if (configInfo.getLoggerUnit().isTSL()) {
            nameSuggestion.append("bPTSL_");
        } else {
            ConfigPackage configPackage = config.getReadingPackages().iterator().next();
            nameSuggestion.append(configPackage.getProduct().getProductFileNamePrefix()).append("_");
        }

        if (configInfo.isRemote()) {
            nameSuggestion.append(configInfo.getName()).append("_");
        }
        nameSuggestion.append(date);

        return nameSuggestion.toString();
    }

    /**
     * Always "ConfigFragment_" followed by a yyyy-MM-dd_HH-mm-ss timestamp.
     */
    public static String getSaveNameSuggestionFragment() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String date = dateFormat.format(new java.util.Date());

        StringBuilder nameSuggestion = new StringBuilder("ConfigFragment_");

        nameSuggestion.append(date);

        return nameSuggestion.toString();
    }

    /**
     * Only restart() sets the restart flag, and each failure factory sets exactly one failure flag
     * plus its cause. success() and restart() both count as success; abort() has no cause.
     */
    public static class Result {
        private final boolean restart;

        private boolean writeConfigFailure;
        private boolean writePwFailure;
        private boolean aborted;

        private Exception cause;

        public static Result failureOnWriteConfig(Exception cause) {
            Result result = new Result(false);
            result.writeConfigFailure = true;
            result.cause = cause;
            return result;
        }

        public static Result failureOnWritePw(Exception cause) {
            Result result = new Result(false);
            result.writePwFailure = true;
            result.cause = cause;
            return result;
        }

        public static Result abort() {
            Result result = new Result(false);
            result.aborted = true;
            return result;
        }

        public static Result success() {
            return new Result(false);
        }

        public static Result restart() {
            return new Result(true);
        }

        private Result(boolean restart) {
            this.restart = restart;
            this.cause = null;
            this.aborted = false;
            this.writePwFailure = false;
            this.writeConfigFailure = false;
        }

        public boolean isWriteConfigFailure() {
            return this.writeConfigFailure;
        }

        public boolean isWritePwFailure() {
            return this.writePwFailure;
        }

        /**
         * False for any failure flag or an abort; a restart() result counts as success.
         */
        public boolean isSuccess() {
            return !this.writeConfigFailure && !this.writePwFailure && !this.aborted;
        }

        public boolean isAborted() {
            return this.aborted;
        }

        public boolean isRestart() {
            return this.restart;
        }

        public Exception getCause() {
            return this.cause;
        }
    }

    /**
     * The strategy is set in the constructor, while wrapper and writingSetup are filled in later,
     * so they may be null until a writing step assigns them.
     */
    private class TSLBundle {

        public ConfigFilesWrapper wrapper;
        public WritingSetupDefault writingSetup;
        public WritingStrategy writingStrategy;

        public TSLBundle(WritingStrategy writingStrategy) {
            this.writingStrategy = writingStrategy;
        }
    }
}
