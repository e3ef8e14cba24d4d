/*
 * Reads one bus-configuration XML from the package, hands the stream to a subclass for parsing,
 * then lets the subclass adapt the FPGA configurations already held by the Config to the result.
 * Reading must come first: channel adjustment works on the files the subclass returned and needs
 * FPGA files to be loaded into the Config already, otherwise it does nothing. For each returned
 * file of this feature's type, schema defaults are applied before the subclass adjustment runs.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

/**
 * @param <T> {@link ConfigRoot} which has to be the root of the XML file represented by this feature.
 */
public abstract class AbstractFPGABusConfigFeature<T extends ConfigRoot> extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // The feature counts as active only when the package reports the firmware feature for this
        // file type as active.
        return config.isFirmwareFeatureActive(getConfigFileType());
    }

    @Override
    protected final ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config,
                                                              ConfigReaderInfo readerInfo) throws IOException {
        // Try-with-resources keeps the stream open through both parsing and adjustment and closes
        // it even when either one throws.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {
            ConfigFeatureFiles retVal = readFeatureInternal(inStream, readingPackage, config, readerInfo);
            // Runs after parsing, so the subclass has already built the roots that the adjustment
            // reads.
            adjustChannels(config, readingPackage, retVal.getConfigFiles());
            return retVal;
        }
    }

    protected abstract ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage readingPackage,
                                                              Config config, ConfigReaderInfo readerInfo)
            throws IOException;

    private void adjustChannels(Config config, ConfigPackage readingPackage,
                                ConfigFile<? extends ConfigRoot>[] featureFiles) throws IOException {
        //adjust Channels
        ConfigFileList<? extends FPGA> fpgas = config.getConfigFiles(FPGA.class);
        //only adjust FPGA if there is at least one FPGA we might change
        if (fpgas.isEmpty()) {
            // With no FPGA files in the Config there is nothing to adjust, so the XSD is not even
            // loaded.
            return;
        }
        for (ConfigFile file : featureFiles) {
            // Files of other config classes pass through unchanged; the casts to T below rely on
            // this class equality.
            if (file.getConfigClass().equals(getConfigFileType())) {
                // Defaults are written into the root before adjustInternal runs, so the subclass
                // sees defaulted values rather than gaps left in the XML; the XSD is loaded again
                // for each matching file.
                readAndSetDefaults(readingPackage.loadXSDFile(getConfigFileType()), (T)file.getConfigRoot());
                adjustInternal(fpgas, (T)file.getConfigRoot());
            }
        }
    }

    protected abstract void adjustInternal(ConfigFileList<? extends FPGA> fpgas, T configRoot);

    protected abstract T createConfiguration(InputStream inStream, TMVersionNumber version) throws IOException;

    protected abstract void readAndSetDefaults(SchemaFile schemaFile, T configRoot);
}
