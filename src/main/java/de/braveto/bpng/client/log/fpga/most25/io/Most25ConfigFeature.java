/*
 * Plugs MOST25 bus settings into the FPGA configuration feature framework. readFeatureInternal
 * unmarshals a MOST25Configuration from the stream with the JiBX binding chosen by getBindingName.
 * It then attaches the BusSpec from the config lookup and the package id, and wraps the result for
 * JiBX. Through base-class hooks, the configuration is later linked to the FPGA configuration list
 * and receives defaults read from the schema.
 */
package de.braveto.bpng.client.log.fpga.most25.io;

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
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration;

import java.io.IOException;
import java.io.InputStream;

public class Most25ConfigFeature extends AbstractFPGABusConfigFeature<MOST25Configuration> {
    private final Most25ConfigDefaultsReader defaultsReader = new Most25ConfigDefaultsReader();

    /**
     * Returns the same binding name for any target version, so the version argument has no effect
     * here.
     */
    public String getBindingName(TMVersionNumber targetVersion) {
        return "binding_01"; //$NON-NLS-1$
    }

    @Override
    protected ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage cp, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // The package's config version flows into createConfiguration and from there into
        // getBindingName.
        MOST25Configuration most = createConfiguration(inStream, cp.getConfigVersion());
        // The bus spec does not come from the XML stream; it is taken from the surrounding
        // config's lookup.
        most.setBusSpec(config.getLookup().lookup(BusSpec.class));
        most.setPackageId(cp.getPackageId());
        return ConfigFeatureFilesDefault.createForJiBX(most, this);
    }

    @Override
    protected void adjustInternal(ConfigFileList<? extends FPGA> fpgaConfiguration, MOST25Configuration config) {
        config.setFPGAConfiguration(fpgaConfiguration);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_MOST25;
    }

    @Override
    protected MOST25Configuration createConfiguration(InputStream inStream, TMVersionNumber configVersion) throws IOException {
        // The JiBXHelper result is cast to MOST25Configuration, the class passed as the target.
        return (MOST25Configuration) JiBXHelper.unmarshall(inStream, getBindingName(configVersion), MOST25Configuration.class);
    }

    @Override
    protected void readAndSetDefaults(SchemaFile schema, MOST25Configuration config) {
        // A new defaults object is built from the schema on every call and replaces whatever
        // defaults the configuration held.
        config.setDefaults(defaultsReader.readDefaults(schema));
    }
}
