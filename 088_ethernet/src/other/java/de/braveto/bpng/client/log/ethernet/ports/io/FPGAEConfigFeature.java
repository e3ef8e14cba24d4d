/*
 * Loads the FPGA Ethernet configuration from a config package when that device feature is enabled
 * and the package is version 6.2.0 or newer. Reading draws on three sources: the package's
 * Ethernet channel config found through the lookup, the feature's XSD schema (parsed to learn
 * which filters the device supports), and the XML file itself. The XML is unmarshalled with a JiBX
 * binding chosen by config version. The result gets version-specific fix-ups and is then wrapped
 * for JiBX, with this class serving as the binding mapper.
 */
package de.braveto.bpng.client.log.ethernet.ports.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.XMLParser;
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
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.EthernetConfigFile;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEContext;
import de.braveto.bpng.client.log.ethernet.ports.model.FilterMode;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

public class FPGAEConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Both checks must pass, so a package below 6.2.0 is inactive even if the device feature
        // is on.
        return config.isDeviceFeatureActive(ConfigFileType.CFT_ETHERNET_FPGA)
                && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_2_0);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config lookup, ConfigReaderInfo readerInfo) throws IOException {       
        // The XML stream is closed when the block exits, including when schema parsing or
        // unmarshalling throws.
        try (InputStream schemaStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA)) {
            @SuppressWarnings("unchecked")
            ConfigFileList<EthernetConfigFile> configFileList = new ConfigFileList<EthernetConfigFile>(lookup.getLookup().lookupAll(EthernetConfigFile.class));
            // The Ethernet config with the same package id supplies the channel list, so it must
            // already be registered in the lookup.
            EthernetConfigFile cfg = configFileList.getConfigWithPackageId(readingPackage.getPackageId());
     
            // Parse the schema to find out which filters are supported
            XMLParser parser = new XMLParser();
            Document doc = parser.parseXmlFile(readingPackage.getXSDFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA), readingPackage.getXSDName(ConfigFileType.CFT_ETHERNET_FPGA));
            FPGAESchemaFile schemaFile = new FPGAESchemaFile(doc, readingPackage.getConfigVersion());

            // The context is passed to the unmarshaller, so every setting has to be filled in
            // before the unmarshalling call.
            FPGAEContext context = new FPGAEContext();
            context.setEthernetChannelList(cfg.getEthernetChannels());
            context.setConfigVariant(readingPackage);
            context.setMacFilterSupported(schemaFile.supportsMacFilter());
            context.setIpFilterSupported(schemaFile.supportsIpFilter());
            context.setVlanFilterSupported(schemaFile.supportsVlanFilter());
            context.setMaxPacketLengthSupported(schemaFile.supportsMaxPacketLength());

            FPGAEConfig fpgaeConfig = (FPGAEConfig)JiBXHelper.unmarshall(
                    schemaStream, getBindingName(readingPackage.getConfigVersion()),
                    FPGAEConfig.class, context);
            // The bus specification is attached only after unmarshalling, from the same lookup.
            fpgaeConfig.setBusSpec(lookup.getLookup().lookup(BusSpec.class));
            
            // The check is inclusive, so 8.2.2 still gets generated names; the channel number is
            // zero-based, so channel 0 becomes "Ethernet-1".
            if (readingPackage.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2)) {
            	// Up to version 8.2.2 the sockets get a name generated from their channel
            	for (EthSocketConfig ethSocket : fpgaeConfig.getEthernetSocketList())
            		ethSocket.setName("Ethernet-" + Integer.toString(ethSocket.getEthernetChannel()+1));
            }
            
            // From 8.7.0, when combined filter mode is active, each socket takes its filter mode
            // from its MAC filter source; the check gives the same answer for every socket.
            if (readingPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
            	
            	for (EthSocketConfig ethSocket : fpgaeConfig.getEthernetSocketList()) {
            		if (fpgaeConfig.isCombinedFilterModeFeatureActive()) {
            			FilterMode filterMode = ethSocket.getMacFilterSource().getFilterMode();
            			ethSocket.setFilterMode(filterMode);
            		}
            	}
            }
 
 			
            // Passing this as the mapper lets the JiBX wrapper pick its binding through
            // getBindingName.
            return ConfigFeatureFilesDefault.createForJiBX(fpgaeConfig, this);
        }

    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_FPGA;
    }

    @Override
    public String getBindingName(TMVersionNumber version) {
        // The version ranges are: below 8.0.0 uses binding; 8.0.0 up to 8.0.2 exclusive uses v2;
        // 8.0.2 through 8.2.2 inclusive uses v3; above 8.2.2 and below 8.7.0 uses v4; anything
        // else uses v5. These cutoffs line up with the socket-naming and filter-mode steps in
        // readFeature.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0) ) {
            return "binding";
        }else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_2) ){
            return "binding_v2";
        }else if (version.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2) ){
            return "binding_v3";
        }else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
        	return "binding_v4";
        }
        return "binding_v5";
        
        
    }

}
