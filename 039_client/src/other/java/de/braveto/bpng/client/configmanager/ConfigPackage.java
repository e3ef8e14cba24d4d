/*
 * Loads one set of configuration files from a ZIP archive or a directory and serves them through a
 * ConfigPackageInput object, to which most accessors here delegate. Loading picks the input kind
 * from the path, parses the device and firmware configs, then the schemas, then the licenses. The
 * firmware config must be parsed first, because the config version and the license check both read
 * from it. A finished package can be compared with a logger's package for matching configs,
 * version and licenses. A Lookup collects the configs, licenses and feature files so other
 * components can find them by class.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.XMLParser;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.api.XSLTProvider;
import de.braveto.bpng.client.configmanager.api.model.GeneralConfigInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.DeviceConfigParser;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfigParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.w3c.dom.Document;

/**
 * Represents one set of configuration files.
 * E.g. a ZIP file or the contents of a directory.
 */
public class ConfigPackage implements XSLTProvider, ConfigVariantProvider {
    private final static Logger log = Logger.getLogger(ConfigPackage.class.getName());
    /**
     * Final, so the same instance is reset and reloaded by the license loaders; the constructor
     * gives it this package's id.
     */
    private final LicenseFile licenses = new LicenseFile();
    /**
     * Stays empty unless loadPackages supplies a backup archive name for the package id.
     */
    private String backupArchiveName = "";
    /**
     * Starts as an empty input and is replaced either by initPackage or by
     * createEmpty(ConfigPackageInput).
     */
    private ConfigPackageInput inputType;
    private Document globalsSchema;
    /**
     * Only loaded when the config version is 6.1.0 or higher; otherwise it stays null.
     */
    private Document signalDescriptionSchema;
    /**
     * Is -1 for packages that do not belong to a logger.
     */
    private final int packageId;
    /**
     * The device and firmware configs are set only by createEmpty or initPackage, and the feature
     * and version queries read them directly.
     */
    private DeviceConfig deviceConfig;
    private FirmwareConfig firmwareConfig;
    private final ConfigReaderInfo readerInfo = new ConfigReaderInfo();
    /**
     * The lookup is a live view over lookupContent; cleanUpLookup replaces both fields together.
     */
    private Lookup configPackageLookup;
    private InstanceContent lookupContent;

    /**
     * Creates an empty config package
     */
    private ConfigPackage() {
        // Uses -1, the id that getPackageId documents as "no logger".
        this(-1);
    }

    /**
     * Sets no device or firmware config; every caller of the constructor fills those in right
     * afterwards.
     */
    private ConfigPackage(final int id) {
        // by default, we read from an empty input
        this.inputType = new ConfigPackageInputEmpty();
        this.packageId = id;
        this.licenses.setPackageId(packageId);
        this.lookupContent = new InstanceContent();
        // An AbstractLookup backed by InstanceContent shows every object later added to the
        // content.
        this.configPackageLookup = new AbstractLookup(lookupContent);
    }

    /**
     * @return an input stream for the Globals.XSD file
     */
    public InputStream getGlobalsXSD() throws IOException {
        return inputType.getGlobalsXSD();
    }

    /**
     * @return an input stream for the SignalDescription.XSD file
     */
    public InputStream getSignalDescriptionXSD() throws IOException {
        return inputType.getSignalDescriptionXSD();
    }

    public boolean containsPasswordConfigXml(){
        return inputType.containsPasswordConfigXml();
    }

    public InputStream getPasswordConfigXml() throws IOException {
        return inputType.getPasswordConfigXml();
    }

    public boolean isFirmwareFeatureActive(final ConfigFileType configFileType) {
        return this.firmwareConfig.isFeatureActive(configFileType);
    }

    public boolean isLicenseActive(final LicenseProvider.BPNGLicenseType licenseType) {
        // The license state is judged against the config version taken from the firmware config.
        return this.licenses.isLicenseActive(licenseType, this.getConfigVersion());
    }

    public boolean isDeviceFeatureActive(final ConfigFileType configFileType) {
        return this.deviceConfig.isFeatureActive(configFileType);
    }

    /**
     * @param configFileType
     *            the Feature
     * @return true if the Feature embodied by the {@link ConfigFileType} is
     *         implemented by the logger or by the firmware
     */
    public boolean isFeature(final ConfigFileType configFileType) {
        // Short-circuits, so the firmware config is not asked when the device config already
        // reports the feature.
        return isDeviceFeatureActive(configFileType) || isFirmwareFeatureActive(configFileType);
    }

