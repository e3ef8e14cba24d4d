/*
 * Plugs the FlexRay logging configuration into the config manager as an FPGA bus feature. Reading
 * unmarshals the stream through JiBX, using a binding chosen by the package's config version. It
 * then attaches the package id, the BusSpec looked up from the Config, and the package itself as
 * the variant. adjustInternal links the parsed configuration to the FPGA list, and
 * readAndSetDefaults fills its defaults from the schema through a shared
 * FlexRayConfigDefaultsReader.
 */
package de.braveto.bpng.client.log.fpga.flexray.io;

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
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public class FlexRayConfigFeature extends AbstractFPGABusConfigFeature<FlexRayConfiguration> {

    /**
     * One reader serves every call because FlexRayConfigDefaultsReader keeps no fields.
     */
    private final FlexRayConfigDefaultsReader
        defaultsReader = new FlexRayConfigDefaultsReader();

    /**
     * Versions below CLIENT_CONFIG_VERSION_9_2_4 get binding_01; that version and any later one
     * get binding_02. Both names match the factories listed in
     * FlexRayChannelConfig.JiBX_bindingList.
     */
    public String getBindingName(TMVersionNumber targetVersion) {
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
            return "binding_01";
        }
        return "binding_02";
    }

    @Override
    protected ConfigFeatureFiles readFeatureInternal(final InputStream inStream, final ConfigPackage readingPackage,
                                                     final Config config, final ConfigReaderInfo readerInfo)
        throws IOException {
        FlexRayConfiguration
            flexRayConfiguration =
            createConfiguration(inStream, readingPackage.getConfigVersion());
        // Package id, bus spec and variant come from the reading context, not from the stream, and
        // are set on the object that JiBX returned.
        flexRayConfiguration.setPackageId(readingPackage.getPackageId());
        flexRayConfiguration.setBusSpec(config.getLookup().lookup(BusSpec.class));
        flexRayConfiguration.setConfigVariant(readingPackage);
        return ConfigFeatureFilesDefault.createForJiBX(flexRayConfiguration, this);
    }

    @Override
    protected void adjustInternal(final ConfigFileList<? extends FPGA> fpgas,
                                  final FlexRayConfiguration featureFile) {
        featureFile.setFPGAConfiguration(fpgas);
    }

    @Override
    protected FlexRayConfiguration createConfiguration(final InputStream inStream,
                                                       final TMVersionNumber version)
        throws IOException {
        // The version decides the JiBX binding through getBindingName, so it must be the version
        // of the package the stream belongs to.
        return JiBXHelper.unmarshall(inStream, getBindingName(version), FlexRayConfiguration.class);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FLEXRAY;
    }

    @Override
    protected void readAndSetDefaults(SchemaFile file, FlexRayConfiguration featureFile) {
        // Replaces the configuration's defaults with a new object on every call.
        featureFile.setDefaults(defaultsReader.readDefaults(file));
    }
}
