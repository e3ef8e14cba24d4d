/*
 * Reads the digital-input configuration file of an FPGA bus feature and links it to its package,
 * its FPGAs and its schema defaults. readFeatureInternal unmarshals the stream with JiBX, using a
 * binding chosen from the package's config version. It then tags the result with the package id
 * and variant and wraps it for the config manager. The overridden hooks adjustInternal and
 * readAndSetDefaults attach the FPGA list and the defaults read from an XML schema. The defaults
 * come through one DigitalInConfigDefaultsReader held per feature instance.
 */
package de.braveto.bpng.client.log.fpga.digitalin.io;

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
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfigDefaults;
import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

/**
 * Configuration Feature for digital inputs.
 * 
 * 
 */
public class DigitalInConfigFeature
extends AbstractFPGABusConfigFeature<DigitalInConfiguration> {

    /**
     * The reader keeps only static XPath constants and no per-call state, so this single instance
     * can serve every readAndSetDefaults call.
     */
    private final DigitalInConfigDefaultsReader defaultsReader = new DigitalInConfigDefaultsReader();

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream,
            ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {
        DigitalInConfiguration digitalInConfiguration = createConfiguration(
                inStream, readingPackage.getConfigVersion());

        // Both values are taken from the reading package and set on the unmarshalled configuration
        // before it is wrapped and returned.
        digitalInConfiguration.setPackageId(readingPackage.getPackageId());
        digitalInConfiguration.setConfigVariant(readingPackage);

        return ConfigFeatureFilesDefault.createForJiBX(digitalInConfiguration,
                this);
    }

    @Override
    protected DigitalInConfiguration createConfiguration(InputStream inStream,
            TMVersionNumber version) throws IOException {
        // The binding name depends on the version, so files of older config versions are
        // unmarshalled with a different JiBX binding than newer ones; the result is cast to the
        // feature's configuration type.
        return (DigitalInConfiguration) JiBXHelper.unmarshall(inStream,
                this.getBindingName(version), DigitalInConfiguration.class);
    }

    public String getBindingName(TMVersionNumber targetVersion) {
        // Example: a version below CLIENT_CONFIG_VERSION_9_2_5 gives binding_01, while any version
        // for which isLess returns false gives binding_02.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5)) {
            return "binding_01";
        } else {
            return "binding_02";
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_DIGITAL_IN;
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgas,
            DigitalInConfiguration featureFile) {
        // Passes the whole FPGA list to the configuration, so the feature file sees the same FPGAs
        // the caller holds.
        featureFile.setFPGAConfiguration(fpgas);
    }

    @Override
    protected void readAndSetDefaults(SchemaFile file,
            DigitalInConfiguration featureFile) {
        // Parses every default from the given schema on each call and replaces the feature file's
        // defaults with the new object.
        DigitalInConfigDefaults defaults = this.defaultsReader
                .readDefaults(file);
        featureFile.setDefaults(defaults);
    }
}
