/*
 * Decides whether the online streaming entry appears in the configuration tree. It gathers license
 * files, firmware configs and online streaming configs from the given lookup, removes streaming
 * configs that fail the license check or the firmware feature check, and wraps the rest in one
 * folder node. Each getNodes call stores its lookup in a field, and the private list helpers read
 * that field, so they cannot be used before getNodes has run.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeOnlineStreaming extends LogDataType {

    /**
     * Set on each getNodes call and read by the private list helpers; it is null until the first
     * call.
     */
    private Lookup confManagrLookup;

    private LicenseFileList getConfigFiles() {
        return new LicenseFileList(confManagrLookup.lookupAll(LicenseFile.class));
    }

    private ConfigFileList<FirmwareConfig> getFirmwareConfigs() {
        return new ConfigFileList<>(confManagrLookup.lookupAll(FirmwareConfig.class));
    }

    private ConfigFileList<OnlineStreaming> getOnlineStreamingFiles() {
        return new ConfigFileList<>(confManagrLookup.lookupAll(OnlineStreaming.class));
    }

    @Override
    public Node[] getNodes(Lookup lookup) {
        confManagrLookup = lookup;

        final LicenseFileList licenseFile = getConfigFiles();
        final ConfigFileList<FirmwareConfig> fwConfigFile = getFirmwareConfigs();
        final ConfigFileList<OnlineStreaming> onlineStreamingFiles = new ConfigFileList<>(lookup.lookupAll(OnlineStreaming.class));

        // With no license file or no firmware config, nothing is checked and an empty array is
        // returned, so no folder is shown.
        if(!licenseFile.isEmpty() && !fwConfigFile.isEmpty()) {
            // Both filters work on the same list one after the other, so a config stays only if it
            // passes the license check and then the firmware feature check.
            onlineStreamingFiles.removeInvalidConfigs(licenseFile.checkLicenseActive(LicenseProvider.BPNGLicenseType.LT_ONLINE_STREAMING));
            onlineStreamingFiles.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_ONLINE_STREAMING));

            if (!onlineStreamingFiles.isEmpty()) {
                return new Node[]{createFolderNode(onlineStreamingFiles)};
            }
        }
        // An empty array, not null, means no node is shown for this log data type.
        return new Node[]{};
    }

    private AbstractNode createFolderNode(ConfigFileList<OnlineStreaming> onlineStreaming) {
        return new OnlineStreamingFolderNode(Children.create(new OnlineStreamingNodeFactory(onlineStreaming), false));
    }

}