    /**
     * Create an empty configpackage
     * @return the package
     */
    public static ConfigPackage createEmpty() {
        final ConfigPackage result = new ConfigPackage();
        // Default configs give feature and version queries objects to work with, even though
        // nothing was parsed and the input stays empty.
        result.deviceConfig = new DeviceConfig();
        result.firmwareConfig = new FirmwareConfig();
        return result;
    }


    /**
     * Create a configpackage with the given input
     * @param inputType the input type
     * @return the config package
     */
    public static ConfigPackage createEmpty(final ConfigPackageInput inputType){
        // Nothing is parsed from the given input, so the device and firmware configs keep their
        // defaults.
        final ConfigPackage result = createEmpty();
        result.inputType = inputType;
        return result;

    }

    /**
     * Returns package id, -1 if it does not correspond to a logger.
     *
     * @return the package id
     */
    public int getPackageId() {
        return packageId;
    }

    /**
     * Builds one package per entry of the connection's config-dir map, using the map key as
     * package id and fetching the backup archive name for that id. The order follows HashMap
     * iteration, not id order, and an IOException from any package aborts the whole load.
     */
    public static List<ConfigPackage> loadPackages(final LoggerConnectionConfig bpng) throws IOException {
        final ArrayList<ConfigPackage> retVal = new ArrayList<>();

        final HashMap<Integer, File> fileMap = bpng.getConfigDirs();

        Iterator<java.util.Map.Entry<Integer, File>> it = fileMap.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<Integer, File> pairs = it.next();
            final ConfigPackage result = new ConfigPackage(pairs.getKey());
            result.initPackage(pairs.getValue(), bpng.getBackupArchiveName(pairs.getKey()));
            retVal.add(result);
        }

