/*
 * Builds the folder panel that lists TSL configurations as a table tree. The panel is assembled
 * from a root node whose children come from CascadingNodeFactory, an OutlineView whose columns
 * depend on the mode, and, in cascade mode, an auto-cascade button. Single mode is chosen when the
 * list holds exactly one configuration with package id -1 or when the channel provider disables
 * cascading. The same validator list is handed to the button action and to every cascade table
 * node.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Panelprovider for the Tsl tree node container.
 */
public class TSLNodeTreePanelProvider extends ConfigPanelProviderBase {

	/**
	 * Read again on each panel creation, so size, order and version checks reflect the list at
	 * that moment.
	 */
	private final ConfigFileList<? extends TSLConfiguration> tslConfigs;
	private final ConfigurationUIService uiService;
	/**
	 * Shared by the auto-cascade action and every TSLCascadeTableNode created by the factory.
	 */
	private final TSLCascadeBusRangeValidatorList validatorList;
	private final ChannelProvider channelProvider;

	/**
	 * Constructor
	 *
	 * @param tslConfigs TSL configurations to display
	 * @param configurationUIService configuration UI service
	 * @param validatorList validation service for tree of all TSLs within file
	 * @param channelProvider channel provider
	 */
	TSLNodeTreePanelProvider(ConfigFileList<? extends TSLConfiguration> tslConfigs, ConfigurationUIService configurationUIService, TSLCascadeBusRangeValidatorList validatorList, ChannelProvider channelProvider) {
		this.tslConfigs = tslConfigs;
		this.uiService = configurationUIService;
		this.validatorList = validatorList;
		this.channelProvider = channelProvider;
	}

	@Override
	protected FolderPanel createConfigPanelPresenter() {

		ExplorerManager explorerManager = new ExplorerManager();

		// The && short-circuit means next() is reached only when the list holds exactly one entry.
		// For example, one configuration with package id -1 gives a panel without buttons, and so
		// does any list while cascading is disabled.
		if ((tslConfigs.size() == 1 && tslConfigs.iterator().next().getPackageId() == -1) || this.channelProvider.isDisableCascading()) {
			return new FolderPanel(createRootNode(tslConfigs), createOutlineView(), explorerManager, uiService);
		} else {
			// Cascade mode adds exactly one extra button to the folder panel.
			return new FolderPanel(createRootNode(tslConfigs), createOutlineView(), explorerManager, uiService, new JButton[]{createAutoCascadeButton()});
		}
	}

	private JButton createAutoCascadeButton() {
		final JButton importButton = new JButton();
		// The action receives the same validator list that the cascade nodes use.
		importButton.setAction(new AutoCascadeAction(this.validatorList));

		return importButton;
	}

