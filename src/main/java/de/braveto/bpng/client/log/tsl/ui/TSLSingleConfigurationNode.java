package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Node containing the panel for display of the noneCascaded TSL trigger fields.
 * Corresponding panel provider.
 */
public class TSLSingleConfigurationNode extends ValidatingNode {

	/**
	 * The package id is kept at construction, so the display name keeps the id the node was
	 * created with.
	 */
	private final int packageId;

	/**
	 * Constructor
	 *
	 * @param tslConfiguration the TSL configuration linked to node
	 * @param configurationUIService manages display of UI
	 */
	public TSLSingleConfigurationNode(
			TSLConfiguration tslConfiguration,
			ConfigurationUIService configurationUIService
	) {
		// The panel provider is built first, so the same instance can go into the lookup and also
		// to the ValidatingNode constructor.
		this(createTSLSingleConfigurationPanelProvider(tslConfiguration, configurationUIService), tslConfiguration, configurationUIService);
	}

	/**
	 * Private constructor.
	 *
	 * @param tslConfPanelProvider panel provider for node
	 * @param tslConfiguration related TSL configuration
	 * @param configurationUIService manages display of UI
	 */
	private TSLSingleConfigurationNode(
			ConfigPanelProvider tslConfPanelProvider,
			TSLConfiguration tslConfiguration,
			ConfigurationUIService configurationUIService) {

		// A leaf node; its lookup exposes both the panel provider and the configuration to the
		// rest of the UI.
		super(Children.LEAF, Lookups.fixed(tslConfPanelProvider, tslConfiguration), tslConfPanelProvider, configurationUIService);
		this.packageId = tslConfiguration.getPackageId();
		// This runs after packageId is set, because display-name updates read it.
		initChangeListener();
	}

	public void setNodeName(String nodeName) {
		this.setName(nodeName);
	}

	public String getNodeName() {
		return this.getName();
	}

	/**
	 * Create panel provider for TSL configuration.
	 *
	 * @param tslConfiguration configuration to display
	 * @param configurationUIService configuration UI service
	 *
	 * @return the panel provider
	 */
	private static ConfigPanelProviderDefault createTSLSingleConfigurationPanelProvider(
			TSLConfiguration tslConfiguration,
			ConfigurationUIService configurationUIService

	) {
		return new ConfigPanelProviderDefault(
				new TSLSingleConfigurationPanelBuilder(
						tslConfiguration,
						new TSLSingleConfigurationPanelBindings(),
						configurationUIService
				)
		);
	}

	@Override
	public Action[] getActions(boolean context) {
		// Returning an empty array means the node has no context menu.
		return new Action[0];
	}

	@Override
	protected void setNodeDisplayName() {
		// The display name text is read from the bundle of TSLCascadeChildNode, so the key must be
		// present there.
		setDisplayName(
				generateNodeName(
						NbBundle.getMessage(TSLCascadeChildNode.class, "TSLSingleConfigurationNode.DisplayName"),
						this.packageId
				)
		);
	}
}
