/*
 * Loads the Ethernet socket configuration file from a configuration package for FPGAE products at
 * config version 9.1.1 or newer. isActive decides whether the feature applies to a package.
 * readConfigFeatureFiles unmarshals the XML with JiBX, using the binding named by getBindingName.
 * It then copies each socket's MAC filter mode onto the socket when combined filter mode is on,
 * attaches the FPGA access configuration, and wraps the result for JiBX with this object as the
 * binding mapper.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FPGAEType;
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
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketContext;
import de.braveto.bpng.client.log.global.filter.FilterMode;

import java.io.IOException;
import java.io.InputStream;

public class EthernetSocketConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // All three must hold: the product has an FPGAE, the firmware feature for the socket file
        // is active, and the version is at least 9.1.1. FPGAEConfigFeature covers the versions
        // below 9.1.1.
        return !config.getProduct().getFpgae().equals(FPGAEType.FPGAE_NONE) 
                && config.isFirmwareFeatureActive(ConfigFileType.CFT_ETHERNET_SOCKET)
                && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_1);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // Try-with-resources closes the stream even when unmarshalling throws; IOException
        // propagates to the caller.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_ETHERNET_SOCKET)) {
            // An EthernetSocketContext built from the reading package and the target config is
            // handed to the unmarshaller.
            EthernetSocketConfiguration ethernetSockets = (EthernetSocketConfiguration) JiBXHelper.unmarshall(
                    inStream, getBindingName(readingPackage.getConfigVersion()),
                    EthernetSocketConfiguration.class, new EthernetSocketContext(readingPackage, config));

            for (EthSocketConfig ethSocket : ethernetSockets.getEthernetSocketList()) {
                // The check reads a flag of the whole configuration rather than of the socket.
                // When it is set, each socket's filter mode is overwritten with its MAC filter
                // source's mode.
                if(ethernetSockets.isCombinedFilterModeFeatureActive()) {
                    FilterMode filterMode = ethSocket.getMacFilterSource().getFilterMode();
                    ethSocket.setFilterMode(filterMode);
                }
            }
            
            // The FPGA access configuration is attached only after the socket loop has run.
            ethernetSockets.setFPGAConfiguration(config.getConfigFiles(FPGAAccessInterface.class));

            return ConfigFeatureFilesDefault.createForJiBX(ethernetSockets, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_SOCKET;
    }

    /**
     * Returns the name of the JiBX binding.
     *
     * @param version The version of the configuration
     */
    @Override
    public String getBindingName(TMVersionNumber version) {
        // The version argument is not used: every version this feature accepts reads with
        // binding_v6.
        return "binding_v6";
    }
}
