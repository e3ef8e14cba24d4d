package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.util.List;

/**
 * This interface is the abstract configuration representation following the strategy of the splitted-configuration.
 * A {@link Config} is divided in one {@link ConfigReaderInfo} and many {@link ConfigPackage}
 * <p>
 * In order to support many different Config files the <code>de.braveto.bpng.client</code> interface language uses a
 * IO decoupled strategy to read/write and store configs. A Config file is represented as {@link ConfigPackage}. The
 * {@link ConfigPackage} basically hides the source of the Config file to the client using it. To read/write only specific
 * elements of a Config file only a {@link ConfigFeature} is available in the read/write methods. Whether a new Config
 * file will be read/written can be set using the {@link ConfigReaderInfo} or {@link ConfigWriterInfo}
 * <p>
 * The composite of one {@link ConfigReaderInfo} and multiply {@link ConfigPackage}s represents the full configuration
 * of the device.
 */
public interface Config extends ConfigContent, ConfigLookup {

    /**
     * Provides information about the connection state. Tries to deliver – though not guaranteed – the positive result
     * if the configuration was retrieved via a device/logger connection.
     *
     * @return Connection direction and successful connection exists or not.
     * @see LoggerConnectionConfig
     */
    public abstract LoggerConnectionConfig getConnection();

    /**
     * Returns the package with the given ID.
     *
     * @param packageId ID of the <code>ConfigPackage</code> to grab.
     * @return The requested package
     */
    public abstract ConfigPackage getReadingPackage(int packageId);

    /**
     * The list of all ConfigPackages added to this.
     *
     * @return List of configuration packages.
     */
    public abstract List<ConfigPackage> getReadingPackages();

    /**
     * The ReaderInfo holds information about reading and writing settings.
     *
     * @return The reader info
     */
    public abstract ConfigReaderInfo getConfigReaderInfo();

    /**
     * Add this package to the internal lists.
     *
     * @param configPackage the package to add
     */
    public abstract void addPackage(ConfigPackage configPackage);

    /**
     * Adds an object to the lookup of this config.
     *
     * @param item the object to add
     */
    public abstract void addLookupContent(Object item);
}
