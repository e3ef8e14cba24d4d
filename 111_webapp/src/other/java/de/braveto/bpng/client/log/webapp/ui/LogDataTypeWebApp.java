package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Contributes the web app folder to the configuration tree. The folder holds one CAN node per web
 * app configuration in the current config set.
 */
public class LogDataTypeWebApp extends LogDataType {

    private Lookup configLookup;

    /**
     * Returns the license files in the current config set
     *
     * @return the license files
     */
    private LicenseFileList getConfigfile() {
        return new LicenseFileList(configLookup.lookupAll(LicenseFile.class));
    }

    /**
     * Returns a list of config files that are in the current config set
     *
     * @return the config files
     */
    private ConfigFileList<FirmwareConfig> getFirmwareConfigFiles() {
        return new ConfigFileList<FirmwareConfig>(configLookup.lookupAll(FirmwareConfig.class));
    }

    /**
     * Returns a list of config files that are in the current config set
     *
     * @return the config file s
     */
    private ConfigFileList<WebAppConfiguration> getWebAppFiles() {
        return new ConfigFileList<WebAppConfiguration>(
                configLookup.lookupAll(WebAppConfiguration.class));
    }

    /**
     * Returns a list of dbc config files that are in the current config set
     *
     * @return the dbc config file s
     */
    private ConfigFileList<DBCANConfigFile> getDBCFiles() {
        return new ConfigFileList<DBCANConfigFile>(configLookup.lookupAll(DBCANConfigFile.class));
    }

    private ConfigurationUIService getUIService() {
        return configLookup.lookup(ConfigurationUIService.class);
    }

    @Override
    public Node[] getNodes(Lookup lookup) {
        // Every helper below reads configLookup, so it must be assigned before any of them runs.
        // Each call replaces the lookup used by earlier calls.
        configLookup = lookup;
        LicenseFileList licenseFile = getConfigfile();
        ConfigFileList<FirmwareConfig> fwConfigFile = getFirmwareConfigFiles();
        ConfigFileList<DBCANConfigFile> dBCFiles = getDBCFiles();
        ConfigFileList<WebAppConfiguration> webAppFiles = getWebAppFiles();
        // No folder is shown unless the config set has a license file, a firmware config and a web
        // app config. An empty DBC list does not suppress the folder.
        if (licenseFile.isEmpty() || fwConfigFile.isEmpty() || webAppFiles.isEmpty()) {
            return new Node[0];
        }
        // Sorting is skipped for a single entry, where order cannot change.
        if (webAppFiles.size() > 1) {
            webAppFiles.sortByTSLId(configLookup);
        }
        return new Node[]{createFolderNode(webAppFiles, dBCFiles)};
    }

    /**
     * Passing false to Children.create makes the factory build its keys synchronously rather than
     * on a background thread.
     */
    private AbstractNode createFolderNode(ConfigFileList<WebAppConfiguration> webAppConfig, ConfigFileList<DBCANConfigFile> dbcFiles) {
        return new WebAppFolderNode(Children.create(
                new WebAppNodeFactory(webAppConfig, dbcFiles, getUIService()),
                false));
    }
}
