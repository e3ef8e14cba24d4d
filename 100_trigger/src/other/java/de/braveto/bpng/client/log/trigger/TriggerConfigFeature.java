/*
 * Decides whether the trigger feature applies to a config package, and reads it into a
 * TriggerConfig. readFeature first parses the schema to get constraints. It then builds an empty
 * TriggerConfig whose context is created from those constraints and the package id, and gives it
 * to the SAX parser, which fills it. Afterwards it attaches the bus spec from the config lookup
 * and wraps the result as the feature's file.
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

import java.io.IOException;

/**
 * Responsible for reading trigger config feature
 */
public class TriggerConfigFeature extends AbstractConfigFeature {

    public boolean isActive(ConfigPackage config) {
        // Before config version 4.0.0, either a trigger license with trigger firmware, or an
        // RC-monitor license with remote-control firmware, activates the feature (&& binds tighter
        // than ||). From 4.0.0 on, only the trigger firmware flag is checked.
        if (config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            return config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)
                    && config.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)
                    || config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR)
                    && config.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL);
        } else {
            return config.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER);
        }
    }

    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo)
            throws IOException {
        TriggerSchemaParser schemaParser = new TriggerSchemaParser(readingPackage);
        TriggerConfigParser parser = TriggerConfigParser.create(readerInfo,
                createTriggerConfig(config, schemaParser.parse(), readingPackage.getPackageId()));
        // The parsed root object is cast to TriggerConfig.
        TriggerConfig triggerConfig = (TriggerConfig) ConfigSAXHandler.parseConfigFile(readingPackage, parser);
        // Set only after parsing, so getBusSpec on this object returns null while the file is
        // being read.
        triggerConfig.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(new TriggerConfigFile(triggerConfig));
    }

    /**
     * The context gets its own TriggerVariant built from the same config variant; the
     * TriggerConfig constructor builds a separate one for its container.
     */
    private TriggerConfig createTriggerConfig(Config config, TriggerConfigConstraints constraints, int packageId) {
        return new TriggerConfig(
                config,
                constraints,
                CTConfigContext.createFromConfig(config, new TriggerVariant(constraints.getConfigVariant()), packageId));

    }

    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TRIGGER;
    }
}
