/*
 * Reads a digital-out configuration for one FPGA bus package, seeds it with defaults and adjusts
 * it. readFeatureInternal unmarshals the XML stream with JiBX into a DigitalOutConfiguration and
 * tags it with the package id. readAndSetDefaults stores defaults taken from the schema.
 * adjustInternal resizes the channel list to the digital-out channel count of the package's FPGAs.
 * Any channels that adjustInternal appends are built from the stored defaults, so those defaults
 * must be in place before it adds channels.
 */
package de.braveto.bpng.client.log.fpga.digitalout.io;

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
import de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public class DigitalOutConfigFeature extends AbstractFPGABusConfigFeature<DigitalOutConfiguration> {
    private final DigitalOutConfigDefaultsReader defaultsReader = new DigitalOutConfigDefaultsReader();

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage _readPkg, Config _config,
            ConfigReaderInfo configReaderInfo) throws IOException {
        final DigitalOutConfiguration digitalOutConfiguration = createConfiguration(inStream,
                _readPkg.getConfigVersion());
        // The package id set here later decides which FPGA entries adjustInternal counts channels
        // from.
        digitalOutConfiguration.setPackageId(_readPkg.getPackageId());

        return ConfigFeatureFilesDefault.createForJiBX(digitalOutConfiguration, this);
    }

    @Override
    protected DigitalOutConfiguration createConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
        return (DigitalOutConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(version), DigitalOutConfiguration.class);
    }

    /**
     * The version is ignored, so every config version maps to the same binding name.
     */
    public String getBindingName(TMVersionNumber version) {
        return "binding_01";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_DIGITAL_OUT;
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgaConfigurations,
            DigitalOutConfiguration digitalOutConfiguration) {
        // Shrinks or grows the channel list to the summed digital-out channel count of the FPGAs
        // that share this configuration's package id.
        digitalOutConfiguration.setFPGAConfiguration(fpgaConfigurations);
    }

    @Override
    protected void readAndSetDefaults(SchemaFile schemaFile, DigitalOutConfiguration featureFile) {
        // Channels appended later by adjustInternal copy their active flag and initial value from
        // the defaults stored here.
        featureFile.setDefaults(defaultsReader.readDefaults(schemaFile));
    }
}
