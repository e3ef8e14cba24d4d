/*
 * Builds the TSL folder node and its children for the configuration tree. The child factory always
 * emits a general settings key first. It then emits either one key standing for all
 * single-configuration nodes or one key per configuration package ID in ascending order.
 * createNodesForKey turns each key into a general node, a list of single nodes or a cascade node
 * for that package, and the folder's lookup holds only the panel provider.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class TSLNodeTree extends ValidatingFolderNode {

    /**
     * Static and not final, so a change applies to every tree created afterwards.
     */
    static String parentNodeName = "System Link (TSL)";

    /**
     * Sentinel keys that createNodesForKey tells apart from package ID keys by value.
     */
    private static final int GENERAL_TSL_NODE_ID = -1337;
    private static final int SINGLE_TSL_NODE_ID = -1336;

    public static TSLNodeTree createInstance(ConfigFileList<? extends TSLConfiguration> tslConfigs,
            ConfigFileList<? extends DeviceConfig> deviceConfigs, ConfigurationUIService uiService,
            TSLCascadeBusRangeValidatorList validatorList, ChannelProvider channelProvider) {
        final TSLNodeTreePanelProvider provider = new TSLNodeTreePanelProvider(tslConfigs, uiService, validatorList, channelProvider);
        return new TSLNodeTree(tslConfigs, deviceConfigs, provider, uiService, validatorList, channelProvider);
    }

    public TSLNodeTree(ConfigFileList<? extends TSLConfiguration> tslConfigs,
            ConfigFileList<? extends DeviceConfig> deviceConfigs, TSLNodeTreePanelProvider provider, ConfigurationUIService uiService,
            TSLCascadeBusRangeValidatorList validatorList, ChannelProvider channelProvider) {
        // Passing false makes Children.create build the child nodes synchronously rather than on a
        // background thread.
        super(Children.create(new ChildNodeFactory(tslConfigs, validatorList, uiService, channelProvider), false),
                Lookups.singleton(provider), uiService);
        setDisplayName(parentNodeName);
    }

    private static class ChildNodeFactory extends ChildFactory<Integer> {

        private final ConfigFileList<? extends TSLConfiguration> tslConfigs;
        private final ConfigurationUIService uiService;
        private final TSLCascadeBusRangeValidatorList validatorList;
        private final ChannelProvider channelProvider;

        public ChildNodeFactory(ConfigFileList<? extends TSLConfiguration> tslConfigs,
                TSLCascadeBusRangeValidatorList validatorList,
                ConfigurationUIService uiService, ChannelProvider channelProvider) {
            this.tslConfigs = tslConfigs;
            this.validatorList = validatorList;
            this.uiService = uiService;
            this.channelProvider = channelProvider;
        }

        @Override
        protected boolean createKeys(List<Integer> keyList) {
            keyList.add(GENERAL_TSL_NODE_ID);
            List<TSLConfiguration> sorted = getSortedTSLConfigurationList();
            // && binds tighter than ||, so single mode applies when there is exactly one
            // configuration and its package ID is -1, or whenever cascading is disabled, whatever
            // the count. Example: package IDs 3, 1, 2 with cascading enabled give the keys -1337,
            // 1, 2, 3.
            if (sorted.size() == 1 && sorted.iterator().next().getPackageId() == -1
                    || channelProvider.isDisableCascading()) {
                keyList.add(SINGLE_TSL_NODE_ID);
            } else {
                for (TSLConfiguration file : sorted) {
                    keyList.add(file.getPackageId());
                }
            }
            // Returning true tells ChildFactory the key list is complete.
            return true;
        }

        private List<TSLConfiguration> getSortedTSLConfigurationList() {
            // The cast requires getCollection to return an ArrayList, and the sort then orders
            // that list by package ID, ascending via Integer.compare.
            ArrayList<TSLConfiguration> sorted = (ArrayList<TSLConfiguration>) tslConfigs.getCollection();
            Collections.sort(sorted, (TSLConfiguration o1, TSLConfiguration o2) -> Integer.compare(o1.getPackageId(), o2.getPackageId()));
            return sorted;
        }

        @Override
        protected Node[] createNodesForKey(Integer key) {
            // key is unboxed for the comparison with the int sentinels.
            if (key == GENERAL_TSL_NODE_ID) {
                return new Node[] {new TSLGeneralNode(tslConfigs, uiService)};
            }
            if (key == SINGLE_TSL_NODE_ID) {
                // This one key expands into one node per configuration, in package ID order.
                List<Node> nodes = new ArrayList<>();
                for (TSLConfiguration tslConfiguration : getSortedTSLConfigurationList()) {
                    nodes.add(new TSLSingleConfigurationNode(tslConfiguration, uiService));
                }
                return nodes.toArray(new Node[nodes.size()]);
            }
            // Any other key is a package ID. The cascade node gets 0, the matching configuration
            // and the sorted list of all configurations.
            return new Node[] {new TSLCascadeChildNode(0,
                    tslConfigs.getConfigWithPackageId(key), getSortedTSLConfigurationList(), validatorList, uiService)};
        }

    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[0];
    }

}
