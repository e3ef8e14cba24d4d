/*
 * Supplies the overview panel of the analog-input folder: a FolderPanel whose OutlineView shows
 * one row per analog channel. One ExplorerManager is shared by the root node's factory and the
 * panel. The columns depend on the channels: value and device name appear only if some channel has
 * a package id other than -1, and sampling interval only if some channel's group supports it. The
 * active column is always shown. Rows are sorted by channel id plus tsl offset.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.SamplingIntervalProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * AnalogIn Folder Panel
 * 
 * @see                 FolderPanel
 */
class AIFolderPanelProvider extends ConfigPanelProviderBase {

	/**
	 * Used only to decide which columns to show; the rows come from provContainer.getAIChannels(),
	 * which AIFolderNode also passes here as this list.
	 */
	private final List<AIChannel> aiChannels;
	private final ConfigurationUIService uiService;
	private final AIProviderContainer provContainer;


	/**
	 * Constructor of the Pane
	 * 
	 * @param aiChannels List of all AIChannel-Objekts
	 * @param uiService  Service to interact with the configuration GUI
	 */
	public AIFolderPanelProvider(List<AIChannel> aiChannels, ConfigurationUIService uiService, AIProviderContainer providerContainer) {
		this.aiChannels = aiChannels;
		this.uiService = uiService;
		this.provContainer = providerContainer;
	}

	@Override
	protected ConfigPanelPresenter createConfigPanelPresenter() {
		// A new manager is created for each presenter and given to both the row factory and the
		// FolderPanel, so the rows and the panel work on the same manager.
		ExplorerManager explorerManager = new ExplorerManager();
		return new FolderPanel(createRootNode(explorerManager), createOutlineView(), explorerManager, uiService);
	}

	private OutlineView createOutlineView() {
		OutlineView ov = new OutlineView(NbBundle.getMessage(AIFolderPanelProvider.class, "AIFolderPanelProvider.channelColumn.name"));
		List<String> propertyColumns = new ArrayList<>();
		boolean tsl = false;
		boolean samplingInterval = false;
		for (AIChannel aiChannel : aiChannels) {
			// A package id of -1 marks a standalone channel; any other id turns on the tsl
			// columns.
			if (aiChannel.getPackageId() != -1) {
				tsl = true;
			}
			AIChannelGroup grp = provContainer.getChannelProviderForChannel(aiChannel).getAIChannelGroupForChannel(aiChannel);
			// The group can be null, and such a channel never turns on the sampling-interval
			// column.
			if (grp != null && grp.isSamplingIntervallSupported()) {
				samplingInterval = true;
			}
		}
		// The list alternates property name and display name, as setPropertyColumns expects.
		// Example: standalone channels without sampling support give only the active pair, which
		// is one extra column beside the channel column.
		if (tsl) {
			propertyColumns.add("value");
			propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
		}
		propertyColumns.add("active");
		propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
		if (samplingInterval) {
			propertyColumns.add("samplingInterval");
			propertyColumns.add(SamplingIntervalProperty.DISPLAY_NAME);
		}
		ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));

		// Uses a separate persistence key for the tsl and the standalone layouts, because the two
		// can have different column sets.
		ov.putClientProperty("OverviewTablePersistenceKey",
				tsl ? "config.analogin.overview.tsl" : "config.analogin.overview.standalone");
		ov.putClientProperty("OverviewTablePersistenceRevision", 0);
		return ov;
	}

	private Node createRootNode(ExplorerManager explorerManager) {
		// Keys are created synchronously when the children are first needed.
		final Children childs = Children.create(new AIChannelNodeFactory(provContainer, explorerManager, uiService), false);
		Node root = new AbstractNode(childs);
		return root;
	}

	private static class AIChannelNodeFactory extends ChildFactory<AIChannel>
	{
		private final ExplorerManager explorerManager;
		private final ConfigurationUIService uiService;
		private final AIProviderContainer provContainer;

		public AIChannelNodeFactory(AIProviderContainer provContainer, ExplorerManager explorerManager, ConfigurationUIService uiService)
		{
			this.explorerManager = explorerManager;
			this.uiService = uiService;
			this.provContainer = provContainer;
		}

		@Override
		protected boolean createKeys(List<AIChannel> toPopulate)
		{
			toPopulate.addAll(provContainer.getAIChannels());
			Collections.sort(toPopulate, new Comparator<AIChannel>() {

				@Override
				public int compare(AIChannel o1, AIChannel o2) {
					// Sorts by channel id plus tsl offset. Example: channel 2 with offset 1 scores
					// 3, and channel 1 with offset 5 scores 6, so channel 2 comes first; the sort
					// is stable, so ties keep the container's channel-id order.
					return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
				}
			});
			return true;
		}

		@Override
		protected Node createNodeForKey(AIChannel key)
		{
			// Each row is given the group of its channel, found through the provider that owns
			// that channel.
			return new AIChannelTableNode(provContainer.getChannelProviderForChannel(key).getAIChannelGroupForChannel(key), key, explorerManager, uiService);
		}
	}


}
