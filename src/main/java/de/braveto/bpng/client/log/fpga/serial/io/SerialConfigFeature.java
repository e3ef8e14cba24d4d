/*
 * Reads the serial configuration feature of a config package by unmarshalling its XML with JiBX,
 * choosing the binding by the package's config version. After unmarshalling, the result is tagged
 * with the package id, the package as variant and the BusSpec found through the config lookup. It
 * is then wrapped as feature files. adjustInternal later links it to the FPGA configurations, and
 * readAndSetDefaults fills its defaults from a schema through SerialConfigDefaultsReader.
 */
package de.braveto.bpng.client.log.fpga.serial.io;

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
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class implements the config feature for {@link SerialConfiguration}.
 */
public class SerialConfigFeature extends AbstractFPGABusConfigFeature<SerialConfiguration> {

    /**
     * One reader instance serves all calls; it holds no fields, so reuse across reads shares no
     * state.
     */
    private final SerialConfigDefaultsReader defaultsReader;

    public SerialConfigFeature() {
        super();
        this.defaultsReader = new SerialConfigDefaultsReader();
    }

    public String getBindingName(TMVersionNumber targetVersion) {
        // Versions strictly below CLIENT_CONFIG_VERSION_9_2_4 map to binding_01; that version
        // itself and anything newer map to binding_02.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
            return "binding_01";
        }
        return "binding_02";
    }

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {
        // The binding is chosen from the version of the package being read, not from the running
        // client.
        SerialConfiguration serialConfiguration = createConfiguration(inStream, readingPackage.getConfigVersion());
        serialConfiguration.setPackageId(readingPackage.getPackageId());
        serialConfiguration.setConfigVariant(readingPackage);
        serialConfiguration.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return ConfigFeatureFilesDefault.createForJiBX(serialConfiguration, this);
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgas, SerialConfiguration featureFile) {
        // The FPGA list is handed over as given; this feature keeps no copy of its own.
        featureFile.setFPGAConfiguration(fpgas);
    }

    @Override
    protected SerialConfiguration createConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
        // The unmarshalled object is cast to SerialConfiguration, so the chosen binding must
        // produce that type.
        return (SerialConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(version), SerialConfiguration.class);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_SERIAL;
    }

    @Override
    protected void readAndSetDefaults(SchemaFile file, SerialConfiguration featureFile) {
        // Defaults are read afresh from the schema on every call, replacing any defaults the
        // feature file held before.
        featureFile.setDefaults(this.defaultsReader.readDefaults(file));
    }
}
