/*
 * Connects Low-Speed-CAN configuration files to the configuration framework. The XML stream is
 * unmarshalled with the JiBX binding that matches the package's config version. The result is then
 * tagged with the package id, the BusSpec and the variant, and wrapped together with this feature.
 * Schema defaults come from one LsCanConfigDefaultReader held by the feature, and adjustInternal
 * hands the configuration the FPGA file list.
 */
package de.braveto.bpng.client.log.fpga.lscan.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

/**
 * class for read / write data to binding.
 */
public class LsCanConfigFeature extends AbstractFPGABusConfigFeature<LsCanConfiguration> {
    /** The Low-Speed-CAN Configuration Defaults reader. */
    private final LsCanConfigDefaultReader defaultsReader = new LsCanConfigDefaultReader();
    
    /**
     * Returns the JiBX binding name matching the given config version.
     *
     * @param version the config version
     * @return the binding name
     */
    public String getBindingName(TMVersionNumber version) {
        // The checks run from the oldest bound upward, so each branch covers one range. For
        // example, a version that isLess than 9.2.4 but not than 9.2.0 gets binding_02, and any
        // version not below 9.2.4 gets binding_03.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            return "binding_01";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
            return "binding_02";
        } else {
            return "binding_03";
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream,
                                                     ConfigPackage pkg,
                                                     Config config,
                                                     ConfigReaderInfo readerInfo) throws IOException {
        // The binding depends on the package's config version, so the same stream content is
        // parsed under different mappings depending on that version.
        LsCanConfiguration featureFile = createConfiguration(inStream, pkg.getConfigVersion());

        LsCanConfiguration lsCanConfiguration = (LsCanConfiguration) featureFile;
        lsCanConfiguration.setPackageId(pkg.getPackageId());
        // The bus specification is taken from the config's lookup, not from the XML file.
        lsCanConfiguration.setBusSpec(config.getLookup().lookup(BusSpec.class));
        lsCanConfiguration.setConfigVariant(pkg);

        return ConfigFeatureFilesDefault.createForJiBX(featureFile, this);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> filesList,
                                  LsCanConfiguration featureFile) {
        // Hands the whole FPGA file list to the LS-CAN configuration, passed as received without
        // filtering.
        featureFile.setFPGAConfiguration(filesList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LsCanConfiguration createConfiguration(InputStream inStream,
                                                     TMVersionNumber version)
        throws IOException {
        // The result is cast to LsCanConfiguration, so the stream must unmarshal to that type
        // under the chosen binding.
        return (LsCanConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(version), LsCanConfiguration.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_LS_CAN;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readAndSetDefaults(SchemaFile schemaFile, LsCanConfiguration featureFile) {
        // Replaces the configuration's defaults with a newly read object rather than merging into
        // any defaults already set.
        featureFile.setDefaults(defaultsReader.readDefaults(schemaFile));
    }
}
