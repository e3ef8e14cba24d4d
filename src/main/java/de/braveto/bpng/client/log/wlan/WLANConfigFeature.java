/*
 * Plugs WLAN into the configuration framework. It counts as active only when the device or the
 * firmware enables the WLAN feature and the WLAN license is present. A package's WLAN
 * configuration is read in one of two ways, chosen by the package's config version: versions below
 * 8.9.0 are parsed with SAX into a WLANConfigFile, and newer ones are unmarshalled with JiBX into
 * a WLAN model. That model then receives the logger connection, the schema defaults and the
 * package id, and it is returned together with this feature, which acts as its binding mapper.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.common.ConfigFileType;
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
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WLANDefaults;

import java.io.IOException;
import java.io.InputStream;

/**
 * ConfigFeature for WLAN specification.
 *
 */
public class WLANConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    /**
     * Shared across every read and supplied through the private constructor, so all JiBX reads use
     * the same defaults reader.
     */
    private final WLANDefaultConfigReader defaultsReader;
    
    public WLANConfigFeature() {
        this(new WLANDefaultConfigReader());
    }
    
    private WLANConfigFeature(WLANDefaultConfigReader defaultsReader) {
        this.defaultsReader = defaultsReader;
    }
    
    @Override
    public boolean isActive(ConfigPackage config) {
        // Both parts must hold: for example, firmware with the WLAN feature but no WLAN license
        // yields false.
        return (config.isDeviceFeatureActive(ConfigFileType.CFT_WLAN) || config.isFirmwareFeatureActive(ConfigFileType.CFT_WLAN)) && config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WLAN);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // A version of exactly 8.9.0 is not less than 8.9.0, so it takes the JiBX path; 8.8.x
        // takes the SAX path.
        if(readingPackage.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            return readFeatureSAX(readingPackage, config);
        } else {
            return readFeatureJiBX(readingPackage, config);
        }
    }
    
    private ConfigFeatureFiles readFeatureSAX(ConfigPackage readingPackage, Config config) throws IOException {
        final WLANConfigFile configFile = new WLANConfigFile(readingPackage, config.getConnection());
        // The parse fills configFile through its SAX callbacks; the bus spec is attached only
        // after parsing finishes.
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }

    private ConfigFeatureFiles readFeatureJiBX(ConfigPackage readingPackage, Config config) throws IOException {
        // Try-with-resources closes the XML stream even if unmarshalling or reading the defaults
        // throws.
        try(final InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_WLAN)) {
            final WLAN wlan = createWLAN(inStream, readingPackage.getConfigVersion());
            wlan.setLoggerConnection(config.getConnection());

            // Defaults come from the package's XSD for the WLAN file type, not from the XML
            // itself.
            final WLANDefaults defaults = defaultsReader.readDefaults(readingPackage.loadXSDFile(getConfigFileType()));
            wlan.setDefaults(defaults);
            wlan.setPackageId(readingPackage.getPackageId());
            return ConfigFeatureFilesDefault.createForJiBX(wlan, this);
        }
    }
    
    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_WLAN;
    }

    private WLAN createWLAN(final InputStream inStream, TMVersionNumber version) throws IOException {
        return JiBXHelper.unmarshall(inStream, getBindingName(version), WLAN.class);
    }
    
    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // Every target version gets the same binding name, so all JiBX-read versions share one
        // binding.
        return "binding_01";
    }
}
