package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.ArrayList;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Builds the web app part of the configuration tree, with one folder node per web app package, or
 * nothing when a prerequisite file is missing.
 */
public class ConfigUIProviderWebApp extends ConfigUIProvider {

    public Node[] getNodes(ConfigLookup config) {

        LicenseFileList licenseFile = new LicenseFileList(config.lookupAll(LicenseFile.class));
        ConfigFileList<? extends FirmwareConfig> fwConfigFile = config.getConfigFiles(FirmwareConfig.class);
        ConfigFileList<? extends DBConfigFile> dbCANConfigs = config.getConfigFiles(DBConfigFile.class);
        ConfigFileList<? extends WebAppConfiguration> webAppFiles = config.getConfigFiles(WebAppConfiguration.class);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

        ArrayList<Node> nodeList = new ArrayList<>();

        // A license file, a firmware config and at least one web app config must all be present;
        // if any is missing, no web app node is shown at all.
        if (!licenseFile.isEmpty() && !fwConfigFile.isEmpty() && !webAppFiles.isEmpty()) {

            if (webAppFiles.size() > 1) {
                // Sorting fixes the node order by package id so the tree order does not depend on
                // lookup order; a single entry needs no sort.
                webAppFiles.sortByPackageId(config);
            }

            for (WebAppConfiguration webApp : webAppFiles) {

                // Do not show a node for a web app if no signals are supported.
                if (!webApp.getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0) || webApp.isSignalSupported()) {
                    // Match WebAppConfiguration with the CAN DB of the same package
                    DBConfigFile dbc = dbCANConfigs.getConfigWithPackageId(webApp.getPackageId());

                    // The CAN DB matched by package id may be absent, and it is passed on as it is
                    // to the node factory.
                    nodeList.add(new WebAppFolderNode(Children.create(new WebAppNodeFactory(webApp, dbc, config), false),
                            webApp.getPackageId(), uiService));
                }
            }

            // If there are no valid WebApps then show nothing
            if (nodeList.isEmpty()) {
                return new Node[0];
            }

            // The result always holds exactly one node: either the single web app folder or a
            // shared folder wrapping several.
            Node[] res = new Node[1];

            // if there is more than one web app configuration show them in a new tree folder
            if (nodeList.size() > 1) {
                res[0] = TSLFeatureFolderNode.createInstance(nodeList,
                        NbBundle.getMessage(ConfigUIProviderWebApp.class, "WebAppFolderNode.FolderName.text"), uiService);
            } else { // in case only one web app configuration was found do not show an additional tree folder
                res[0] = nodeList.get(0);
            }
            return res;
        } else {
            return new Node[0];
        }
    }
}
