/*
 * Builds the folder node that holds one child per DBCANConfigFile in the given list, with the list
 * itself in its lookup. The ChildFactory uses each config's package id as a key, then looks the
 * config up again by that id to build a DBCANChildNode, and gives every child the same bundle
 * name.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class DBCANConfigNodeTree extends ValidatingFolderNode {
    /**
     * Static, so the bundle text is read once when the class loads.
     */
    static String parentNodeName = NbBundle.getMessage(DBCANConfigNodeTree.class, "STR_DATABASE");

    public DBCANConfigNodeTree(ConfigFileList<DBCANConfigFile> dbCANConfigFile, ConfigurationUIService uiService) {
        // Passing false to Children.create makes the factory compute the children synchronously
        // instead of on a background thread.
        super(Children.create(new ChildNodeFactory(dbCANConfigFile, uiService), false), Lookups.singleton(dbCANConfigFile));
        setName(parentNodeName);
    }

    private static class ChildNodeFactory extends ChildFactory<Integer> {

        private final ConfigFileList<DBCANConfigFile> dBCANConfigFile;
        private ConfigurationUIService uiService;


        public ChildNodeFactory(ConfigFileList<DBCANConfigFile> dBCANConfigFile, ConfigurationUIService uiService) {
            this.dBCANConfigFile = dBCANConfigFile;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<Integer> list) {
            for(DBCANConfigFile cfg : dBCANConfigFile) {
                list.add(cfg.getPackageId());
            }
            // Returning true tells ChildFactory the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(Integer key) {
            DBCANChildNode node = null;

            DBCANConfigFile cfg = dBCANConfigFile.getConfigWithPackageId(key);
            // If no config has this package id, node stays null.
            if(cfg != null){
                node = new DBCANChildNode(key, cfg, uiService);
            }
            if(node instanceof DBCANChildNode){
                DBCANChildNode childNode = (DBCANChildNode) node;
                // Sets the same name on every child; DBCANChildNode builds its display name
                // separately from the package id.
                childNode.setNodeName(NbBundle.getMessage(DBCANConfigNodeTree.class, "STR_CAN_DATABASES"));
            }
            return node;
        }
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[0];
    }
}
