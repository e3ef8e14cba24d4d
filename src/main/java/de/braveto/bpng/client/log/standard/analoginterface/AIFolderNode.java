/*
 * Builds the analog-input folder in the configuration tree. Its children come from a factory that
 * returns one key per channel entry plus one key per package that has common settings, and its
 * panel is an AIFolderPanelProvider over the same container. createKeys groups the common entries
 * by package id into commonMap, and createNodeForKey reads that map, so keys must be computed
 * before nodes are created. Each state icon is a scaled 16x16 image.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * AnalogIn Folder Node
 * 
 * @see                 ActivatableFolderNode
 */
public class AIFolderNode extends ActivatableFolderNode {


	/**
	 * Constructor of the Node
	 * 
	 * @param provContainer Wrapper class with information about the AI channels
	 * @param uiService     Service to interact with the configuration GUI
	 */
	AIFolderNode(AIProviderContainer provContainer, ConfigurationUIService uiService) {
		// The false flag makes the child factory compute its keys synchronously instead of on a
		// background thread.
		super(baseNodeName, Children.create(new AIChildNodeFactory(provContainer, uiService), false), new AIFolderPanelProvider(provContainer.getAIChannels(), uiService, provContainer), uiService);
	}

	
	/**
	 * Static, so the bundle text is loaded when the class is initialized, before any constructor
	 * passes it to super.
	 */
	static String baseNodeName = NbBundle.getMessage(AIFolderNode.class, "AIFolderNode.name");


	static private class AIChildNodeFactory extends ChildFactory<NodeItem> {

		private final AIProviderContainer provContainer;
		/**
		 * Null until the first createKeys call, and replaced as a whole on each later call.
		 */
		private Map<Integer, List<AICommonEntry>> commonMap; // packageID, list of commonEntries
		
		private final ConfigurationUIService uiService;

		public AIChildNodeFactory(AIProviderContainer provContainer, ConfigurationUIService uiService) {
			this.provContainer = provContainer;
			this.uiService = uiService;
		}

		@Override
		protected boolean createKeys(List<NodeItem> toPopulate) {
			toPopulate.addAll(provContainer.getChannelEntries());
			Collections.sort(toPopulate, new NodeItemComparator());
			// Must run before the keys are returned, because createNodeForKey looks up each common
			// key's package in commonMap.
			mergeByPackageId(provContainer.getCommons());
			// Only one common entry per package becomes a key; the others reach the node through
			// commonMap.
			toPopulate.addAll(uniqueByPackageId(provContainer.getCommons()));
			// Sorted again because the common keys come from a HashMap in no fixed order.
			Collections.sort(toPopulate, new NodeItemComparator());
			return true;
		}

		@Override
		protected Node createNodeForKey(NodeItem key) {
			if (key instanceof AIChannelEntry) {
				return new AIChildNode(((AIChannelEntry) key).getChannel(), new AIChannelPanelProvider(provContainer, (AIChannelEntry) key, provContainer.getBusSpec(), uiService), uiService);
			} else if (key instanceof AICommonEntry && commonMap.containsKey(key.getPackageId())) {
				// One node covers every common entry of the package and every provider with that
				// id. Example: two commons with package 2 give one key and one node built from
				// both.
				return AICommonChildNode.createAICommonChildNode(commonMap.get(key.getPackageId()), provContainer.getAIChannelProvider(key.getPackageId()), uiService);
			} else {
				// Any other key, including a common entry whose package is missing from commonMap,
				// gets no visible node.
				return Node.EMPTY;
			}
		}

		private List<NodeItem> uniqueByPackageId(List<AICommonEntry> commons) {
			Map<Integer, NodeItem> retVal = new HashMap<>();
			for (AICommonEntry entry : commons) {
				// Keeps the first entry of each package in list order; since the container sorts
				// its commons, this is the lowest entry in that ordering.
				if (!retVal.containsKey(entry.getPackageId())) {
					retVal.put(entry.getPackageId(), entry);
				}
			}
			return new ArrayList<>(retVal.values());
		}

		private void mergeByPackageId(List<AICommonEntry> commons) {
			Map<Integer,List<AICommonEntry>> retVal = new HashMap<>(); // packageID, list of commonEntries
			for (AICommonEntry entry : commons) {
				if (retVal.containsKey(entry.getPackageId())) {
					retVal.get(entry.getPackageId()).add(entry);
				} else {
					ArrayList<AICommonEntry> innerList = new ArrayList<>();
					innerList.add(entry);
					retVal.put(entry.getPackageId(), innerList);
				}
			}
			// A fresh map is assigned so entries from an earlier createKeys call are dropped.
			commonMap = retVal;
		}

	}

	
	
	/**
	 * Each icon loads its own image and scales it to 16x16 on every call.
	 */
	@Override
	protected Image errorIcon() {
		return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
	}


	@Override
	protected Image defaultIcon() {
		return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
	}

	@Override
	protected Image warningIcon() {
		return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
	}

}
