/*
 * Builds the trigger part of the configuration tree. It creates one TriggerFolderNode per firmware
 * package that has the trigger or remote-control feature active and that has both a TriggerConfig
 * and a DBConfigFile with the same package id. Nodes follow firmware order, which is sorted by
 * package id when there is more than one firmware. The method throws NullPointerException when the
 * lookup holds no ConfigurationUIService.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.util.ArrayList;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Provider of TriggerFolderNodes
 */
public class ConfigUIProviderTrigger extends ConfigUIProvider {

    @Override
    public Node[] getNodes(final ConfigLookup config) {
        ArrayList<Node> nodeList = new ArrayList<Node>();

        final ConfigFileList<? extends TriggerConfig> configs = config.getConfigFiles(TriggerConfig.class);
        final ConfigFileList<? extends DBConfigFile> dbCANConfigs = config.getConfigFiles(DBConfigFile.class);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        if (uiService == null) {
            throw new NullPointerException(String.format("Could not find \"%s\"", ConfigurationUIService.class.getName()));
        }

        final ConfigFileList<? extends FirmwareConfig> fwCfgs = config.getConfigFiles(FirmwareConfig.class);
        if (fwCfgs.size() > 1) {
            fwCfgs.sortByPackageId(config);
        }

        for (FirmwareConfig fw : fwCfgs) {
            if (fw.isFeatureActive(ConfigFileType.CFT_TRIGGER) || fw.isFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
                // A firmware entry that lacks either matching file is skipped, with no node and no
                // message.
                final TriggerConfig configFile = configs.getConfigWithPackageId(fw.getPackageId());
                final DBConfigFile dbCANConfigFile = dbCANConfigs.getConfigWithPackageId(fw.getPackageId());
                if ((configFile != null) && (dbCANConfigFile != null)) {
                    nodeList.add(new TriggerFolderNode(configFile, dbCANConfigFile, uiService, configFile.getTriggerContainer()));
                }
            }
        }

        // Zero nodes give an empty array, and one node is returned directly. Two or more are
        // wrapped in a single TSLFeatureFolderNode titled from STR_TRIGGER_TITLE; for example,
        // packages 2 and 5 both qualifying give one folder holding two trigger folders.
        if (nodeList.isEmpty()) {
            return new Node[0];
        } else {
            Node res[] = new Node[1];
            if (nodeList.size() > 1) {
                res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(ConfigUIProviderTrigger.class, "STR_TRIGGER_TITLE"), uiService);
            } else {
                res[0] = nodeList.get(0);
            }
            return res;
        }
    }
}