        return retVal;
    }

    /**
     * Create a partialConfig from the given file
     *
     * @param configFile
     *            has to be a
     * <br>
     *            - ZIP-Archive or a
     * <br>
     *            - directory
     * <br>
     *            - alternatively: a zip-Archive for a device
     * @return the config package
     * @throws IOException
     *             if an I/O error occurred
     * @throws IllegalArgumentException
     *             if the parameter is neither a ZIP file nor a directory
     */
    public static ConfigPackage loadPackage(final File configFile) throws IOException {
        // Gets package id -1 and an empty backup archive name.
        final ConfigPackage result = new ConfigPackage();
        result.initPackage(configFile);
        return result;
    }

    public LicenseFile getLicenses() {
        return this.licenses;
    }

    public boolean xsdExists(final ConfigFileType fileType) {
        return inputType.xsdExists(fileType);
    }

    public InputStream getXSDFileAsStream(final ConfigFileType configType) throws IOException {
        return this.inputType.getXSDFileAsStream(configType);
    }

    public String getXSDName(final ConfigFileType configType) {
        return this.inputType.getXSDName(configType);
    }

    public Source getXMLSource(final ConfigFileType configType) throws IOException {
        final InputStream inStream = inputType.getXMLFileAsStream(configType);
        final StreamSource source = new StreamSource(inStream);
        // The system id gives the parser a base from which relative references inside the XML are
        // resolved.
        source.setSystemId(inputType.getXMLURL(configType).toString());
        return source;
    }

    public Source getXSDSource(final ConfigFileType configType) throws IOException {
        final InputStream inStream = inputType.getXSDFileAsStream(configType);
        final StreamSource source = new StreamSource(inStream);
        // Same as getXMLSource, but for the schema file and its URL.
        source.setSystemId(inputType.getXSDURL(configType).toString());
        return source;
    }

    public boolean xmlExists(final ConfigFileType fileType) {
        return inputType.xmlExists(fileType);
    }

    public String getXMLName(final ConfigFileType fileType) {
        return inputType.getXMLName(fileType);
    }

    public String getBaseName(final ConfigFileType fileType) {
        // Keeps the text before the first dot, for example "DeviceConfig.xml" gives "DeviceConfig"
        // and "a.b.xml" gives "a"; a name without a dot comes back whole.
        return getXMLName(fileType).split("\\.")[0];
    }

    public InputStream getXMLFileAsStream(final ConfigFileType fileType) throws IOException {
        return inputType.getXMLFileAsStream(fileType);
    }

    /**
     * Extracts the Config Version from the Firmware Config File
     *
     * @return the xsd version
     */
    public TMVersionNumber getConfigVersion() {
        // Depends on the firmware config being set.
        return getFirmwareConfig().getConfigVersion();
    }

    /**
     * @return the name of this configpackage for the ui.
     */
    public String getDisplayName() {
        // Falls back to the input's name when no GeneralConfigInterface was registered in the
        // package lookup, or when it has no name properties.
        final GeneralConfigInterface general = getPackageLookup().lookup(GeneralConfigInterface.class);
        if (general != null && general.getNameProperties() != null) {
            return general.getNameProperties().getName();
        } else {
            return getName();
        }
    }

    public Lookup getPackageLookup() {
        return configPackageLookup;
    }

    public void addConfigPackageContentToLookup() {
        // Registers the device config, firmware config and licenses so they can be found by class
        // through getPackageLookup.
        lookupContent.add(getDeviceConfig());
        lookupContent.add(getFirmwareConfig());
        lookupContent.add(getLicenses());
    }

    public void addFeatureFilesToLookup(final ConfigFeatureFiles files) {
        // Each object from the feature files becomes findable by its class in the package lookup.
        for (final Object obj : files.getContent()) {
            lookupContent.add(obj);
        }

    }

    private void initPackage(final File newConfigPath) throws IOException {
        // Single-file loads have no backup archive, so the name is empty.
        initPackage(newConfigPath, "");
    }

    private void initPackage(final File newConfigPath, final String backupArchive) throws IOException {
        // Cleared first so reader info from an earlier load does not carry over.
        readerInfo.clear();
        this.backupArchiveName = backupArchive;
        // A null or missing path fails before any input is chosen, leaving the previous input in
        // place.
        if (newConfigPath == null || !newConfigPath.exists()) {
            throw new IOException("Config path does not exist");
        }

        // The name test comes before the directory test, so a path ending in ".zip" or ".7z" is
        // read as an archive even if it is a directory; the test ignores case, so "cfg.ZIP" also
        // matches.
        if (isZIP(newConfigPath.getName())) {
            inputType = new ConfigPackageInputZip(newConfigPath);
        } else {
            if (newConfigPath.isDirectory()) {
                inputType = new ConfigPackageInputDir(newConfigPath);
            } else {
                // An existing regular file that is not an archive is rejected.
                throw new IllegalArgumentException(String.format("Invalid configuration: Not a ZIP file and not an existing directory: \"%s\"",
                        newConfigPath.getAbsolutePath()));
            }
        }

        inputType.logContent();

        // parse device and firmware config.
        this.deviceConfig = ConfigSAXHandler.parseConfigFile(this, new DeviceConfigParser());
        this.firmwareConfig = ConfigSAXHandler.parseConfigFile(this, new FirmwareConfigParser());
        // This can only happen after parsing, since the configs do not exist before this point.
        inputType.setDeviceConfig(deviceConfig);
        inputType.setFirmwareConfig(firmwareConfig);

        this.globalsSchema = loadGlobalsSchema();
        // The version comes from the firmware config parsed just above. Below 6.1.0 the signal
        // description schema is skipped and its field stays null.
        if (getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)){
            this.signalDescriptionSchema = loadSignalDescriptionSchema();
        }

        // Licenses are loaded last because they need the firmware config version.
        loadLicense();
    }

    public ConfigReaderInfo getReaderInfo() {
        return this.readerInfo;
    }

    /**
     * @return human readable name of this partialconfig
     */
    public String getName() {

        return this.inputType.getName();
    }

    private void loadLicense() throws IOException {
        // The license file is preferred; the TML source is read only when the license file yields
        // false or cannot be read.
        if (!loadLicenseFile()) {
            loadLicenseTml();
        }
    }

    private boolean loadLicenseFile() {
        // Reset before loading, and again on failure, so a failed read leaves no partly loaded
        // licenses behind.
        licenses.reset();
        try {
            return licenses.loadFile(inputType.getLicenseFileAsStream(), firmwareConfig.getConfigVersion());
        } catch (final IOException ex) {
            log.log(Level.INFO, "Cannot read license file", ex);
            licenses.reset();
            return false;
        }
    }

    private boolean loadLicenseTml() {
        licenses.reset();
        try {
            // Same pattern as loadLicenseFile but reads the TML stream; a read error is logged at
            // INFO and turned into false.
            return licenses.loadFile(inputType.getLicenseTmlAsStream(), firmwareConfig.getConfigVersion());
        } catch (final IOException ex) {
            log.log(Level.INFO, "Cannot read license file", ex);
            licenses.reset();
            return false;
        }
    }

    /**
     * Checks whether the other config package is matching this configuration.
     *
     *         true - Device and firmware configuration, config version and
     *         licenses are the same
     * <br>
     *         false - one of these checks failed
     */
    public boolean isConfigMatching(final ConfigPackage otherPackage) {
        // Short-circuits, so once the configs differ the version and license checks neither run
        // nor log.
        return isDeviceAndFirmwareConfigSame(otherPackage)
                && validateConfigVersionWithLogger(otherPackage)
                && validateLicensesWithLogger(otherPackage);
    }

    private boolean isDeviceAndFirmwareConfigSame(final ConfigPackage otherPackage) {
        // Both comparisons are computed before logging, so a mismatch in either config gets its
        // own log block.
        final boolean isDeviceConfigSame = deviceConfig.compare(otherPackage.deviceConfig);
        final boolean isFirmwareConfigSame = firmwareConfig.compare(otherPackage.firmwareConfig);
        if (!isDeviceConfigSame) {
            log.info("Device Configuration is not equal.");
            log.info("Client Device: ");
            log.info(deviceConfig.getLogString());
            log.info("Logger Device: ");
            log.info(otherPackage.getDeviceConfig().getLogString());
        }
        if (!isFirmwareConfigSame) {
            log.info("Firmware Configuration is not equal.");
            log.info("Client FirmwareConfiguration.xml: ");
            log.info(firmwareConfig.getLogString());
            log.info("Logger FirmwareConfiguration.xml: ");
            log.info(otherPackage.getFirmwareConfig().getLogString());
        }

        return isDeviceConfigSame && isFirmwareConfigSame;
    }

    private boolean validateConfigVersionWithLogger(final ConfigPackage otherPackage) {
        final TMVersionNumber loggerConfigVersion = otherPackage.getConfigVersion();
        final TMVersionNumber loadedConfigVersion = getConfigVersion();

        // Needs exact equality; a logger that is newer or older by any step fails and is logged as
        // a warning.
        if (loggerConfigVersion.isEqual(loadedConfigVersion)) {
            return true;
        } else {
            log.log(Level.WARNING,
                    "validateConfigVersionWithLogger(): Loaded_Config_Version(XSDVersion):{0} , Logger_Config_Version(XSDVersion):{1}",
                    new Object[] { loadedConfigVersion, loggerConfigVersion });
            return false;
        }
    }

    private boolean validateLicensesWithLogger(final ConfigPackage otherPackage) {
        log.log(Level.INFO, "validateLicensesWithLogger() START");
        // Any non-empty result from isEqualLicenses counts as a mismatch; only an empty result
        // means the licenses agree.
        if (!getLicenses().isEqualLicenses(otherPackage.getLicenses()).isEmpty()) {

            log.log(Level.INFO, "Client licenses: {0}", getLicenses().toString());
            log.log(Level.INFO, "Logger licenses: {0}", otherPackage.getLicenses().toString());

            log.log(Level.INFO, "validateLicensesWithLogger(): return false, NOK");
            return false;
        } else {
            log.log(Level.INFO, "validateLicensesWithLogger(): OK");
            return true;
        }

    }

    public boolean isConfigDownOrUpgradePossible(final ConfigPackage otherConfigPackage) {
        final TMVersionNumber loggerConfigVersion = otherConfigPackage.getConfigVersion();
        final TMVersionNumber loadedConfigVersion = getConfigVersion();

        // Refuses only when the versions differ and the logger is below 3.0.0. For example, a
        // loaded 6.1.0 against a logger at 2.x gives false, against a logger at 3.0.0 gives true,
        // and equal versions always give true.
        if (!loggerConfigVersion.isEqual(loadedConfigVersion)
                && loggerConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_3_0_0)) {
            // XSLTs are not available for down grade from current to target
            // logger.
            log.info("isConfigDownOrUpgradePossible(): Config downgrade is not possible (XSLTS are missing), Current config cannot be changed to the target logger config.");
            log.log(Level.INFO,
                    "isConfigDownOrUpgradePossible(): Loaded_Config_Version(XSDVersion):{0} , Logger_Config_Version(XSDVersion):{1}",
                    new Object[] { loadedConfigVersion, loggerConfigVersion });
            return false;
        }
        return true;
    }

    public DeviceConfig getDeviceConfig() {
        return this.deviceConfig;
    }

    public FirmwareConfig getFirmwareConfig() {
        return this.firmwareConfig;
    }

    public String getBackupArchiveName() {
        return backupArchiveName;
    }

    public static void extractFolder(final File file, final File targetFolder) throws ZipException, IOException {
        // The same 2048-byte size is used for the read buffer and for the output stream buffer.
        final int BUFFER = 2048;
        final ZipFile zip = new ZipFile(file);

        final Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();

        // Process each entry
        while (zipFileEntries.hasMoreElements()) {
            final ZipEntry entry = zipFileEntries.nextElement();
            final String currentEntry = entry.getName();
            // Entry names may contain subfolders and are resolved under the target folder.
            final File destFile = new File(targetFolder, currentEntry);
            // reject entries that would end up outside of the target folder
            if (!destFile.getCanonicalPath().startsWith(targetFolder.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid zip entry: " + currentEntry);
            }
            final File destinationParent = destFile.getParentFile();
            // create the parent directory structure if needed
            destinationParent.mkdirs();

            if (!entry.isDirectory()) {
                // try-with-resources closes the entry's input and output streams after each file.
                try(BufferedInputStream is = new BufferedInputStream(zip.getInputStream(entry))) {
                    int currentByte;
                    // establish buffer for writing file
                    final byte[] data = new byte[BUFFER];

                    // write the current file to disk
                    final FileOutputStream fos = new FileOutputStream(destFile);
                    try(BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER)) {
                        // read and write until last byte is encountered
                        while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, currentByte);
                        }
                        dest.flush();
                    }
                }
            }
        }
    }

    private static boolean isZIP(final String fileName) {
        // Null gives false; ".zip" and ".7z" are both routed to the ZIP input.
        return fileName != null && (fileName.toLowerCase().endsWith(".zip") || fileName.toLowerCase().endsWith(".7z"));
    }

    public boolean supportsTransformation() {
        return this.inputType.supportsTransformation();
    }

    @Override
    public List<TMVersionNumber> getTransformingVersions(final SortedSet<TMVersionNumber> transformingVersionRange) {
        // This and the other XSLT methods pass transformation lookups straight to the current
        // input.
        return this.inputType.getTransformingVersions(transformingVersionRange);
    }

    @Override
    public boolean shouldTransformCurrentVersion(final Transformation transformation) {
        return this.inputType.shouldTransformCurrentVersion(transformation);
    }

    @Override
    public InputStream getXSLTFileAsStream(final Transformation transformation) throws IOException {
        return this.inputType.getXSLTFileAsStream(transformation);
    }

    public String getGlobalsXSDName() {
        return "Globals.xsd";
    }

    public List<Document> getGlobalSchemas() {
        // Globals comes first and the signal description second; below 6.1.0 the list holds only
        // globals. Arrays.asList returns a fixed-size list.
        if (getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
            return Arrays.asList(globalsSchema, signalDescriptionSchema);
        } else {
            return Arrays.asList(globalsSchema);
        }
    }

    public boolean defaultXMLExists(final ConfigFileType configType){
        return this.inputType.defaultXMLExists(configType);
    }

    public InputStream getDefaultXMLAsStream(final ConfigFileType configType) throws IOException {
        return this.inputType.getDefaultsXMLAsStream(configType);
    }

    public InputStream getDefaultXSDAsStream(final ConfigFileType configType) throws IOException {
        return this.inputType.getDefaultsXSDAsStream(configType);
    }

    private Document loadGlobalsSchema() throws IOException {
        // The stream is closed by try-with-resources once parsing finishes, and the parser gets
        // the fixed schema name.
        try (final InputStream inStream = inputType.getGlobalsXSD()) {
            final XMLParser parser = new XMLParser();
            return parser.parseXmlFile(inStream, getGlobalsXSDName());
        }
    }

    private Document loadSignalDescriptionSchema() throws IOException {
        try (final InputStream  inStream = inputType.getSignalDescriptionXSD()) {
            final XMLParser parser = new XMLParser();
            return parser.parseXmlFile(inStream, getSignalDescriptionXSDName());
        }
    }

    /**
     * Parses the schema again on each call; nothing is cached.
     */
    public SchemaFile loadXSDFile(final ConfigFileType configType) throws IOException {
        try (final InputStream inStream = this.inputType.getXSDFileAsStream(configType) ) {
            final XMLParser parser = new XMLParser();
            final Document xsdDoc = parser.parseXmlFile(inStream, this.getXSDName(configType));
            return new SchemaFile(xsdDoc);
        }
    }

    public String getSignalDescriptionXSDName() {
        return "SignalDescription.xsd";
    }

    public void setDefaultConfigActive(final boolean defaultConfigActive) {
        // Enabling the default config drops everything registered in the lookup; disabling it does
        // not restore the old lookup.
        inputType.setDefaultConfigActive(defaultConfigActive);
        if (defaultConfigActive) {
            cleanUpLookup();
        }
    }

    @Override
    public String toString() {
        // Looks up the logger-list service in the global default Lookup and asks it for the
        // display name of this package id.
        return "Configpart: " + Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(this.packageId);
    }

    private void cleanUpLookup() {
        // Holders of the Lookup from an earlier getPackageLookup call keep the old instance and
        // never see later additions.
        this.lookupContent = new InstanceContent();
        this.configPackageLookup = new AbstractLookup(lookupContent);
    }
}
