/*
 * Reads the wake-up line configuration from a config package. The XML for this feature's file type
 * is unmarshalled with a JiBX binding chosen by the package's config version. The configuration
 * then receives the package ID, defaults read from the package's XSD, and every FPGA access entry
 * found through the config's lookup. The feature counts as active only when the package reports
 * the firmware feature for the same file type. The result is wrapped for JiBX, with this class
 * acting as the binding mapper.
 */
package de.braveto.bpng.client.log.wakeupline.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WakeUpLineConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    private static final Logger LOG = Logger.getLogger(WakeUpLineConfigFeature.class.getName());
    private final WakeUpLineConfigDefaultsReader defaultsReader =
        new WakeUpLineConfigDefaultsReader();

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isFirmwareFeatureActive(getConfigFileType());
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo)
            throws IOException {
        // An IOException from opening, unmarshalling or any later setup step is logged, not
        // rethrown. If unmarshalling itself fails, this variable stays null and null is what gets
        // wrapped below.
        WakeUpLineConfiguration wakeUpLineConfiguration = null;
        try {
            InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType());

            wakeUpLineConfiguration = createConfiguration(inStream, readingPackage.getConfigVersion());
            wakeUpLineConfiguration.setPackageId(readingPackage.getPackageId());
            wakeUpLineConfiguration.setDefaults(defaultsReader.readDefaults(readingPackage.loadXSDFile(getConfigFileType())));
            wakeUpLineConfiguration.setFPGAConfiguration(new ConfigFileList<>(config.getLookup()
                .lookupAll(FPGAAccessInterface.class)));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, "Reading wakeUpLine config file failed", ex);
        }
        return ConfigFeatureFilesDefault.createForJiBX(wakeUpLineConfiguration, this);
    }

    private WakeUpLineConfiguration createConfiguration(InputStream inStream, TMVersionNumber targetVersion) throws IOException {
        return (WakeUpLineConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(targetVersion), WakeUpLineConfiguration.class);
    }

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // isLess is a strict comparison, so 9.2.4 picks binding_01 and 9.2.5 itself picks
        // binding_02. The two names match the factories listed in
        // WakeImpulseConfig.JiBX_bindingList.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5)) {
            return "binding_01"; // version less 9.2.5 without RecordOwnPulse
        } else {
            return "binding_02"; // version 9.2.5 or higher with RecordOwnPulse
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_WAKEUPLINE;
    }
}
