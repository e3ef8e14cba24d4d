/*
 * Decides whether a config package enables the trigger feature, and reads its trigger file into a
 * TriggerConfig. Reading pairs the package with the TSL configuration that has the same package id
 * and takes limits from the package's trigger schema. It builds the config and its event context
 * from these, then parses the file. Finally it attaches the bus specification and a copy of the
 * reading packages, and wraps the result as a config feature file.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ctevent.CTConfigContext;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TriggerConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Packages before 4.0.0 need both a licence and firmware support, either for triggers or
        // for RC monitoring. From 4.0.0 on, only the firmware trigger feature counts, with no
        // licence check.
        if (config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) { // Old config version
            return // Check if we have a trigger license and fw feature support.
                    (config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER) && config.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER))
                    ||
                    // Check if we have a rc monitor license and fw feature support.
                    (config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR) && config.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL));

        } else {//Config version is greater or equal to 4.0.0
            return config.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER);
        }
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {

        // A fresh TSLConfiguration is the fallback when no configuration matches the package id;
        // if several match, the last one in lookup order wins.
        TSLConfiguration tslConfiguration = new TSLConfiguration();
        List<TSLConfiguration> tslConfigurations = new ArrayList<>(config.lookupAll(TSLConfiguration.class));
        for (TSLConfiguration tslConfig : tslConfigurations) {
            if (tslConfig.getPackageId() == readingPackage.getPackageId()) {
                tslConfiguration = tslConfig;
            }
        }

        // The schema parse yields the TriggerConfigConstraints, whose variant and limits shape the
        // config built below.
        TriggerSchemaParser schemaParser = new TriggerSchemaParser(readingPackage);
        TriggerConfigParser parser = TriggerConfigParser.create(readerInfo,
                                                                createTriggerConfig(config,
                                                                                    schemaParser.parse(),
                                                                                    readingPackage.getPackageId(),
                                                                                    tslConfiguration.getTslId()));

        TriggerConfig triggerConfig = (TriggerConfig) ConfigSAXHandler.parseConfigFile(readingPackage, parser);
        // If no BusSpec is registered in the config's lookup, null is set.
        triggerConfig.setBusSpec(config.getLookup().lookup(BusSpec.class));
        // A copy, because the trigger loggers sort the packages by display name.
        triggerConfig.setConfigPackages(new ArrayList<>(config.getReadingPackages()));
        return new ConfigFeatureFilesDefault(new TriggerConfigFile(triggerConfig));
    }

    /**
     * The context is created from the same config, the variant wrapped from the constraints, and
     * the TSL and package ids, so the config and its context describe the same package.
     */
    private TriggerConfig createTriggerConfig(Config config, TriggerConfigConstraints constraints, int packageId, int tslId) {
        return new TriggerConfig(config,
                                 constraints,
                                 CTConfigContext.createFromConfig(config,
                                                                  new TriggerVariant(constraints.getConfigVariant()),
                                                                  tslId,
                                                                  packageId));
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TRIGGER;
    }
}
