/*
 * Reads the mini PHY ethernet port file from a config package. When the package version and
 * firmware flag allow it, the XML is unmarshalled, tagged with the package id, and then given the
 * mini PHY socket type range taken from the FPGA access objects in the configuration's lookup. The
 * FPGA data is matched by package id, so the id must be set before that lookup runs.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.io;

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
import de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class EthernetMiniPhyConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // A single binding name serves every target version.
        return "mini";
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // The && short-circuits, so the firmware flag is queried only for packages at or above
        // CLIENT_CONFIG_VERSION_9_1_1.
        return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_1) && config.isFirmwareFeatureActive(getConfigFileType());
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        try (InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {

            EthernetMiniPhyConfiguration miniConfiguration = JiBXHelper.unmarshall(inStream, getBindingName(readingPackage.getConfigVersion()), EthernetMiniPhyConfiguration.class);
            // Must happen before the FPGA lookup below, which matches FPGA objects on this id.
            miniConfiguration.setPackageId(readingPackage.getPackageId());

            // Copies the socket type range onto the freshly read configuration before it is
            // wrapped and returned.
            retrieveEthernetSpyFPGABusConfig(config, miniConfiguration);

            return ConfigFeatureFilesDefault.createForJiBX(miniConfiguration, this);
        }
    }

    // Takes the mini PHY socket type range from the FPGA config of the same package
    private void retrieveEthernetSpyFPGABusConfig(Config config, EthernetMiniPhyConfiguration miniConfiguration) {
        // Every FPGA access object is visited; if several share the package id and have a mini
        // PHY, the last one's range wins, and if none match, the range stays as unmarshalled.
        for (FPGAAccessInterface fpga : config.getLookup().lookupAll(FPGAAccessInterface.class)) {
            if (fpga.getPackageId() == miniConfiguration.getPackageId() && fpga.getEthernetSpy() != null) {
                // FPGA objects with no ethernet spy or no mini PHY section are skipped rather than
                // clearing an existing range.
                if (fpga.getEthernetSpy().getMiniPhy() != null) {
                    miniConfiguration.setSocketTypeRange(fpga.getEthernetSpy().getMiniPhy());
                }
            }
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_MINI_PHY;
    }

}
