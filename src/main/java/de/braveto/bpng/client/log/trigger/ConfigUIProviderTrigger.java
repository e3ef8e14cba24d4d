package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Trigger implementation of ConfigUIProvider.
 */
public class ConfigUIProviderTrigger extends ConfigUIProvider {

    /**
     * Returns no node when no firmware has both a trigger and a DB CAN config. A single match is
     * returned as is; several are wrapped in one folder node.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Node[] getNodes(ConfigLookup config) {
        // List of all available TriggerConfigNodes for all firmware.
        ArrayList<Node> nodeList = new ArrayList<>();
        // Get the different config files
        ConfigFileList<? extends TriggerConfig> configs = config.getConfigFiles(TriggerConfig.class);
        ConfigFileList<? extends DBConfigFile> dbCANConfigs = config.getConfigFiles(DBConfigFile.class);
        ConfigFileList<? extends GeneralConfig> generalConfigs = config.getConfigFiles(GeneralConfig.class);
        // The config files are fetched first, but nothing is built until the UI service is known
        // to exist.
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        List<TSLConfiguration> tslConfigurations = new ArrayList<>(config.lookupAll(TSLConfiguration.class));

        // A missing UI service fails fast with the service class name in the message, rather than
        // returning an empty node list.
        if (uiService == null) {
            throw new NullPointerException(String.format("Could not find \"%s\"", ConfigurationUIService.class.getName()));
        }

        //=======================================================================================================================
        // >>>>>>>>>>> Get triggers section
        //=======================================================================================================================
        ConfigFileList<? extends FirmwareConfig> fwCfgs = config.getConfigFiles(FirmwareConfig.class);
        // Sort the configurations (only if we have configurations at all and more than one) so the firmwares
        // will appear in a defined order.
        if (fwCfgs.size() > 1) {
            // Sorting by package id gives the firmware nodes a stable order; with one entry there
            // is nothing to order.
            fwCfgs.sortByPackageId(config);
        }
        for (FirmwareConfig fw : fwCfgs) {
            // Check if there is a configuration for each firmware (check for the two firmware features).
            // If so create a TriggerConfigNode for each available configuration.
            // All created trigger nodes are added to a list. The UI shows all configurations as children
            // of a single "triggers" node. If there is only one configuration to show then there is only one child.
            if (fw.isFeatureActive(ConfigFileType.CFT_TRIGGER) || fw.isFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
                TriggerConfig configFile = configs.getConfigWithPackageId(fw.getPackageId());
                DBConfigFile dbCANConfigFile = dbCANConfigs.getConfigWithPackageId(fw.getPackageId());

                // The trigger config and the DB CAN config must both exist for the same package
                // id. A firmware with only one of them is skipped without notice.
                if (configFile != null && dbCANConfigFile != null) {
                    nodeList.add(new TriggerFolderNode(configFile,
                                                       dbCANConfigFile,
                                                       uiService,
                                                       configFile.getTriggerContainer(),
                                                       tslConfigurations,
                                                       generalConfigs));
                }
            }
        }

        if (nodeList.isEmpty()) {
            return new Node[]{};
        } else {
            Node[] res = new Node[1];
            // With more than one firmware the nodes are grouped under a titled folder node. With
            // exactly one, that node is shown directly with no extra folder level.
            if (nodeList.size() > 1) {
                res[0] = TSLFeatureFolderNode.createInstance(nodeList,
                                                             NbBundle.getMessage(ConfigUIProviderTrigger.class,
                                                                                 "STR_TRIGGER_TITLE"),
                                                             uiService);
            } else {
                res[0] = nodeList.get(0);
            }
            return res;
        }
        //=======================================================================================================================
        // <<<<<<<<< Get triggers section
        //=======================================================================================================================
    }
}
