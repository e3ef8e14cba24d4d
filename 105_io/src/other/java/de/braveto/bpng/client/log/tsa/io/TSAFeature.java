/*
 * Supplies the TSA configuration feature. It decides from the package's license, firmware feature
 * flags and config version whether TSA applies, and it reads the package's TSA XML file by
 * unmarshalling it with JiBX. The package id and product are then stamped onto the result, which
 * is wrapped together with this class as the binding mapper.
 */
package de.braveto.bpng.client.log.tsa.io;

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
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class TSAFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {
    public boolean isActive(final ConfigPackage pkg) {
        // All three checks must pass, so a package whose config version is older than
        // CLIENT_CONFIG_VERSION_8_11_0 stays inactive even when it is licensed and enabled in
        // firmware.
        return (pkg.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TSA)
                && pkg.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TSA)
                && pkg.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_11_0));
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage readingPackage, Config config, final ConfigReaderInfo readerInfo) throws IOException {
        // parse the config file
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TSA)) {
            TSAConfiguration tsaConfig = createTSA(inStream, readingPackage.getConfigVersion());
            // The package id and target come from the reading package, not from the parsed XML.
            tsaConfig.setPackageId(readingPackage.getPackageId());
            tsaConfig.setTarget(readingPackage.getProduct());
            return ConfigFeatureFilesDefault.createForJiBX(tsaConfig, this);
        }
    }

    public String getBindingName(TMVersionNumber targetVersion) {
        // The target version is ignored, so every config version uses the same binding name.
        return "binding";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TSA;
    }

    private TSAConfiguration createTSA(InputStream inStream, TMVersionNumber configVersion) throws IOException {
        // The stream is left open here and is closed by the caller's try-with-resources block.
        return (TSAConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(configVersion), TSAConfiguration.class);
    }
}
