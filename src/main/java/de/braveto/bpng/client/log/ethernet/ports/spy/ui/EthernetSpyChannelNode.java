package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;

import org.openide.explorer.ExplorerManager;

/**
 * Explorer tree node and config panel provider for Ethernet Spy channel.
 */
public class EthernetSpyChannelNode extends PortConfigChildNode<EthernetSpyChannelProperties, EthernetPortSettingGroup<EthernetSpyChannelProperties>> {

    /**
     * Create a {@code EthernetSpyChannelNode} instance for explorer tree
     *
     * @param context Ethernet Spy channel context
     * @return Ethernet Spy channel node instance
     */
    public static EthernetSpyChannelNode createForTree(EthernetSpyChannelContext context) {
        // Tree nodes get a config panel provider, while overview panel nodes are built with the
        // ExplorerManager instead.
        ConfigPanelProviderDefault presenterProvider = new ConfigPanelProviderDefault(new EthernetSpyPresenterFactory(context));
        return new EthernetSpyChannelNode(context, presenterProvider);
    }

    /**
     * Create a {@code EthernetSpyChannelNode} instance for overview panel
     *
     * @param context         Ethernet Spy channel context
     * @param explorerManager Explorer manager instance
     * @return Ethernet Spy channel node instance
     */
    public static EthernetSpyChannelNode createForOverviewPanel(EthernetSpyChannelContext context, ExplorerManager explorerManager) {
        return new EthernetSpyChannelNode(context, explorerManager);
    }

    /**
     * Standard constructor for explorer tree node representation
     *
     * @param context       Ethernet Spy channel context
     * @param presProvider  UI config presenter provider
     */
    private EthernetSpyChannelNode(EthernetSpyChannelContext context, ConfigPanelProvider presProvider) {
        // The BroadR-Reach flag is read once, when the node is built.
        super(context, presProvider, context.getChannel().isBroadRReach());
    }

    /**
     * Constructor for overview panel node representation
     *
     * @param context         Ethernet Spy channel context
     * @param explorerManager Explorer manager instance
     */
    private EthernetSpyChannelNode(EthernetSpyChannelContext context, ExplorerManager explorerManager) {
        // Only overview nodes listen for wake-up changes; the listener is never removed, so it
        // lives as long as the channel.
        super(context, explorerManager, context.getChannel().isBroadRReach());

        context.getChannel().addPropertyChangeListener(evt -> {
            // The overview node shows a derived "keepAwake" column, so a change of "wakeUp" on the
            // channel is fired on as a "keepAwake" change with the current value; the old value is
            // left null so the change is never suppressed as equal.
            if (evt.getPropertyName().equals("wakeUp")) {
                firePropertyChange("keepAwake", null, context.getChannel().isKeepAwake());
            }
        });
    }
}
