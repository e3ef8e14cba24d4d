package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BluePiraTMiniMost150;
import de.braveto.bpng.client.app.products.BluePiraTRemote;
import de.braveto.bpng.client.app.products.RemoteControlTouch;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

/**
 * The Class GeneralConfig containing getter and setters for different general parameters.
 *
 
 */
public class GeneralConfig implements GeneralConfigInterface {

    private int packageId;

    private String backupArchive;
    private NetworkProperties networkProperties;
    private DataStorageProperties dataStorageProperties;
    private ProtectedStartupDataProperties protectedStartupDataProperties;
    private TimeSpansProperties timeSpansProperties;
    private NameProperties nameProperties;
    private CountryProperties countryProperties;
    private DataCompressionProperties dataCompressionProperties;
    private PowerManagementProperties powerManagementProperties;
    private TimeZoneProperties timeZoneProperties;
    /**
     * Final and set once in the constructor; all other parts are filled in through setters and may
     * be null until then.
     */
    private final GeneralConfigDefaults generalDefaults;
    private BusSpec busSpec;
    private ConfigVariant configVariant;

    /**
     * The constructor of GeneralConfig.
     * @param generalDefaults defaults for the upcoming config
     */
    public GeneralConfig(GeneralConfigDefaults generalDefaults) {
        this.generalDefaults = generalDefaults;
    }

    /**
     * setting the PackageID
     * @param packageId
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * @return backupArchive the backup config archive
     */
    public String getBackupArchive() {
        return backupArchive;
    }

    /**
     * setting the backup config archive
     * @param backupArchive
     */
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_GENERAL;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    public NetworkProperties getNetworkProperties() {
        // Each getter stamps the config's current package id onto the part before returning it, so
        // a later setPackageId reaches the part on its next read.
        if (networkProperties != null) {
            networkProperties.setPackageId(packageId);
        }
        return networkProperties;
    }

    public DataStorageProperties getDataStorageProperties() {
        if (dataStorageProperties != null) {
            dataStorageProperties.setPackageId(packageId);
        }
        return dataStorageProperties;
    }

    public TimeSpansProperties getTimeSpansProperties() {
        if (timeSpansProperties != null) {
            timeSpansProperties.setPackageId(packageId);
        }
        return timeSpansProperties;
    }

    @Override
    public NameProperties getNameProperties() {
        if (nameProperties != null) {
            nameProperties.setPackageId(packageId);
        }
        return nameProperties;
    }

    public CountryProperties getCountryProperties() {
        if (countryProperties != null) {
            countryProperties.setPackageId(packageId);
        }
        return countryProperties;
    }

    public DataCompressionProperties getDataCompressionProperties() {
        if (dataCompressionProperties != null) {
            dataCompressionProperties.setPackageId(packageId);
        }
        return dataCompressionProperties;
    }

    public PowerManagementProperties getPowerManagementProperties() {
        if (powerManagementProperties != null) {
            powerManagementProperties.setPackageId(packageId);
        }
        return powerManagementProperties;
    }

    public TimeZoneProperties getTimeZoneProperties() {
        if (timeZoneProperties != null) {
            timeZoneProperties.setPackageId(packageId);
        }
        return timeZoneProperties;
    }

    /**
     * @return protected Startup data
     */
    public ProtectedStartupDataProperties getProtectedStartupDataProperties() {
        // Unlike the other getters, this one does not stamp the package id.
        return this.protectedStartupDataProperties;
    }

    /**
     * setting network properties
     * @param networkProperties
     */
    public void setNetworkProperties(NetworkProperties networkProperties) {
        this.networkProperties = networkProperties;
    }

    /**
     * Set DataStorageProperties to this GeneralConfig
     * @param dataStorageProperties the object of DataStorageProperties class
     */
    public void setDataStorageProperties(DataStorageProperties dataStorageProperties) {
        this.dataStorageProperties = dataStorageProperties;
    }

    /**
     * Set TimeSpansProperties to this GeneralConfig
     * @param timeSpansProperties the Object of TimeSpansProperties class to be set
     */
    public void setTimeSpansProperties(TimeSpansProperties timeSpansProperties) {
        this.timeSpansProperties = timeSpansProperties;
    }

