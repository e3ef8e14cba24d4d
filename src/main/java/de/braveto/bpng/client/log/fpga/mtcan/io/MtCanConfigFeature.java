/*
 * Reads MT-CAN configuration files for the config manager by unmarshalling them with JiBX and then
 * attaching package, bus and FPGA context. The config version of the package being read selects
 * binding_01 or binding_02. Schema defaults are loaded through MtCanConfigDefaultsReader.
 */
package de.braveto.bpng.client.log.fpga.mtcan.io;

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
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class MtCanConfigFeature extends AbstractFPGABusConfigFeature<MtCanConfiguration> {

    private final MtCanConfigDefaultsReader defaultsReader = new MtCanConfigDefaultsReader();

    /**
     * Versions for which isLess against CLIENT_CONFIG_VERSION_9_2_0 is true get binding_01, and
     * all others get binding_02, the name carried by JiBX_binding_02Factory in this package.
     */
    public String getBindingName(TMVersionNumber targetVersion) {
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            return "binding_01";
        } else {
            return "binding_02";
        }
    }

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {

        // The configuration has to exist before the setters below can run. It is unmarshalled with
        // the binding that matches the config version of the package being read.
        MtCanConfiguration mtCanConfiguration = this.createConfiguration(inStream, readingPackage.getConfigVersion());
        mtCanConfiguration.setPackageId(readingPackage.getPackageId());
        // The BusSpec comes from the Config's lookup, not from the file contents.
        mtCanConfiguration.setBusSpec(config.getLookup().lookup(BusSpec.class));
        mtCanConfiguration.setConfigVariant(readingPackage);
        // Wraps the populated configuration together with this feature as the feature-files
        // result.
        return ConfigFeatureFilesDefault.createForJiBX(mtCanConfiguration, this);
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgas, MtCanConfiguration featureFile) {
        // Passes the list of FPGA configuration files to the feature file; no other adjustment is
        // made here.
        featureFile.setFPGAConfiguration(fpgas);
    }

    @Override
    protected MtCanConfiguration createConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
        // Delegates to JiBXHelper with the binding name derived from version; readFeatureInternal
        // calls this with the package's config version.
        return JiBXHelper.unmarshall(inStream, this.getBindingName(version), MtCanConfiguration.class);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_MT_CAN;
    }

    @Override
    protected void readAndSetDefaults(SchemaFile file, MtCanConfiguration featureFile) {
        // Replaces the feature file's defaults with a new object built from the schema on every
        // call.
        featureFile.setDefaults(this.defaultsReader.readDefaults(file));
    }
}
