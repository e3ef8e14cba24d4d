/*
 * Builds the camera branch of the log tree. It gathers camera channels from every provider, then
 * collects camera, firmware, license and general config files from the lookup. The camera configs
 * are filtered through the firmware feature check and then the license check, and whatever remains
 * is wrapped in a single CameraFolderNode. getNodes stores the lookup in a field before the
 * private getters run, because they read that field rather than a parameter.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.CameraChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.general.GeneralConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeCamera extends LogDataType {
	/**
	 * Null until getNodes assigns it, so calling any private getter before then throws
	 * NullPointerException.
	 */
	private Lookup confManagrLookup;

	private ConfigFileList<CameraConfigFile> getConfigFiles() {
		ConfigFileList<CameraConfigFile> configFiles = new ConfigFileList<>(confManagrLookup.lookupAll(CameraConfigFile.class));
		return configFiles;
	}
	
	private ConfigFileList<FirmwareConfig> getFirmwareConfigFiles() {
		ConfigFileList<FirmwareConfig> firmwareConfigFiles = new ConfigFileList<>(confManagrLookup.lookupAll(FirmwareConfig.class));
		return firmwareConfigFiles;
	}
	
	private LicenseFileList getLicenseFiles() {
		LicenseFileList licenseFiles = new LicenseFileList(confManagrLookup.lookupAll(LicenseFile.class));
		return licenseFiles;
	}

	@Override
	public Node[] getNodes(Lookup confManagrLookup) {
		List<CameraChannel> cameraChannels = findCameraChannels(confManagrLookup);
		
		// Must come before the three getter calls below, which all read this field.
		this.confManagrLookup = confManagrLookup;
		ConfigFileList<CameraConfigFile> cameraConfigFiles = getConfigFiles();
		ConfigFileList<FirmwareConfig> fwConfigFiles = getFirmwareConfigFiles();
		LicenseFileList licenseFile = getLicenseFiles();
		ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);
		ConfigFileList<GeneralConfig> configFile = new ConfigFileList<GeneralConfig>(confManagrLookup.lookupAll(GeneralConfig.class));

		// If either list is empty the filters are skipped and no node is produced, even when
		// camera configs exist.
		if (!fwConfigFiles.isEmpty() && !licenseFile.isEmpty()) {
			// keep only camera configs whose firmware feature and license are active
			cameraConfigFiles.removeInvalidConfigs(fwConfigFiles.checkFeatureActive(ConfigFileType.CFT_CAMERA));
			cameraConfigFiles.removeInvalidConfigs(licenseFile.checkLicenseActive(LicenseProvider.BPNGLicenseType.LT_CAMERA));
			
			if (!cameraConfigFiles.isEmpty()) {
				Node nodeTree = new CameraFolderNode(cameraConfigFiles, cameraChannels, uiService, configFile);			
				Node[] result = new Node[1];
				result[0] = nodeTree;
				
				return result;
			}
		}
		
		// Also reached when filtering leaves no camera config, so callers get an empty array
		// rather than null.
		return new Node[0];
	}

	/**
	 * Flattens the channels of every registered provider into one list, keeping lookup order; the
	 * list is empty when no provider is registered.
	 */
	private List<CameraChannel> findCameraChannels(Lookup confManagrLookup) {
		List<CameraChannel> result = new ArrayList<>();
		for (CameraChannelProvider channelProvider : confManagrLookup.lookupAll(CameraChannelProvider.class)) {
			for (CameraChannel channel : channelProvider.getCameraChannels()) {
				result.add(channel);
			}
		}
		return result;
	}

}
