/*
 * Connects the complex filter configuration to the config manager. It decides whether the feature
 * applies to a config package, and it reads the feature's XML file by unmarshalling it with JiBX.
 * Reading first loads the defaults from the XSD. It then passes those defaults, the config and the
 * package to a ComplexFilter builder that serves as the unmarshalling context. The binding is
 * chosen from the package's config version. The public constructor creates its own defaults
 * reader, and the package-private one accepts a reader supplied by the caller.
 */
package de.braveto.bpng.client.log.complexfilter.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BluePiraTRapid;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilterDefaults;

import java.io.IOException;
import java.io.InputStream;

public class ComplexFilterFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    private final ComplexFilterDefaultsReader defaultsReader;

    public ComplexFilterFeature() {
        this(new ComplexFilterDefaultsReader());
    }

    /**
     * Package-private, so only code in this package can inject a different defaults reader.
     */
    ComplexFilterFeature(final ComplexFilterDefaultsReader defaultsReader) {
        this.defaultsReader = defaultsReader;
    }

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // TRapid does not support Complex Filter
        if (BluePiraTRapid.class.isAssignableFrom(configPackage.getProduct().getClass())) {
            // The product check comes first. Any product whose class is BluePiraTRapid or a
            // subclass of it is rejected, whatever licences it has.
            return false;
        } else {
            // Otherwise all three conditions must hold: one of the two licences is active, the
            // firmware reports the feature as active, and the config version is at least 7.0.0.
            return (configPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_COMPLEX_FILTER) ||
                                configPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_FDA_DAIMLER))  &&
                                   configPackage.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_COMPLEXFILTER) &&
                                   configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_7_0_0);
        }
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage configPackage,
                                                        final Config config,
                                                        final ConfigReaderInfo configReaderInfo) throws IOException {
        // create defaults from XSD file
        try (InputStream inStream = configPackage.getXMLFileAsStream(ConfigFileType.CFT_COMPLEXFILTER)) {
            // The defaults are read before unmarshalling because they are handed to the builder
            // that JiBX uses as its context.
            ComplexFilterDefaults defaults = defaultsReader.readDefaults(configPackage.loadXSDFile(ConfigFileType.CFT_COMPLEXFILTER));
            final ComplexFilter.ComplexFilterBuilder context = new ComplexFilter.ComplexFilterBuilder(config).withReadingPackage(configPackage).withDefaults(defaults);
            // The binding name comes from the package's own config version, not from a fixed
            // target.
            final ComplexFilter complexFilter = (ComplexFilter) JiBXHelper.unmarshall(inStream, getBindingName(configPackage.getConfigVersion()), ComplexFilter.class, context);
            // This runs only after unmarshalling has fully populated the filter.
            complexFilter.initConfigContext();
            // This object is passed along as the BindingMapper together with the filter.
            return ConfigFeatureFilesDefault.createForJiBX(complexFilter, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_COMPLEXFILTER;
    }

    @Override
    public String getBindingName(final TMVersionNumber targetVersion) {
        // The thresholds are tested in ascending order, and the first one the version falls below
        // decides the binding. For example, 8.6.0 is not less than 8.5.0 or 8.6.0 but is less than
        // 8.8.2, so it gets binding_v03. Any version of 9.1.0 or above falls through to
        // binding_v07.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) return "binding_v01";
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) return "binding_v02";
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) return "binding_v03";
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) return "binding_v04";
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) return "binding_v05";
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) return "binding_v06";
        return "binding_v07";
    }
}
