/*
 * Builds the TSL folder node and its children for the configuration tree view. Child nodes are
 * keyed by integers: a fixed marker key for the general settings node, then one package ID per
 * configuration, sorted by device ID. Each key is turned back into a node by looking up the
 * configuration with that package ID.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

/**
 * Representation of the TSL tree structure in the tree view.
 *
 */
@SuppressWarnings({"unchecked"})
public class TSLNodeTree extends ValidatingFolderNode         {

    static String parentNodeName = "TSL";
    // Marker key for the general node; it works only as long as no configuration uses this value
    // as its package ID.
    private static final int GENERAL_TSL_NODE_ID = -1337;

    public static TSLNodeTree createInstance(ConfigFileList<TSLConfiguration> tslConfigs,
                                             ConfigurationUIService uiService,
                                             TSLCascadeBusRangeValidatorList validatorList) {
        TSLNodeTreePanelProvider provider = new TSLNodeTreePanelProvider(tslConfigs, uiService, validatorList);
        return new TSLNodeTree(tslConfigs, provider, uiService, validatorList);
    }

    public TSLNodeTree(ConfigFileList<TSLConfiguration> tslConfigs,
                        TSLNodeTreePanelProvider provider,
                        ConfigurationUIService uiService,
                        TSLCascadeBusRangeValidatorList validatorList) {
                        // Passing false to Children.create builds the child nodes synchronously,
                        // and the panel provider is the only object in the node's lookup.
                        super(Children.create(new ChildNodeFactory(tslConfigs, validatorList), false), Lookups.singleton(provider));
        setDisplayName(parentNodeName);
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[0];
    }

    private static class ChildNodeFactory extends ChildFactory<Integer> {

        private final ConfigFileList<TSLConfiguration> tslConfigs;
        private final TSLCascadeBusRangeValidatorList validatorList;

        public ChildNodeFactory(ConfigFileList<TSLConfiguration> tslConfigs, TSLCascadeBusRangeValidatorList validatorList) {
            this.tslConfigs = tslConfigs;
            this.validatorList = validatorList;
        }

        @Override
        protected boolean createKeys(List<Integer> keyList) {
            // The list returned by getCollection is cast to ArrayList and sorted in place,
            // ascending by device ID.
            ArrayList<TSLConfiguration> sorted = (ArrayList<TSLConfiguration>) tslConfigs.getCollection();
            Collections.sort(sorted, new Comparator<TSLConfiguration>() {
                @Override
                public int compare(TSLConfiguration o1, TSLConfiguration o2) {
                    return Integer.compare(o1.getTslDeviceId(), o2.getTslDeviceId());
                }
            });

            // The general node's key is added first, so that node is always listed above the
            // configuration nodes.
            keyList.add(GENERAL_TSL_NODE_ID);
            for (TSLConfiguration file : sorted) {
                // The key is the package ID, although the order comes from the device ID.
                keyList.add(new Integer(file.getPackageId()));
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(Integer key) {

            // The Integer key is unboxed for this comparison with the int constant.
            if (key == GENERAL_TSL_NODE_ID) {
                return new TSLGeneralNode(0, tslConfigs);
            }

            TSLConfiguration file = null;
            // The linear search takes the first configuration with a matching package ID, so when
            // package IDs repeat, every key with that ID leads to the same configuration.
            for (TSLConfiguration c : tslConfigs) {
                if (c.getPackageId() == key.intValue()) {
                    file = c;
                    break;
                }
            }
            if(file!=null){
                return new TSLCascadeChildNode(0, file, validatorList);
            }
            // When no configuration has the key's package ID, null is returned and no node is
            // created for that key.
            return null;
        }
    }
}
