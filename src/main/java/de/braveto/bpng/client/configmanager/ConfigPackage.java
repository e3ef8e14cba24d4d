/*
 * Represents one configuration package, loaded from a .zip/.7z archive or a directory, or created
 * empty. All file access goes through a ConfigPackageInput strategy held in inputType. initPackage
 * picks that strategy and parses the device config and then the firmware config through
 * ConfigSAXHandler. It then loads the schemas, the product info and the licenses, in an order
 * where each step depends on the firmware config version. Channel and general-config queries go
 * through a per-package Lookup that callers fill with addConfigPackageContentToLookup and
 * addFeatureFilesToLookup, and setDefaultConfigActive(true) empties it. isConfigMatching compares
 * two packages by device and firmware config, then config version, then licenses.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.XMLParser;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.ProductInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.api.XSLTProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroupDefault;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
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
 * Contains the general BPNG configuration. Note that the logger connection config is not part of this!
 */
public class ConfigPackage implements XSLTProvider, ConfigVariantProvider, ConfigVariantDetails {

    private static final Logger LOG = Logger.getLogger(ConfigPackage.class.getName());
    /**
     * Set only by initPackage; createEmpty leaves it unset, and getProduct reads it.
     */
    private ProductInfo deviceInfo;

    /**
     * One instance for the package's whole life; loadLicenseFile and loadLicenseTml reset and
     * refill it instead of replacing it.
     */
    private final LicenseFile licenses;
    /**
     * Stays empty except for packages built by loadPackages, which take it from the logger
     * connection config.
     */
    private String backupArchiveName;

    /**
     * Starts as ConfigPackageInputEmpty and is replaced by initPackage or by
     * createEmpty(ConfigPackageInput); nearly every file-related getter delegates here.
     */
    private ConfigPackageInput inputType;
    private Document globalsSchema;
    /**
     * Parsed only when the firmware config version is 6.1.0 or higher; it is left unset for older
     * configs.
     */
    private Document signalDescriptionSchema;
    /**
     * -1 unless the package came from loadPackages, where it is the key of the logger's config
     * directory map.
     */
    private final int packageId;
    private DeviceConfig deviceConfig;
    private FirmwareConfig firmwareConfig;
    /**
     * Cleared at the start of every initPackage.
     */
    private final ConfigReaderInfo readerInfo = new ConfigReaderInfo();
    /**
     * Built on lookupContent, and the two are replaced together in cleanUpLookup, so objects added
     * to one always appear in the other.
     */
    private Lookup configPackageLookup;
    private InstanceContent lookupContent;

    /**
     * Packages made this way carry the id -1, including those from createEmpty and loadPackage.
     */
    private ConfigPackage() {
        this(-1);
    }

    private ConfigPackage(int id) {
        backupArchiveName = "";
        licenses = new LicenseFile();
        inputType = new ConfigPackageInputEmpty();
        packageId = id;
        // The license file is tagged with the same id as its package.
        licenses.setPackageId(packageId);
        lookupContent = new InstanceContent();
        configPackageLookup = new AbstractLookup(lookupContent);
    }

    public InputStream getGlobalsXSD() throws IOException {
        return inputType.getGlobalsXSD();
    }

    public InputStream getSignalDescriptionXSD() throws IOException {
        return inputType.getSignalDescriptionXSD();
    }

    public boolean containsPasswordConfigXml() {
        return inputType.containsPasswordConfigXml();
    }

    public InputStream getPasswordConfigXml() throws IOException {
        return inputType.getPasswordConfigXml();
    }

    public boolean hasDigitalOut() {
        return hasBus(DigitalOutChannel.class);
    }

    public boolean hasDigitalIn() {
        return hasBus(DIChannel.class);
    }

    public boolean hasAnalogIn() {
        return hasBus(AIChannel.class);
    }

    public boolean hasFlexRay() {
        return hasBus(FlexRayChannel.class);
    }

