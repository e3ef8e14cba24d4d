package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * TreeModel representing network logging devices for the NetworkDevicesOutline.
 * Sorts entries by name.
 */
@SuppressWarnings("serial")
public class NetworkDevicesOutlineTreeModel extends DefaultTreeModel
{
	private static final Logger LOG =
		Logger.getLogger(NetworkDevicesOutlineTreeModel.class.getCanonicalName());
	private final NetworkDevicesRootNode rootNode;

	/**
	 * Constructor
	 */
	public NetworkDevicesOutlineTreeModel()
	{
		super(new NetworkDevicesRootNode());
		// The root is kept typed so its search helpers can be called without a cast each time.
		rootNode = (NetworkDevicesRootNode) super.getRoot();
	}

	/**
	 * Adds the device, or re-adds it if already present, and returns the node shown for it. With a
	 * TSL id above 0 and no compatible TSL node, a new TSL node is created and returned, not a
	 * device node.
	 */
	public AbstractNetworkDeviceNode addDevice(OnlineLoggerInfo logger)
	{
		// update an existing Node (if present)
		removeDevice(logger);

		// insert the new Node
		AbstractNetworkDeviceNode node;
		// Only positive TSL ids group a device under a TSL node; the root reports -1.
		if (logger.getTSLNetworkId() > 0)
		{
			// a TSL station will be used, so we have to insert the network device node
			// into an existent TSL node or insert a new TSL node into the rootNode.
			TSLDeviceNode tslNode = rootNode.findTSLDeviceNodeForDevice(logger);
			if (tslNode != null)
			{
				NetworkDeviceNode newNode = new NetworkDeviceNode(logger);
				// The TSL node's own device set is updated before the model insert; the sorted
				// insert reads the children but not that set.
				tslNode.addDevice(newNode);
				insertNode(newNode, tslNode);
				LOG.log(Level.FINE, "[TSL-NetworkDevices] add {0} to tsl-node {1}", new Object[] { logger.toString(), tslNode });
				node = newNode;
			}
			else
			{
				TSLDeviceNode newNode = new TSLDeviceNode(logger);
				LOG.log(Level.FINE, "[TSL-NetworkDevices] {0} to new node {1}", new Object[] { logger.toString(), newNode });
				insertNode(newNode, rootNode);
				node = newNode;
			}
		}
		else
		{
			// normal logger, so insert the network device node into the rootnode
			node = new NetworkDeviceNode(logger);
			insertNode(node, rootNode);
		}
		return node;
	}

	/**
	 * Inserts child to parent, respecting the sorting order.
	 *
	 * @param child  the child to insert
	 * @param parent the parent to insert the child into
	 */
	private void insertNode(MutableTreeNode child, MutableTreeNode parent)
	{
		int index = 0;
		// Devices inside a TSL node are ordered by ascending mbnr, and equal mbnrs go before
		// existing ones. Everything else is sorted by toString, ignoring case.
		if (parent instanceof TSLDeviceNode && child instanceof NetworkDeviceNode)
		{
			// network devices inside nodes for TSL-synced stations should be sorted by mbnr
			long mbnr = ((NetworkDeviceNode) child).getDevice().getLongMbnr();
			for (;
				 index < parent.getChildCount() &&
					 mbnr > ((NetworkDeviceNode) parent.getChildAt(index)).getDevice().getLongMbnr();
				 index++)
			{
				// increment index until the position is correct
			}
		}
		else
		{
			// works for TSL nodes as well as for non TSL-devices because of the similar toString() methods
			for (; index < parent.getChildCount(); ++index)
			{
				String name = parent.getChildAt(index).toString();
				// Stops at the first name that is equal or greater, so a new node goes before
				// existing nodes with the same name.
				if (name.compareToIgnoreCase(child.toString()) >= 0)
				{
					break;
				}
			}
		}
		// insert child at the position given by index
		insertNodeInto(child, parent, index);
	}

	/**
	 * Removes a device from rootNode reflecting any changes in the tree structure to all
	 * subscribers of this TreeModel.
	 *
	 * @param logger the device to remove
	 */
	void removeDevice(OnlineLoggerInfo logger)
	{
		NetworkDeviceNode toRemove = rootNode.containsDevice(logger);
		if (toRemove != null)
		{
			TreeNode parent = toRemove.getParent();
			if (parent != null)
			{
				// use the standard model methods to remove the node and update all listeners
				LOG.log(Level.FINE, "[NetworkDevices] remove: {0}", logger.toString());
				// The node is removed through the model first so listeners see the child index
				// while it is still valid; then the TSL node's own set is updated.
				removeNodeFromParent(toRemove);
				if (parent instanceof TSLDeviceNode)
				{
					((TSLDeviceNode) parent).removeDevice(toRemove);
					// An emptied TSL node is removed as well, so no TSL row is left without
					// devices.
					if (((TSLDeviceNode) parent).getChildCount() == 0)
					{
						LOG.log(Level.FINE, "[NetworkDevices] remove tsl: {0}", ((TSLDeviceNode) parent).toString());
						removeNodeFromParent((TSLDeviceNode) parent);
					}
				}
			}
			else
			{
				// A found node with no parent is removed from the root directly and the event is
				// fired by hand.
				NetworkDevicesRootNode.ChangedInfo info = rootNode.removeDevice(logger);
				if (info != null)
				{
					fireTreeNodesRemoved(this, info.path, info.childIndices, info.children);
					LOG.log(Level.FINE, "[NetworkDevices] remove hard mode: {0}", logger.toString());
				}
			}
		}
	}

