/*
 * Reads one FPGA XML from a configuration package, choosing the parser by the package's config
 * version. Packages older than 9.1.0 go through a SAX parser that fills a legacy FPGAConfig and
 * gets the bus spec from the Config lookup. Newer ones are unmarshalled by JiBX into an FPGA
 * model, using a binding name picked by version. Both paths finish the model, then call the
 * onReadingFinished hook, then wrap the result as feature files.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.interfaces.CouplingProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractFPGAConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Unlike bus features, activation depends on the device feature for this file type.
        return config.isDeviceFeatureActive(getConfigFileType());
    }

    @Override
    public String getDisplayName() {
        return getConfigFileType().getDisplayName();
    }

    /**
     * Both read paths call this hook last, just before the result is wrapped, so the model it
     * receives is otherwise complete.
     */
    protected void onReadingFinished(CouplingProvider couplingProvider) {
        // allow subclasses to do additional work after reading
    }

    protected abstract String getConfigRootTag();

    @Override
    protected final ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config,
                                                              ConfigReaderInfo readerInfo) throws IOException {
        // The 9.1.0 constant is the dividing line: any earlier version must use SAX, and 9.1.0
        // itself or later uses JiBX.
        if (readingPackage.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            return readFeatureSAX(readingPackage, config);
        }

        return readFeatureJiBX(readingPackage);
    }

    private ConfigFeatureFiles readFeatureSAX(ConfigPackage readingPackage, Config config) throws IOException {
        // The parser fills the new FPGAConfig, and parseConfigFile returns that same object, which
        // the cast relies on.
        FPGAConfigParser configParser = new FPGAConfigParser(new FPGAConfig(getConfigFileType()), getConfigRootTag(),
                readingPackage);
        FPGAConfig fpgaConfig = (FPGAConfig) ConfigSAXHandler.parseConfigFile(readingPackage, configParser);
        // The bus spec has to be set before the hook runs so that subclasses can use it.
        fpgaConfig.setBusSpec((BusSpec) config.getLookup().lookup(BusSpec.class));
        onReadingFinished(fpgaConfig);

        return new ConfigFeatureFilesDefault(new FPGAConfigFile(fpgaConfig, configParser.getSchemaFile(),
                getConfigRootTag()));
    }

    private ConfigFeatureFiles readFeatureJiBX(ConfigPackage readingPackage) throws IOException {
        try (InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {
            FPGA fpga = createFPGA(inStream, readingPackage.getConfigVersion());
            // Config class and package id are set on the unmarshalled model before the hook, so
            // the hook sees both.
            fpga.setConfigClass(getConfigFileType());
            fpga.setPackageId(readingPackage.getPackageId());
            onReadingFinished(fpga);

            // Passing this feature as the binding mapper ties later binding-name lookups to
            // getBindingName.
            return ConfigFeatureFilesDefault.createForJiBX(fpga, this);
        }
    }

    private FPGA createFPGA(InputStream inStream, TMVersionNumber version) throws IOException {
        return JiBXHelper.unmarshall(inStream, getBindingName(version), FPGA.class);
    }

    /**
     * Checks version thresholds in ascending order and returns the first match; for example, 9.2.3
     * fails the 9.1.1, 9.2.0 and 9.2.3 checks and passes the 9.2.4 check, giving binding_04, while
     * 9.2.6 or anything later gives binding_06.
     */
    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        //FPGA.xml schema version depends on config version
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_1)) {
            return "binding_01";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            return "binding_02";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_3)) {
            return "binding_03";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
            return "binding_04";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6)) {
            return "binding_05";
        } else {
            return "binding_06";
        }
    }
}
