/*
 * Tree folder node that groups the bus database configurations of all loaded configuration files.
 * Its child factory turns every package ID and every bus ID that has a database into one key. It
 * sorts the keys with NodeItemComparator and makes a BusDBNode for each one. The node's lookup
 * holds the configuration list it was built from.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.global.BusID;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class BusDBFolderNode extends ValidatingFolderNode {

    /**
     * Resolved once from the bundle when the class is loaded and used as the name of every folder
     * node.
     */
    static String parentNodeName = NbBundle.getMessage(BusDBFolderNode.class, "STR_DATABASE");

    public BusDBFolderNode(final ConfigFileList<? extends DBConfigFile> busDBConfigs,
                           final ConfigurationUIService uiService) {
        // The false flag makes the children get created synchronously, not on a background thread.
        super(Children.create(new ChildNodeFactory(busDBConfigs, uiService), false),
              Lookups.singleton(busDBConfigs),
              uiService);

        setName(parentNodeName);
    }

    private static class ChildNodeFactory extends ChildFactory<NodeItem> {

        private final ConfigFileList<? extends DBConfigFile> dbConfigs;
        private final ConfigurationUIService uiService;

        public ChildNodeFactory(ConfigFileList<? extends DBConfigFile> dbConfigs,
                                final ConfigurationUIService uiService) {
            this.dbConfigs = dbConfigs;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<NodeItem> keyList) {
            // Each ID from getPackageIds is expected to have a configuration, because the result
            // is dereferenced without a null check.
            for (final Integer key : dbConfigs.getPackageIds()) {
                final DBConfigFile cfg = dbConfigs.getConfigWithPackageId(key);
                for (final BusID bus : BusID.values()) {
                    if (cfg.containsBusDB(bus)) {
                        keyList.add(cfg.getBusDBConfig(bus));
                    }
                }
            }

            // The keys are sorted after all packages and buses have been collected, so the tree
            // order follows the comparator rather than the loop order.
            Collections.sort(keyList, new NodeItemComparator());

            // Returning true marks the key list as complete in a single pass.
            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem key) {
            // The cast holds because every key was added from getBusDBConfig.
            return new BusDBNode((BusDBConfig) key, uiService);
        }
    }

}
