package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.util.List;

/**
 * An interface to determine if a given {@link Config} contains configuration elements, which are relevant for
 * this instance of {@link ConfigFeature}. A {@link ConfigFeature} represents a logical group of configuration files and
 * knows how to read/write the files from/to the {@link ConfigFilesHandler}.
 * <p>
 * A typical {@link ConfigFeature} reads the initialization-file (INI) from the {@link Config} but knows nothing about how
 * the platform-specific content is included in the {@link Config}.
 * <p>
 * Implementations of this interface must be registered to the {@link Lookup}'s {@link #LOOKUP_PATH LOOKUP_PATH} and
 * must have a no-argument constructor. To avoid reading inconsistent configurations, the reading of a
 * {@link ConfigFeature} should be a single transaction, which means that every required file should be retrieve from
 * the same {@link ConfigPackage}.
 */
public interface ConfigFeature {

    /**
     * The lookup path if this is used with a {@link MultiFileSystem}.
     */
    String LOOKUP_PATH = "Braveto-BPNG-Configuration";

    /**
     * Determines if the given {@link ConfigPackage} contains a configuration of this {@link ConfigFeature}.
     *
     * @param configPackage The {@link ConfigPackage} to check.
     * @return {@code true}, if the active configuration of this {@link ConfigFeature} was found in {@code configPackage}.
     * {@code false}, if not.
     * @see #readFeature(de.braveto.bpng.client.configmanager.ConfigPackage, de.braveto.bpng.client.configmanager.api.Config,
     * de.braveto.bpng.client.configmanager.api.ConfigReaderInfo)
     */
    boolean isActive(ConfigPackage configPackage);

    /**
     * Reads this {@link ConfigFeature} from the {@link ConfigPackage sourcePackage} and return the content. The actual
     * types of the implementations can be casted to a suitable {@link ConfigFeatureFiles} subclass.
     * The {@link Config config} is passed as parameter, as files from the given {@link ConfigPackage package} may refer
     * to other ConfigFiles from another source package.
     *
     * @param sourcePackage ConfigPackage to retrieve the Files from.
     * @param config An instance of {@link Config}, which already contains src package from which <code>sourcePackage</code>
     * itself can be found.
     * @param readerInfo Here object can access reading information.
     * @return Readed config files of this instance of {@link ConfigFeature}.
     * @throws IOException If a required file from {@code configHandler} cannot be read.
     */
    ConfigFeatureFiles readFeature(ConfigPackage sourcePackage,
            Config config,
            ConfigReaderInfo readerInfo)
            throws IOException;

    /**
     * Returns {@link ConfigFileType} which this {@link ConfigFeature} is providing.
     *
     * @return ConfigFileType this feature provides.
     */
    List<ConfigFileType> getFileTypes();

}
