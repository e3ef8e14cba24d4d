/*
 * Holds the default configurations for network, power management, data compression and data
 * storage, the pre- and post-marker time unit strings, and the schema file fixed at construction.
 * The default fields start as null and change only through the setters. isFeatureActive forwards
 * to the schema, and GeneralConfigFile uses that answer to decide which XML elements it writes.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.log.general.schema.GeneralSchemaFile;

public class GeneralConfigDefaults
{
    private NetworkDefaultConfig networkDefaults;
    private PowerManagementDefaultConfig powerManagementDefaults;
    private DataCompressionDefaultConfig dataCompressionDefaults;
    private DataStorageDefaultConfig dataStorageDefaults;
    /**
     * Both unit strings stay null until their setters are called; nothing here checks or converts
     * their values.
     */
    private String preMarkerTimeUnit;
    private String postMarkerTimeUnit;

    /**
     * Final and set only in the constructor, so every isFeatureActive call goes to the same schema
     * for the object's lifetime.
     */
    private final GeneralSchemaFile schemaFile;

    public GeneralConfigDefaults(final GeneralSchemaFile schemaFile)
    {
        this.schemaFile = schemaFile;
    }

    public GeneralSchemaFile getSchemaFile()
    {
        return schemaFile;
    }

    public NetworkDefaultConfig getNetworkDefaults()
    {
        return networkDefaults;
    }

    public void setNetworkDefaults(final NetworkDefaultConfig networkDefaults)
    {
        this.networkDefaults = networkDefaults;
    }

    public PowerManagementDefaultConfig getPowerManagementDefaults()
    {
        return powerManagementDefaults;
    }

    public void setPowerManagementDefaults(final PowerManagementDefaultConfig powerManagementDefaults)
    {
        this.powerManagementDefaults = powerManagementDefaults;
    }

    public DataCompressionDefaultConfig getDataCompressionDefaults()
    {
        return dataCompressionDefaults;
    }

    /**
     * Package-private, unlike the other section setters, so only classes in this package can
     * replace the compression defaults.
     */
    void setDataCompressionDefaults(final DataCompressionDefaultConfig dataCompressionDefaults)
    {
        this.dataCompressionDefaults = dataCompressionDefaults;
    }

    public DataStorageDefaultConfig getDataStorageDefaults()
    {
        return dataStorageDefaults;
    }

    public void setDataStorageDefaults(final DataStorageDefaultConfig dataStorageDefaults)
    {
        this.dataStorageDefaults = dataStorageDefaults;
    }

    /**
     * GeneralConfigFile passes element tag names such as "ip" or "lastStartup", and the answer
     * comes entirely from the schema. If the constructor was given null, every call throws a
     * NullPointerException.
     */
    boolean isFeatureActive(final String tagName)
    {
        return schemaFile.isFeatureActive(tagName);
    }

    /**
     * Package-private, while the post-marker unit setter is public.
     */
    void setPreMarkerTimeUnit(String unit)
    {
        this.preMarkerTimeUnit = unit;
    }

    public String getPreMarkerTimeUnit()
    {
        return preMarkerTimeUnit;
    }

    public String getPostMarkerTimeUnit()
    {
        return postMarkerTimeUnit;
    }

    public void setPostMarkerTimeUnit(String postMarkerTimeUnit)
    {
        this.postMarkerTimeUnit = postMarkerTimeUnit;
    }
}
