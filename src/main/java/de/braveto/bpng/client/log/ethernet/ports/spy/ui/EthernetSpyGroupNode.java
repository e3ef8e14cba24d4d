package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupNodeBase;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Ethernet specific implementation for port config group nodes.
 */
public class EthernetSpyGroupNode extends PortConfigGroupNodeBase {

    /**
     * Create node instance.
     *
     * @param group   Port group config element for the underlying node
     * @param context A context object
     * @return a new instance of this class
     */
    public static EthernetSpyGroupNode create(EthernetSpyGroupProperties group, EthernetSpyUIContext context) {
        EthernetSpyPortConfigGroupPanelBuilder builder = new EthernetSpyPortConfigGroupPanelBuilder(group, context.getUiService());
        ConfigPanelProvider panelProvider = new ConfigPanelProviderDefault(builder);
        return new EthernetSpyGroupNode(group, panelProvider, context);
    }

    /**
     * Default constructor.
     *
     * @param group        Port group config element for the underlying node
     * @param panelProvider Config panel provider for port group
     * @param context       A context object
     */
    private EthernetSpyGroupNode(EthernetSpyGroupProperties group, ConfigPanelProvider panelProvider, EthernetSpyUIContext context) {
        // The lookup holds the group and the panel provider, so both can be found through the
        // node's lookup.
        super(group, createChildren(group, context), Lookups.fixed(group, panelProvider), panelProvider, context.getUiService());
    }

    /**
     * Creates children for a Ethernet Spy port group node.
     *
     * @param group   Port group config element for the underlying node
     * @param context A context object
     * @return the children of the group node
     */
    private static Children createChildren(EthernetPortSettingGroup<EthernetSpyChannelProperties> group, EthernetSpyUIContext context) {
        // false builds the children synchronously, on the calling thread.
        return Children.create(new EthernetSpyChannelNodeFactory(group, context), false);
    }

    /**
     * Creates a channel node for each port channel of the group.
     *
     * @see org.openide.nodes.ChildFactory
     */
    private static final class EthernetSpyChannelNodeFactory extends ChildFactory<EthernetSpyChannelProperties> {
        private final EthernetPortSettingGroup<EthernetSpyChannelProperties> group;
        private final EthernetSpyUIContext context;

        public EthernetSpyChannelNodeFactory(EthernetPortSettingGroup<EthernetSpyChannelProperties> group, EthernetSpyUIContext context) {
            this.group = group;
            this.context = context;
        }

        @Override
        protected boolean createKeys(List<EthernetSpyChannelProperties> list) {
            // Each port channel becomes one key and so one child node; returning true marks the
            // key list as complete.
            list.addAll(group.getPortChannels());
            return true;
        }

        @Override
        protected Node createNodeForKey(EthernetSpyChannelProperties key) {
            // Every call builds a new context and a tree node, together with its own presenter
            // factory.
            return EthernetSpyChannelNode.createForTree(new EthernetSpyChannelContext(group, key, context.getUiService(), context.getConfig()));
        }
    }

    @Override
    protected String createNodeName() {
        // Mini groups take a fixed bundle name with the package id, while other groups are named
        // from socket type, link number and group name.
        if (getPortGroup().isMini()) {
            return createNodeNameForMiniPortGroup();
        } else {
            return createNodeNameForRapidPortGroup();
        }
    }

    private String createNodeNameForMiniPortGroup() {
        String baseName = NbBundle.getMessage(EthernetSpyGroupNode.class, "PortConfigNode.name");
        return generateNodeName(baseName, getPackageId());
    }

    private String createNodeNameForRapidPortGroup() {
        String baseName = new StringBuilder(getPortGroup().getSocketTypePrefix())
                .append(" - Link #").append((getPortGroup().getMaxChannelId() + 1) / 2)
                .append(" (").append(getPortGroup().getName()).append(")").toString();
        // The link number pairs channel ids: with a highest channel id of 3, (3 + 1) / 2 gives
        // "Link #2"; ids 0 and 1 both give link 0 under integer division.
        return generateNodeName(baseName, getPortGroup().getPackageId());
    }
}
