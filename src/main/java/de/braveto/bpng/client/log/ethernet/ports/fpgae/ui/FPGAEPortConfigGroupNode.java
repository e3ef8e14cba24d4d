/*
 * Root node of the FPGAE port tree. It builds its socket children through
 * FPGAEPortConfigChildFactory and offers a group panel built by FPGAEPortConfigGroupPanelBuilder.
 * The config and panel provider go into the node's lookup, and help is taken from the variant.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupNodeBase;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class FPGAEPortConfigGroupNode extends PortConfigGroupNodeBase {

    private final HelpCtx helpCtx;

    private FPGAEPortConfigGroupNode(FPGAEConfig fpgaeConfig, ConfigPanelProvider panelProvider, ConfigurationUIService uiService, ConfigLookup config) {
        // Children.create with false builds the socket nodes synchronously. Lookups.fixed exposes
        // the config and the panel provider to anything that queries the node.
        super(fpgaeConfig, Children.create(new FPGAEPortConfigChildFactory(fpgaeConfig, uiService, config), false), Lookups.fixed(fpgaeConfig, panelProvider), panelProvider, uiService);
        helpCtx = fpgaeConfig.getFPGAEVariant().getHelpCtx();
    }

    public HelpCtx getHelpCtx() {
        return helpCtx;
    }

    /**
     * The only way to create the node; it wires the group panel builder into a default panel
     * provider.
     */
    public static FPGAEPortConfigGroupNode create(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService, ConfigLookup config) {
        return new FPGAEPortConfigGroupNode(fpgaeConfig, new ConfigPanelProviderDefault(new FPGAEPortConfigGroupPanelBuilder(fpgaeConfig, uiService)), uiService, config);
    }

    @Override
    protected String createNodeName() {
        // The name joins the bundle's port config name with the package id, matching the panel's
        // border title.
        return generateNodeName(NbBundle.getMessage(FPGAEPortConfigGroupNode.class, "PortConfigNode.name"), getPackageId());
    }
}
