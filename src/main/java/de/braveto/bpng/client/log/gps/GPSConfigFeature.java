/*
 * Decides whether the GPS feature applies to a config package, and reads its GPS config file. The
 * file's schema and default property are set up first, then the XML is parsed into that property,
 * and the bus spec from the config's lookup is attached last.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.io.IOException;

public class GPSConfigFeature extends AbstractConfigFeature {


	@Override
	public boolean isActive(ConfigPackage config) {
         boolean licenseActive = config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_GPS);
         boolean hwSupportsGPS = config.isDeviceFeatureActive(ConfigFileType.CFT_GPS);
         boolean fwSupportsGPS = config.isFirmwareFeatureActive(ConfigFileType.CFT_GPS) && 
                 (config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_4));
         // A license is always required; after that, either device support is enough, or firmware
         // support together with a config version of at least 8.6.4. Example: licensed, no device
         // support, firmware support but an older config version gives false.
         return licenseActive && (hwSupportsGPS || fwSupportsGPS);
         
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_GPS;
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo)
			throws IOException {
		GPSConfigFile configFile = new GPSConfigFile(readingPackage);
		// Must come before parsing, since the SAX callbacks write into the property this call
		// creates.
		configFile.initReading(readingPackage, readerInfo);
		ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
		
		configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
      
		return new ConfigFeatureFilesDefault(configFile);
	}
}