    /**
     * Set NameProperties to this GeneralConfig
     * @param nameProperties the Object of NameProperties class to be set
     */
    public void setNameProperties(NameProperties nameProperties) {
        this.nameProperties = nameProperties;
    }

    /**
     * Set CountryProperties to this GeneralConfig
     * @param countryProperties the Object of CountryProperties class to be set
     */
    public void setCountryProperties(CountryProperties countryProperties) {
        this.countryProperties = countryProperties;
    }

    /**
     * Set DataCompressionProperties to this GeneralConfig
     * @param dataCompressionProperties the Object of DataCompressionProperties class to be set
     */
    public void setDataCompressionProperties(DataCompressionProperties dataCompressionProperties) {
        this.dataCompressionProperties = dataCompressionProperties;
    }

    /**
     * Set PowerManagementProperties to this GeneralConfig
     * @param powerMangementProperties
     */
    public void setPowerManagementProperties(PowerManagementProperties powerMangementProperties) {
        this.powerManagementProperties = powerMangementProperties;
    }

    /**
     * Set TimeZoneProperties to this GeneralConfig
     * @param timeZoneProperties the Object of TimeZoneProperties class to be set
     */
    public void setTimeZoneProperties(TimeZoneProperties timeZoneProperties) {
        this.timeZoneProperties = timeZoneProperties;
    }

    /**
     * Set ProtectedStartupDataProperties to this GeneralConfig
     * @param protectedStartupDataProperties the Object of ProtectedStartupDataProperties to be set
     */
    public void setProtectedStartupData(ProtectedStartupDataProperties protectedStartupDataProperties) {
        this.protectedStartupDataProperties = protectedStartupDataProperties;
    }

    /**
     * Modifies the current object by copying the given source configuration
     *
     * @param other the source to copy from
     */
    public void updateFrom(GeneralConfig other) {
        // Every part here and in the other config must be non-null, or this throws
        // NullPointerException partway through, leaving earlier parts already updated.
        dataStorageProperties.updateFrom(other.dataStorageProperties);
        // Name, country and bus spec are not copied, and from the network properties only the ping
        // to client part is copied.
        dataCompressionProperties.updateFrom(other.dataCompressionProperties);
        protectedStartupDataProperties.updateFrom(other.protectedStartupDataProperties);
        timeSpansProperties.updateFrom(other.timeSpansProperties);
        powerManagementProperties.updateFrom(other.powerManagementProperties);
        timeZoneProperties.updateFrom(other.timeZoneProperties);
        // Reads the other side through its getter, which also writes the other config's package id
        // into its network properties.
        networkProperties.getPingToClientProperties().
            updateFrom(other.getNetworkProperties().getPingToClientProperties());
    }

    public GeneralConfigDefaults getGeneralDefaults() {
        return generalDefaults;
    }

    /**
      Method to check if DHCPAutoConf feature is supported for the current BPNG version
     * @return true if DHCPAutoConf feature is supported for the current BPNG version
     */
    public boolean isDHCPAutoConfSupported() {
        // Needs configVariant set first; a null variant throws NullPointerException. The check is
        // true from version 8.9.0 onward, that version included.
        return configVariant.getConfigVersion()
            .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
    }

    /**
     * Package-private; set by GeneralConfigFeature after parsing, from the config's lookup.
     */
    void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    public BusSpec getBusSpec() {
        return this.busSpec;
    }

    /**
     * @return the configuration variant
     */
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * @param configVariant the configuration variant
     */
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    /**
     * @return true if the device is a logging device; otherwise false (e.g. for remote control devices)
     */
    public boolean isLoggingDevice() {
        // Also needs configVariant set; this holds for the product checks below too.
        return configVariant.getProduct().isLoggingDevice();
    }

    public boolean hasClamp15Settings() {
        // Every product except BluePiraTMiniMost150 has clamp 15 settings.
        return !(configVariant.getProduct() instanceof BluePiraTMiniMost150);
    }

    public boolean hasPowerManagementWithoutNetworkSettings() {
        return !(configVariant.getProduct() instanceof RemoteControlTouch);
    }

    public boolean hasDecreasedSleepMessageTimeoutRange() {
        return configVariant.getProduct() instanceof BluePiraTRemote;
    }

    @Override
    public String getSchemaLocation() {
        // The location always comes from the default; setSchemaLocation stores nothing.
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
    }
}
