/*
 * Folder node named FlexRay that lists, in one sorted level, the channels and common-settings
 * items of every FlexRay config in a config file list. Its child factory gathers keys from the
 * providers and sorts channels and common items together with NodeItemComparator. It then turns
 * each key into a FlexRayChildNode or a FlexRayCommonChildNode. The folder's own panel is the
 * overview table, built from the separately passed channel list. The error, warning and default
 * icons are 16-by-16 connector folder images.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class FlexRayFolderNode extends ActivatableFolderNode {

	/**
	 * Passed as the folder node's name.
	 */
	static String parentNodeName = "FlexRay";
	
	private enum NodeType {
		FlexRay_NODE,
		FlexRay_COMMON_NODE
	}
	
	public FlexRayFolderNode(ConfigFileList<? extends FlexRayChannelProvider> configFile, List<FlexRayChannel> flexRayChannelList, ConfigurationUIService uiService) {
		// Children are created synchronously (false), so createKeys runs on the thread that first
		// asks for the children.
		super(parentNodeName, 
				Children.create(new ChildNodeFactory(configFile, uiService), false),
				new FlexRayFolderPanelProvider(flexRayChannelList, uiService, configFile), uiService);
	}
	
	private static class ChildNodeFactory extends ChildFactory<NodeItem> {
		
		private final ConfigFileList<? extends FlexRayChannelProvider> configFile;
		private final ConfigurationUIService uiService;

		public ChildNodeFactory(ConfigFileList<? extends FlexRayChannelProvider> confFile, ConfigurationUIService uiService) {
			this.configFile = confFile;
			this.uiService = uiService;
		}
		
		@Override
		protected boolean createKeys(List<NodeItem> keyList) {
			// A provider with no channels adds no channel keys, and one without common settings
			// adds no common key.
			for (FlexRayChannelProvider file : configFile) {
				if(file.getFlexRayChannels().size() > 0)
					keyList.addAll(file.getFlexRayChannels());
				if(file.getFlexRayCommon() != null)
					keyList.add(file.getFlexRayCommon());
			}
			// Both key kinds are sorted into one order, so common items interleave with channels
			// as the comparator decides.
			Collections.sort(keyList, new NodeItemComparator());
			return true;
		}

		@Override
		protected Node createNodeForKey(NodeItem key) {
			// Returns null for any key that is neither a common item nor a channel.
			if(key instanceof FlexRayCommon)
				return createCommonNode((FlexRayCommon)key, uiService);
			else if(key instanceof FlexRayChannel)
				return new FlexRayChildNode(
						new FlexRayPropertiesBundle((FlexRayChannel)key, providerOf((FlexRayChannel)key)), uiService);
			else
				return null;
		}

		/**
		 * Searches the configs that share the channel's package id for the one that lists this
		 * channel.
		 */
		private FlexRayChannelProvider providerOf(FlexRayChannel channel) {
			for (FlexRayChannelProvider file : configFile.getConfigListWithPackageId(channel.getPackageId())) {
				if (file.getFlexRayChannels().contains(channel))
					return file;
			}
			// When no listing provider is found, falls back to the config registered under that
			// package id, cast to a channel provider; unlike the overview table's lookup, this
			// never throws on a missing match.
			return (FlexRayChannelProvider) configFile.getConfigWithPackageId(channel.getPackageId());
		}

		private Node createCommonNode(FlexRayCommon common, ConfigurationUIService uiService) {
			return new FlexRayCommonChildNode(common, uiService);
		}
	}

    protected Image errorIcon() {
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }
}
