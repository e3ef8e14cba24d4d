/*
 * Node for one FPGAE socket, made through two factories. The tree variant carries a panel provider
 * and relabels itself when the port label changes. The overview variant is tied to an explorer
 * manager instead. Both pass the BroadR-Reach flag to the shared port node and take their help
 * context from the FPGAE variant.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildNode;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;

import org.openide.explorer.ExplorerManager;
import org.openide.util.HelpCtx;

public class FPGAEPortConfigChildNode extends PortConfigChildNode<EthSocketConfig, EthernetPortSettingGroup<EthSocketConfig>> {
    private final HelpCtx helpCtx;

    /**
     * The panel provider wraps a builder, so the socket panel is built through
     * FPGAEPortConfigChildPanelBuilder.
     */
    public static FPGAEPortConfigChildNode createForTree(FGPAEPortContext context) {
        return new FPGAEPortConfigChildNode(context, new ConfigPanelProviderDefault(new FPGAEPortConfigChildPanelBuilder(context)));
    }

    /**
     * No panel provider and no portLabel listener; the display name is not refreshed by this node.
     */
    public static FPGAEPortConfigChildNode createForOverviewPanel(FGPAEPortContext context, ExplorerManager explorerManager) {
        return new FPGAEPortConfigChildNode(context, explorerManager);
    }

    private FPGAEPortConfigChildNode(FGPAEPortContext context, ConfigPanelProvider panelProvider) {
        super(context, panelProvider, context.getFpgaeConfig().isBroadRReachFeatureActive());

        // Keeps the tree label in step with the socket's portLabel.
        context.getChannel().addPropertyChangeListener(pce -> {
            if ("portLabel".equals(pce.getPropertyName())) {
                setNodeDisplayName();
            }
        });

        // Help comes from the variant, so all sockets of one variant share a help page.
        helpCtx = context.getFpgaeConfig().getFPGAEVariant().getHelpCtx();

    }

    private FPGAEPortConfigChildNode(FGPAEPortContext context, ExplorerManager explorerManager) {
        super(context, explorerManager, context.getFpgaeConfig().isBroadRReachFeatureActive());
        helpCtx = context.getFpgaeConfig().getFPGAEVariant().getHelpCtx();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return helpCtx;
    }

}