	/**
	 * Merges tsl nodes. If several tsl nodes with the same name appear in the tree structure, the devices
	 * of all these nodes are collected and added again via addDevice, which updates the tree structure.
	 */
	void mergeTSLNodes()
	{
		Set<TSLDeviceNode> tslNodes = rootNode.getTSLNodes();

		List<TSLDeviceNode> duplicateNodes = new ArrayList<TSLDeviceNode>();
		Set<String> tslNames = new HashSet<String>();

		// first, check if there are at least two elements with the same name (toString)
		for (TSLDeviceNode node : tslNodes)
		{
			// Only the second and later nodes with a given name are recorded. The inner loop below
			// still collects devices from every node with that name.
			if (!tslNames.add(node.toString()))
			{
				duplicateNodes.add(node);
			}
		}

		if (!duplicateNodes.isEmpty())
		{
			List<OnlineLoggerInfo> olis = new ArrayList<OnlineLoggerInfo>();

			// we have to merge the entries
			for (TSLDeviceNode duplicateNode : duplicateNodes)
			{
				for (TSLDeviceNode tslNode : tslNodes)
				{
					// With three nodes of one name, two are recorded as duplicates, so each device
					// is collected twice; re-adding is idempotent because addDevice removes first.
					if (tslNode.toString().equals(duplicateNode.toString()))
					{
						// collect all devices connected to this duplicate-node
						for (NetworkDeviceNode device : tslNode.getDeviceNodes())
						{
							olis.add(device.getDevice());
						}
						// tslNode will be removed by addDevice()
					}
				}
			}

			// re-insert devices
			for (OnlineLoggerInfo oli : olis)
			{
				// add device in new and merged tls node
				addDevice(oli);
			}
		}
	}

	/**
	 * Reflects a change of the state of a device in the tree model. If the device belongs to a TSL node,
	 * the TSL node and all its network nodes are changed. Otherwise only the one single node is updated.
	 *
	 * @param logger the device that has changed
	 */
	void stateChangeDevice(OnlineLoggerInfo logger)
	{
		// Re-adding moves the node into its correct group and sort position before the change is
		// announced.
		addDevice(logger);
		NetworkDeviceNode toChange = rootNode.containsDevice(logger);
		if (toChange == null)
		{
			LOG.log(Level.SEVERE, "[NetworkDevices] state changed error, inserted node not found: {0}: ", logger.toString());
			//TODO Error handling, e.g. remove TSL master or backup
			return;
		}
		// handling of TSL stations
		if (toChange.getParent() instanceof TSLDeviceNode)
		{
			// One slot for each of the TSL node's devices; for example, 3 devices give 3 entries.
			int changeSize = toChange.getParent().getChildCount();
			int index = 0;
			int[] indices = new int[changeSize];
			Object[] objects = new Object[changeSize];
			// TSL master, as a child of the root -> for expanded nodes
			nodeChanged(toChange.getParent());
			// add TSL devices, in ascending index order
			for (TreeNode childNode : Collections.list(toChange.getParent().children()))
			{
				indices[index] = toChange.getParent().getIndex(childNode);
				objects[index++] = childNode;
			}
			fireTreeNodesChanged(this, ((TSLDeviceNode)toChange.getParent()).getPath(), indices, objects);
		}
		// Not a TSL station
		else
		{
			// A structure change is fired for a device node, so listeners reload its subtree.
			fireTreeStructureChanged(this, toChange.getPath(), new int[] { rootNode.getIndex(toChange) }, new Object[] { toChange });
		}
	}

	/**
	 * Tries to get the {@link OnlineLoggerInfo} object, which was previously
	 * inserted into the model and whose IP matches the specified IP.
	 * Returns null when no such device is found.
	 *
	 * @param currentSelectedIP the IP of the device to look for
	 * @return the device matching the given IP, or null if no such device is found
	 */
	public OnlineLoggerInfo getDeviceForIp(String currentSelectedIP)
	{
		// Only the first match in child order is returned when several devices share an IP.
		NetworkDeviceNode deviceForIp = rootNode.getDeviceForIp(currentSelectedIP);
		if (deviceForIp == null)
		{
			return null;
		}
		else
		{
			return deviceForIp.getDevice();
		}
	}
	
	public TSLDeviceNode getTSLNodeForId(int tslNetworkId)
	{
		return rootNode.getTSLNodeForId(tslNetworkId);
	}
}