    /**
     * True only if GPS appears among the device config's file types or is an active firmware
     * feature, and also the GPS license is active for this config version.
     */
    public boolean hasGPS() {
        return (deviceConfig.getConfigFileTypes().contains(ConfigFileType.CFT_GPS)
                || firmwareConfig.isFeatureActive(ConfigFileType.CFT_GPS)
        ) && getLicenses().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_GPS, getConfigVersion());
    }

    public boolean hasCan() {
        return hasBus(CANChannel.class);
    }

    public boolean hasLin() {
        return hasBus(LINChannel.class);
    }

    /**
     * Builds a channel group of the given channel type from the package lookup, so the bus checks
     * above depend on what has been added to that lookup.
     */
    private boolean hasBus(Class<? extends Channel> channelClass) {
        return !ChannelGroupDefault.createChannelGroup(channelClass, getPackageLookup()).isEmpty();
    }

    public boolean isFirmwareFeatureActive(ConfigFileType configFileType) {
        return firmwareConfig.isFeatureActive(configFileType);
    }

    @Override
    public boolean isLicenseActive(LicenseProvider.BPNGLicenseType licenseType) {
        return licenses.isLicenseActive(licenseType, getConfigVersion());
    }

    public boolean isDeviceFeatureActive(ConfigFileType configFileType) {
        return deviceConfig.isFeatureActive(configFileType);
    }

    /**
     * A feature counts when either the device config or the firmware config reports it active.
     */
    public boolean isFeature(ConfigFileType configFileType) {
        return isDeviceFeatureActive(configFileType) || isFirmwareFeatureActive(configFileType);
    }

    public static ConfigPackage createEmpty() {
        // Uses the client's current config version for the empty firmware config.
        return createEmpty(CommonFunctions.CURRENT_CONFIG_VERSION);
    }

    /**
     * The result keeps the empty input, so file lookups find nothing; the id is -1 and deviceInfo
     * stays unset.
     */
    public static ConfigPackage createEmpty(TMVersionNumber configVersion) {
        ConfigPackage result = new ConfigPackage();
        result.deviceConfig = new DeviceConfig();
        result.firmwareConfig = new FirmwareConfig(configVersion);

        return result;
    }

    /**
     * Swaps in the given input after construction without parsing anything from it, so the device
     * and firmware configs stay empty and the version stays current.
     */
    public static ConfigPackage createEmpty(ConfigPackageInput inputType) {
        ConfigPackage result = createEmpty();
        result.inputType = inputType;
        return result;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Creates one package per entry of the logger's config directory map, using the map key both
     * as the package id and to look up the backup archive name. An IOException from any entry ends
     * the call, and the packages built so far are not returned.
     */
    public static List<ConfigPackage> loadPackages(LoggerConnectionConfig bpng) throws IOException {
        List<ConfigPackage> retVal = new ArrayList<>();
        Map<Integer, File> fileMap = bpng.getConfigDirs();
        Iterator<Map.Entry<Integer, File>> it = fileMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, File> pairs = it.next();
            ConfigPackage result = new ConfigPackage(pairs.getKey());
            result.initPackage(pairs.getValue(), bpng.getBackupArchiveName(pairs.getKey()));
            retVal.add(result);
        }
        return retVal;
    }

    /**
     * Loads a standalone package with id -1 and an empty backup archive name.
     */
    public static ConfigPackage loadPackage(File configFile) throws IOException {
        ConfigPackage result = new ConfigPackage();
        result.initPackage(configFile);
        return result;
    }

    public LicenseFile getLicenses() {
        return licenses;
    }

    public boolean xsdExists(ConfigFileType fileType) {
        return inputType.xsdExists(fileType);
    }

    public InputStream getXSDFileAsStream(ConfigFileType configType) throws IOException {
        return inputType.getXSDFileAsStream(configType);
    }

    @Override
    public String getXSDName(ConfigFileType configType) {
        return inputType.getXSDName(configType);
    }

    /**
     * The system id is set from the input's URL so the XML processor can resolve relative
     * references against the file's location. The returned source holds an open stream.
     */
    public Source getXMLSource(ConfigFileType configType) throws IOException {
        final InputStream inStream = inputType.getXMLFileAsStream(configType);
        final StreamSource source = new StreamSource(inStream);
        source.setSystemId(inputType.getXMLURL(configType).toString());
        return source;
    }

    public Source getXSDSource(ConfigFileType configType) throws IOException {
        final InputStream inStream = inputType.getXSDFileAsStream(configType);
        final StreamSource source = new StreamSource(inStream);
        source.setSystemId(inputType.getXSDURL(configType).toString());
        return source;
    }

    public boolean xmlExists(ConfigFileType fileType) {
        return inputType.xmlExists(fileType);
    }

    public String getXMLName(ConfigFileType fileType) {
        return inputType.getXMLName(fileType);
    }

    /**
     * Keeps the text before the first dot, for example "Globals.xml" gives "Globals" and "a.b.xml"
     * gives "a"; a name without a dot is returned whole.
     */
    public String getBaseName(ConfigFileType fileType) {
        return getXMLName(fileType).split("\\.")[0];
    }

    public InputStream getXMLFileAsStream(ConfigFileType fileType) throws IOException {
        return inputType.getXMLFileAsStream(fileType);
    }

    @Override
    public TMVersionNumber getConfigVersion() {
        // The version lives in the firmware config, which is why initPackage parses that file
        // before any version-dependent step.
        return getFirmwareConfig().getConfigVersion();
    }

    @Override
    public BravetoProduct getProduct() {
        return deviceInfo.getProduct();
    }

    /**
     * The device type follows from the features in the device config.
     */
    @Override
    public BPDeviceType getDeviceType() {
        return deviceConfig.getDeviceType();
    }

    /**
     * Prefers the name from the general config in the lookup when it has name properties, and
     * otherwise falls back to the input's name.
     */
    public String getDisplayName() {
        final GeneralConfigInterface general = getPackageLookup().lookup(GeneralConfigInterface.class);
        if (general != null
                && general.getNameProperties() != null) {
            return general.getNameProperties().getName();
        }
        return getName();
    }

    public Lookup getPackageLookup() {
        return configPackageLookup;
    }

    /**
     * Registers the device config, the firmware config and the licenses so that lookup-based
     * queries such as the bus checks can find them.
     */
    public void addConfigPackageContentToLookup() {
        lookupContent.add(getDeviceConfig());
        lookupContent.add(getFirmwareConfig());
        lookupContent.add(getLicenses());
    }

    public void addFeatureFilesToLookup(ConfigFeatureFiles files) {
        for (Object obj : files.getContent()) {
            lookupContent.add(obj);
        }
    }

    private void initPackage(File newConfigPath) throws IOException {
        initPackage(newConfigPath, "");
    }

    /**
     * The order of steps matters. The input must exist before parsing, both configs must be parsed
     * before any version check, and licenses come last because they are loaded against the
     * firmware config version.
     */
    private void initPackage(File newConfigPath, String backupArchive) throws IOException {
        readerInfo.clear();
        backupArchiveName = backupArchive;

        // A null or non-existing path ends in the IOException below.
        if ((newConfigPath != null) && newConfigPath.exists()) {
            // Only the file name decides this, so a path ending in .zip or .7z is opened as an
            // archive before the directory check is reached.
            if (isZIP(newConfigPath.getName())) {
                inputType = new ConfigPackageInputZip(newConfigPath);
            } else if (newConfigPath.isDirectory()) {
                inputType = new ConfigPackageInputDir(newConfigPath);
            } else {
                throw new IllegalArgumentException(String.format(
                        "Invalid configuration: Not a ZIP file and not an existing directory: \"%s\"", newConfigPath.getAbsolutePath()));
            }

            // Logs what the chosen input contains before anything is parsed from it.
            inputType.logContent();

            // Both parsers read their files through this package, so inputType must already be set
            // here.
            deviceConfig = ConfigSAXHandler.parseConfigFile(this, new DeviceConfigParser());
            firmwareConfig = ConfigSAXHandler.parseConfigFile(this, new FirmwareConfigParser());

            // The parsed configs are passed back to the input so that it can use them for later
            // lookups.
            inputType.setDeviceConfig(deviceConfig);
            inputType.setFirmwareConfig(firmwareConfig);

            globalsSchema = loadGlobalsSchema();

            if (getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
                signalDescriptionSchema = loadSignalDescriptionSchema();
            }

            // From 8.9.0 the product info comes from the versions-info string in the package.
            // Older configs derive it from the device config's file types and the config version.
            if (getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
                deviceInfo = ShowVersionsContainer
                        .getShowVersionContainerFromVersionString(inputType.getVersionsInfo())
                        .getProductInfo();
            } else {
                deviceInfo = ProductInfo.createForLegacyConfigs(deviceConfig.getConfigFileTypes(), getConfigVersion());
            }

            loadLicense();

        } else {
            throw new IOException("Config path does not exist");
        }
    }

    public ConfigReaderInfo getReaderInfo() {
        return readerInfo;
    }

    public String getName() {
        return inputType.getName();
    }

    /**
     * The license file is tried first. The TML variant is used when that load reports false or
     * fails to read, and both helpers catch their own IOExceptions.
     */
    private void loadLicense() throws IOException {
        if (!loadLicenseFile()) {
            loadLicenseTml();
        }
    }

    private boolean loadLicenseFile() {
        // Resetting first means a failed or partial load leaves an empty license set rather than
        // stale entries.
        licenses.reset();

        try {
            return licenses.loadFile(inputType.getLicenseFileAsStream(), firmwareConfig.getConfigVersion());
        } catch (IOException ex) {
            LOG.log(Level.INFO, "Cannot read license file", ex);
            licenses.reset();
        }

        return false;
    }

    private boolean loadLicenseTml() {
        licenses.reset();

        try {
            return licenses.loadFile(inputType.getLicenseTmlAsStream(), firmwareConfig.getConfigVersion());
        } catch (IOException ex) {
            LOG.log(Level.INFO, "Cannot read license file", ex);
            licenses.reset();
        }

        return false;
    }

    /**
     * Evaluation short-circuits, so the version and license checks, and their logging, run only
     * when the earlier checks pass.
     */
    public boolean isConfigMatching(ConfigPackage otherPackage) {
        return isDeviceAndFirmwareConfigSame(otherPackage)
                && validateConfigVersionWithLogger(otherPackage)
                && validateLicensesWithLogger(otherPackage);
    }

    private boolean isDeviceAndFirmwareConfigSame(ConfigPackage otherPackage) {
        // Both comparisons run before any logging so that a mismatch in either config is reported
        // even when both differ.
        boolean isDeviceConfigSame = deviceConfig.compare(otherPackage.deviceConfig);
        boolean isFirmwareConfigSame = firmwareConfig.compare(otherPackage.firmwareConfig);

        if (!isDeviceConfigSame) {
            LOG.info("Device Configuration is not equal.");
            LOG.info("Client Device: ");
            LOG.info(deviceConfig.getLogString());
            LOG.info("Logger Device: ");
            LOG.info(otherPackage.getDeviceConfig().getLogString());
        }
        if (!isFirmwareConfigSame) {
            LOG.info("Firmware Configuration is not equal.");
            LOG.info("Client FirmwareConfiguration.xml: ");
            LOG.info(firmwareConfig.getLogString());
            LOG.info("Logger FirmwareConfiguration.xml: ");
            LOG.info(otherPackage.getFirmwareConfig().getLogString());
        }

        return isDeviceConfigSame && isFirmwareConfigSame;
    }

    private boolean validateConfigVersionWithLogger(ConfigPackage otherPackage) {
        final TMVersionNumber loggerConfigVersion = otherPackage.getConfigVersion();
        final TMVersionNumber loadedConfigVersion = this.getConfigVersion();
        // Requires an exact version match; any difference fails and is logged as a warning.
        if (loggerConfigVersion.isEqual(loadedConfigVersion)) {
            return true;
        }

        LOG.log(Level.WARNING, "validateConfigVersionWithLogger(): Loaded_Config_Version(XSDVersion):{0} , Logger_Config_Version(XSDVersion):{1}", new Object[]{loadedConfigVersion, loggerConfigVersion});
        return false;
    }

    private boolean validateLicensesWithLogger(ConfigPackage otherPackage) {
        LOG.log(Level.INFO, "validateLicensesWithLogger() START");

        // A non-empty result from isEqualLicenses is treated as a mismatch, and both license sets
        // are then logged.
        if (!getLicenses().isEqualLicenses(otherPackage.getLicenses()).isEmpty()) {
            LOG.log(Level.INFO, "Client licenses: {0}", getLicenses().toString());
            LOG.log(Level.INFO, "Logger licenses: {0}", otherPackage.getLicenses().toString());
            LOG.log(Level.INFO, "validateLicensesWithLogger(): return false, NOK");
            return false;
        }

        LOG.log(Level.INFO, "validateLicensesWithLogger(): OK");

        return true;
    }

    /**
     * Returns true when the versions are equal or the logger's version is 3.0.0 or higher. For
     * example, loaded 8.9.0 against logger 2.5.0 gives false, while logger 3.0.0 gives true.
     */
    public boolean isConfigDownOrUpgradePossible(ConfigPackage otherConfigPackage) {
        final TMVersionNumber loggerConfigVersion = otherConfigPackage.getConfigVersion();
        final TMVersionNumber loadedConfigVersion = this.getConfigVersion();
        if (!loggerConfigVersion.isEqual(loadedConfigVersion)) {

            //if the logger config version is less than 3.0.0, then config up or down is not possible
            //because the xslts are missing
            if (loggerConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_3_0_0)) {
                LOG.info("isConfigDownOrUpgradePossible(): Config downgrade is not possible (XSLTS are missing), Current config cannot be changed to the target logger config.");
                LOG.log(Level.INFO, "isConfigDownOrUpgradePossible(): Loaded_Config_Version(XSDVersion):{0} , Logger_Config_Version(XSDVersion):{1}", new Object[]{loadedConfigVersion, loggerConfigVersion});
                return false;
            }

        }
        return true;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public FirmwareConfig getFirmwareConfig() {
        return firmwareConfig;
    }

    public String getBackupArchiveName() {
        return backupArchiveName;
    }

    /**
     * Copies every entry of the archive into targetFolder, keeping relative paths and writing
     * files in 2048-byte chunks. It fails with an IOException as soon as an entry would resolve
     * outside the target.
     */
    public static void extractFolder(File file, File targetFolder) throws ZipException, IOException {
        final int BUFFER = 2048;
        try (ZipFile zip = new ZipFile(file)) {

            final Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();
            // The trailing separator keeps a sibling folder such as "target-old" from passing the
            // prefix check meant for "target".
            final String targetPath = targetFolder.getCanonicalPath() + File.separator;

            // Process each entry
            while (zipFileEntries.hasMoreElements()) {
                // grab a zip file entry
                final ZipEntry entry = zipFileEntries.nextElement();
                // The entry name may contain "..", as in "../x". Such an entry resolves outside
                // the target in the canonical-path check below and causes the exception.
                final String currentEntry = entry.getName();
                final File destFile = new File(targetFolder, currentEntry);
                // reject entries that would end up outside of the target folder
                if (!destFile.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Zip entry is outside of the target folder: " + currentEntry);
                }
                final File destinationParent = destFile.getParentFile();

                // create the parent directory structure if needed
                destinationParent.mkdirs();
                // A directory entry only gets its parent created here; the directory itself
                // appears when a file inside it is written.
                if (!entry.isDirectory()) {
                    try (BufferedInputStream is = new BufferedInputStream(zip
                            .getInputStream(entry))) {
                        int currentByte;
                        // establish buffer for writing file
                        byte data[] = new byte[BUFFER];
                        // write the current file to disk
                        try (FileOutputStream fos = new FileOutputStream(destFile);
                                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER)) {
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
    }

    /**
     * The check ignores case, so "Config.ZIP" counts, and a null name never does.
     */
    private static boolean isZIP(String fileName) {
        return (fileName != null)
                && (fileName.toLowerCase().endsWith(".zip") || fileName.toLowerCase().endsWith(".7z"));
    }

    public boolean supportsTransformation() {
        return inputType.supportsTransformation();
    }

    @Override
    public List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> transformingVersionRange) {
        return inputType.getTransformingVersions(transformingVersionRange);
    }

    @Override
    public boolean shouldTransformCurrentVersion(Transformation transformation) {
        return inputType.shouldTransformCurrentVersion(transformation);
    }

    @Override
    public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException {
        return inputType.getXSLTFileAsStream(transformation);
    }

    public String getGlobalsXSDName() {
        return "Globals.xsd";
    }

    /**
     * The version rule matches initPackage, so the signal description schema is included, after
     * the globals schema, only when it was loaded.
     */
    public List<Document> getGlobalSchemas() {
        if (getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
            return Arrays.asList(globalsSchema, signalDescriptionSchema);
        }

        return Arrays.asList(globalsSchema);
    }

    public InputStream getVersionsInfoAsStream() throws IOException {
        return inputType.getVersionsInfoAsStream();
    }

    public boolean versionsInfoExists() {
        return inputType.containsVersionsInfo();
    }

    public boolean defaultXMLExists(ConfigFileType configType) {
        return inputType.defaultXMLExists(configType);
    }

    public InputStream getDefaultXMLAsStream(ConfigFileType configType) throws IOException {
        return inputType.getDefaultsXMLAsStream(configType);
    }

    public InputStream getDefaultXSDAsStream(ConfigFileType configType) throws IOException {
        return inputType.getDefaultsXSDAsStream(configType);
    }

    private Document loadGlobalsSchema() throws IOException {
        // try-with-resources closes the schema stream after parsing, whether or not parsing
        // succeeds.
        try (InputStream inStream = inputType.getGlobalsXSD()) {
            return new XMLParser().parseXmlFile(inStream, getGlobalsXSDName());
        }
    }

    private Document loadSignalDescriptionSchema() throws IOException {
        try (InputStream inStream = inputType.getSignalDescriptionXSD()) {
            return new XMLParser().parseXmlFile(inStream, getSignalDescriptionXSDName());
        }
    }

    /**
     * The XSD stream is closed once parsed, and only the DOM document goes into the SchemaFile.
     */
    public SchemaFile loadXSDFile(ConfigFileType configType) throws IOException {
        try (InputStream inStream = inputType.getXSDFileAsStream(configType)) {
            final XMLParser parser = new XMLParser();

            Document xsdDoc = parser.parseXmlFile(inStream, getXSDName(configType));

            return new SchemaFile(xsdDoc);
        }
    }

    public String getSignalDescriptionXSDName() {
        return "SignalDescription.xsd";
    }

    /**
     * Activating the default config replaces the lookup with a new empty one, dropping everything
     * added before. A Lookup obtained earlier from getPackageLookup keeps its old content. Passing
     * false leaves the lookup as it is.
     */
    public void setDefaultConfigActive(final boolean defaultConfigActive) {
        inputType.setDefaultConfigActive(defaultConfigActive);
        if (defaultConfigActive) {
            //clean lookup
            cleanUpLookup();
        }
    }

    @Override
    public String toString() {
        // Uses the general config's name when one is in the lookup. Otherwise it asks the logger
        // list service in the global default lookup for the display name of this package id.
        GeneralConfigInterface generalConfigFile = configPackageLookup.lookup(GeneralConfigInterface.class);
        if (generalConfigFile != null) {
            return "Configpart: " + generalConfigFile.getNameProperties().getName();
        } else {
            return "Configpart: " + Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(packageId);
        }
    }

    /**
     * Replaces the lookup and its content together rather than removing items, so the new pair
     * starts empty.
     */
    private void cleanUpLookup() {
        lookupContent = new InstanceContent();
        configPackageLookup = new AbstractLookup(lookupContent);
    }

}
