/*
 * Builds the configuration tree entry for all TSA configurations found in the lookup. Each
 * configuration gets one folder node, whose children come from a TSANodeFactory. The result holds
 * at most one node. It is empty when there are no configurations, the folder itself for one, or a
 * shared feature folder wrapping all folders for several.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ConfigUIProviderTSA extends ConfigUIProvider {

    @Override
    public Node[] getNodes(final ConfigLookup config) {
        ConfigFileList<TSAConfiguration> tsaConfigs = new ConfigFileList<TSAConfiguration>(config.lookupAll(TSAConfiguration.class));
        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        ArrayList<Node> nodeList = new ArrayList<Node>();
        if (tsaConfigs.isEmpty()) {
            return new Node[0];
        }
        if (tsaConfigs.size() > 1) {
            // Sorting matters only with several configurations; package ids then set the order of
            // their folders.
            tsaConfigs.sortByPackageId(config);
        }
        for (TSAConfiguration tsaConfig : tsaConfigs){
            // Passing false makes Children.create build the children synchronously rather than on
            // a background thread.
            nodeList.add(new TSAFolderNode(Children.create(new TSANodeFactory(tsaConfig, config), false), tsaConfig, uiService));
        }
        Node[] res =  new Node[1];
        if (nodeList.size() > 1){
            res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(ConfigUIProviderTSA.class, "TSAFolderNode.FolderName.text"), uiService);
        }else{
            res[0] = nodeList.get(0);
        }
        return res;
    }
}
