/*
 * Builds the folder node for bus databases, with one BusDBNode child per config file, keyed by
 * package ID. The folder's lookup holds the config file list itself. Its children are created
 * synchronously from that list.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Info, welche DBC-Dateien eingelesen werden.
 */
public class BusDBFolderNode extends ValidatingFolderNode {

    /**
     * Localized folder name, read once when the class is initialized.
     */
    static String parentNodeName = NbBundle.getMessage(BusDBFolderNode.class, "STR_DATABASE");

    public BusDBFolderNode(ConfigFileList<DBCANConfigFile> dbCANConfigFile, ConfigurationUIService uiService) {
        super(Children.create(new ChildNodeFactory(dbCANConfigFile, uiService), false), Lookups.singleton(dbCANConfigFile));
        setName(parentNodeName);
    }

    private static class ChildNodeFactory extends ChildFactory<Integer> {

        private final ConfigFileList<DBCANConfigFile> dBCANConfigFile;
        private final ConfigurationUIService uiService;

        public ChildNodeFactory(ConfigFileList<DBCANConfigFile> dBCANConfigFile, ConfigurationUIService uiService) {
            this.dBCANConfigFile = dBCANConfigFile;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<Integer> keyList) {
            for (DBCANConfigFile dbcCANConfigFile : dBCANConfigFile) {
                keyList.add(dbcCANConfigFile.getPackageId());
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(Integer key) {
            // A package ID without a matching config returns null, and such a key gets no child
            // node.
            Node result = null;
            DBCANConfigFile cfg = dBCANConfigFile.getConfigWithPackageId(key);

            if (cfg != null) {
                result = new BusDBNode(cfg, uiService);
                // Every child gets the same localized name; BusDBNode builds the display name that
                // includes the package ID.
                result.setName(NbBundle.getMessage(BusDBFolderNode.class, "STR_CAN_DATABASES"));
            }
            return result;
        }

    }
}
