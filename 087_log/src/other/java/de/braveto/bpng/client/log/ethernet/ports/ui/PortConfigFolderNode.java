/*
 * A configuration tree node for the Ethernet ports folder, with one child per port created by
 * PortConfigChildFactory. The create factory method wires the panel chain: the bindings feed the
 * panel builder, which feeds the presenter factory and then the panel provider. The node's display
 * name combines a bundle text with the package id captured at construction.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class PortConfigFolderNode extends ValidatingNode
{

	private final int packageId;

	/**
	 * Resolves a localized message for bundleKey from this class's bundle and fills in args.
	 */
	private static String bundle(String bundleKey, Object... args)
	{
		return NbBundle.getMessage(PortConfigFolderNode.class, bundleKey, args);
	}

	private PortConfigFolderNode(FPGAEConfig fpgaeConfig, ConfigPanelProvider panelProvider, ConfigurationUIService uiService)
	{
		// Children are created synchronously, and the lookup exposes the device configuration and
		// the panel provider to anyone querying the node.
		super(Children.create(new PortConfigChildFactory(fpgaeConfig, uiService), false), Lookups.fixed(fpgaeConfig, panelProvider), panelProvider, uiService);
		packageId = fpgaeConfig.getPackageId();
		setName(bundle("PortConfigNode.name"));
		initChangeListener();
	}

	@Override
	public HelpCtx getHelpCtx()
	{
		return new HelpCtx("config.ethernet.ports");
	}

	/**
	 * Both the node and the folder bindings receive the same uiService instance.
	 */
	public static PortConfigFolderNode create(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService)
	{
		return new PortConfigFolderNode(fpgaeConfig, new ConfigPanelProviderDefault(new PortConfigFolderPresenterFactory(new PortConfigFolderPanelBuilder(
				fpgaeConfig, new PortConfigFolderBindings(fpgaeConfig, uiService), uiService))), uiService);
	}

	@Override
	protected void setNodeDisplayName()
	{
		// Uses the packageId read at construction, so a later change to the configuration's
		// package id is not reflected here.
		setDisplayName(generateNodeName(bundle("PortConfigNode.name"), packageId));
	}

}
