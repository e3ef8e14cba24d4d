/*
 * Reads the ECL configuration for one FPGA bus package, seeds it with defaults and adjusts it.
 * readFeatureInternal unmarshals the XML stream with JiBX into an EclConfiguration, records the
 * reading package as its config variant and takes over its package id. readAndSetDefaults stores
 * schema defaults read by ECLConfigDefaultsReader. adjustInternal hands over the package's FPGA
 * list so the configuration can match it.
 */
package de.braveto.bpng.client.log.fpga.ecl.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public class ECLConfigFeature extends AbstractFPGABusConfigFeature<EclConfiguration> {
    private final ECLConfigDefaultsReader defaultsReader = new ECLConfigDefaultsReader();
    /**
     * The version is ignored, so every config version unmarshals with the same binding name.
     */
    public String getBindingName(TMVersionNumber version) {
        return "binding_01";
    }

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inputStream, ConfigPackage readingPackage,
            Config parent, ConfigReaderInfo configReaderInfo) throws IOException {
        EclConfiguration eclConfig = createConfiguration(inputStream, readingPackage.getConfigVersion());
        // Unlike the digital-out feature, this hands the whole reading package to the
        // configuration, not just its id.
        eclConfig.setConfigVariant(readingPackage);
        eclConfig.setPackageId(readingPackage.getPackageId());

        return ConfigFeatureFilesDefault.createForJiBX(eclConfig, this);
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgaConfigurations,
            EclConfiguration eclConfiguration) {
        eclConfiguration.setFPGAConfiguration(fpgaConfigurations);
    }

    @Override
    protected EclConfiguration createConfiguration(InputStream inputStream, TMVersionNumber version) throws IOException {
        // The class passed alongside the binding name sets the expected type, and the result is
        // cast to EclConfiguration.
        return (EclConfiguration) JiBXHelper.unmarshall(inputStream, getBindingName(version), EclConfiguration.class);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ECL;
    }

    @Override
    protected void readAndSetDefaults(SchemaFile schemaFile, EclConfiguration eclConfiguration) {
        eclConfiguration.setDefaults(defaultsReader.readDefaults(schemaFile));
    }
}