	private OutlineView createOutlineView() {
		OutlineView ov;

		// Column choice is keyed by isStandalone rather than by the package-id test used for the
		// button and the factory, so the two decisions can differ.
		if (tslConfigs.isStandalone() || this.channelProvider.isDisableCascading()) {
			// standalone single tsl configuration
			ov = new OutlineView(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.single.firstColumn.name"));
			// Filled as alternating pairs of property name and column header, the layout
			// setPropertyColumns expects.
			List<String> propertyColumns = new ArrayList<>();

			propertyColumns.add("tslActive");
			propertyColumns.add(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.single.activeColumn.name"));

			// Only the first configuration is inspected, so the list must not be empty in this
			// branch.
			TSLConfiguration tslConfig = tslConfigs.iterator().next();

			// The extra column is added only when both checks pass. For example, a version of
			// 8.3.0 or higher with a port count of 2 gives two columns, while a port count of 1
			// leaves just tslActive.
			if (tslConfig.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0)) {
				// ethernet access multiple ports. --> disable first port
				if (tslConfig.getProduct().getTSLPortCount() > 1) {
					propertyColumns.add("disableFirstIface");
					propertyColumns.add(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.single.ethActiveColumn.name"));
				}
			}

			ov.setPropertyColumns(
					propertyColumns.toArray(new String[propertyColumns.size()]));
			// Each mode sets its own persistence key and revision value, standalone here and
			// cascade below.
			ov.putClientProperty(
					"OverviewTablePersistenceKey", "config.tsl.overview.standalone");
			ov.putClientProperty(
					"OverviewTablePersistenceRevision", 0);

		} else {
			// multiple cascading tsl cards
			ov = new OutlineView(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.loggerColumn.name"));
			// Twelve property/header pairs, one start-channel column for each channel type.
			ov.setPropertyColumns(new String[]{
				"canChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CANChannelStart.name"),
				"linChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.LINChannelStart.name"),
				"serialChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.SERIALChannelStart.name"),
				"flexRayChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FLEXRAYChannelStart.name"),
				"fpgaEChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FPGAEChannelStart.name"),
				"miiChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.MIIChannelStart.name"),
				"ethernetChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ETHERNETChannelStart.name"),
				"analogChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ANALOGChannelStart.name"),
				"digitalInChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALINChannelStart.name"),
				"digitalOutChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALOUTChannelStart.name"),
				"cameraChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CAMERAChannelStart.name"),
				"ccpXcpChannelStart", NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CCPXCPChannelStart.name")
			});

			ov.putClientProperty(
					"OverviewTablePersistenceKey", "config.tsl.overview.tsl");
			ov.putClientProperty(
					"OverviewTablePersistenceRevision", 1);
		}

		return ov;
	}

	private Node createRootNode(ConfigFileList<? extends TSLConfiguration> configFileList) {
		// Passing false makes the factory compute its keys synchronously rather than on a
		// background thread.
		Children childs = Children.create(new CascadingNodeFactory(configFileList, this.uiService, this.validatorList, this.channelProvider), false);
		// A plain AbstractNode serves as the root, and only its children carry configuration data.
		Node root = new AbstractNode(childs);

		return root;
	}

	/**
	 * Produces one child node per configuration, choosing the node type once for the whole list.
	 */
	private static class CascadingNodeFactory extends ChildFactory<TSLConfiguration> {

		private final ConfigurationUIService uIService;
		private final ConfigFileList<? extends TSLConfiguration> tslConfigs;
		private final TSLCascadeBusRangeValidatorList validatorList;
		/**
		 * Evaluated with the same condition as the button decision, but fixed at construction
		 * time.
		 */
		private final boolean singleNodes;

		public CascadingNodeFactory(ConfigFileList<? extends TSLConfiguration> tslConfigs, ConfigurationUIService uiService, TSLCascadeBusRangeValidatorList validatorList, ChannelProvider channelProvider) {
			this.tslConfigs = tslConfigs;
			this.uIService = uiService;
			this.validatorList = validatorList;
			this.singleNodes = (tslConfigs.size() == 1 && tslConfigs.iterator().next().getPackageId() == -1) || channelProvider.isDisableCascading();
		}

		@Override
		protected boolean createKeys(List<TSLConfiguration> toPopulate) {
			// Copies every configuration, then sorts them ascending by package id, so ids -1, 2, 0
			// come out as -1, 0, 2.
			toPopulate.addAll(tslConfigs.getCollection());

			// sort by packageId
			Collections.sort(toPopulate, (o1, o2) -> Integer.compare(o1.getPackageId(), o2.getPackageId()));

			// Returning true tells ChildFactory that the key list is complete.
			return true;
		}

		// prepare a node for a specific key
		@Override
		protected Node createNodeForKey(TSLConfiguration tslConfiguration) {
			// Single mode yields leaf-style single-configuration table nodes, which take no
			// validator list.
			if (this.singleNodes) {
				return new TSLSingleConfigurationTableNode(tslConfiguration, uIService);
			} else {
				return new TSLCascadeTableNode(tslConfiguration, this.uIService, this.validatorList);
			}
		}
	}
}
