package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

/**
 * Node (root) of the NetworkDevicesOutlineTreeModel.
 */
public class NetworkDevicesRootNode extends AbstractNetworkDeviceNode
{
	public NetworkDevicesRootNode()
	{
		// reset
		this.parent = null;
	}

	public boolean getAllowsChildren()
	{
		return true;
	}

	public boolean isLeaf()
	{
		return false;
	}

	@SuppressWarnings("ConstantConditions")
	private NetworkDeviceNode findNetworkDeviceNodeForDevice(OnlineLoggerInfo oli)
	{
		// This returns early when the root has no children; the loop below would give the same
		// result.
		if (getChildCount() == 0)
		{
			return null;
		}
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof AbstractNetworkDeviceNode)
			{
				// Each child's getDeviceNodes covers both shapes of child, a TSL node with its
				// devices and a plain device node, so one loop searches both levels.
				for (NetworkDeviceNode networkDeviceNode : ((AbstractNetworkDeviceNode) getChildAt(i)).getDeviceNodes())
				{
					// The match uses OnlineLoggerInfo.equals, so an updated info object must still
					// compare equal to replace its old node.
					if (networkDeviceNode.getDevice().equals(oli))
					{
						return networkDeviceNode;
					}
				}
			}
		}
		return null;
	}

	public NetworkDeviceNode containsDevice(OnlineLoggerInfo oli)
	{
		return findNetworkDeviceNodeForDevice(oli);
	}

	/**
	 * Removes a node representing the passed logger info
	 *
	 * @param oli the device to remove
	 * @return a description of the removal, or null if no such device was
	 * a direct child of this root node.
	 */
	@SuppressWarnings("ConstantConditions")
	public ChangedInfo removeDevice(OnlineLoggerInfo oli)
	{
		if (getChildCount() == 0)
		{
			return null;
		}
		int[] childIndex = new int[1];
		Object[] removedArray = new Object[1];
		NetworkDeviceNode node = findNetworkDeviceNodeForDevice(oli);
		if (node != null)
		{
			childIndex[0] = getIndex(node);

			// A device nested inside a TSL node is not a direct child, so it is reported as not
			// removed here.
			if (childIndex[0] == -1)
			{
				return null;
			}

			// This changes the children without firing any event; the caller must fire the
			// returned info.
			remove(childIndex[0]);
			removedArray[0] = node;

			// describe changes in a small struct
			ChangedInfo info = new ChangedInfo();
			info.childIndices = childIndex;
			info.children = removedArray;
			info.source = this;
			info.path = this.getPath();
			return info;
		}
		return null;
	}

	/**
	 * Tries to get the {@link NetworkDeviceNode} object, which was previously
	 * inserted into the model and whose device IP matches the specified IP.
	 * Returns null when no such device is found.
	 *
	 * @param ip the IP of the device to look for
	 * @return the device matching the specified IP, or null if no such device is found
	 */
	@SuppressWarnings("ConstantConditions")
	public NetworkDeviceNode getDeviceForIp(String ip)
	{
		if (getChildCount() == 0)
		{
			return null;
		}
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof AbstractNetworkDeviceNode)
			{
				for (NetworkDeviceNode networkDeviceNode : ((AbstractNetworkDeviceNode) getChildAt(i)).getDeviceNodes())
				{
					// The IP is compared exactly and case-sensitively; a null device IP would
					// throw here.
					if (networkDeviceNode.getDevice().getIp().equals(ip))
					{
						return networkDeviceNode;
					}
				}
			}
		}
		return null;
	}
	
	protected String getSFPIp()
	{
		return "";
	}
	
	public TSLDeviceNode getTSLNodeForId(int searchTslNetworkId)
	{
		if (getChildCount() == 0)
		{
			return null;
		}
		for (int i = 0; i < getChildCount(); i++)
		{
			
			if (getChildAt(i) instanceof TSLDeviceNode)
			{
				if (((TSLDeviceNode) getChildAt(i)).getTSLNetworkId() == searchTslNetworkId)
				{
					return (TSLDeviceNode) getChildAt(i);
				}
			}
		}
		return null;
	}

	public TSLDeviceNode findTSLDeviceNodeForDevice(OnlineLoggerInfo logger)
	{
		if (getChildCount() == 0)
		{
			return null;
		}
		// The set has no fixed order, so when several TSL nodes are compatible, which one is
		// returned is unspecified.
		for (TSLDeviceNode node : getTSLNodes())
		{
			if (node.isCompatibleToDevice(logger))
			{
				return node;
			}
		}
		return null;
	}

	public Set<TSLDeviceNode> getTSLNodes()
	{
		Set<TSLDeviceNode> tslNodes = new HashSet<TSLDeviceNode>();
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof TSLDeviceNode)
			{
				tslNodes.add((TSLDeviceNode) getChildAt(i));
			}
		}
		return tslNodes;
	}


	@SuppressWarnings({"NullableProblems"})
	@Override
	public String toString()
	{
		// The root has an empty name, so it takes no part in name sorting or TSL name merging.
		return "";
	}

	@Override
	public List<String> getMbnr()
	{
		return Collections.emptyList();
	}

	@Override
	protected boolean isOccupied()
	{
		return false;
	}

	@Override
	protected String getDisplayString()
	{
		return "";
	}

	@Override
	protected String getCurrentUser()
	{
		return "";
	}

	@Override
	protected LoggerStatus getStatus()
	{
		return LoggerStatus.LS_OK;
	}

	@Override
	protected boolean isNotResponding()
	{
		return false;
	}

	@Override
	protected Set<NetworkDeviceNode> getDeviceNodes()
	{
		return Collections.emptySet();
	}

	public Icon getIcon()
	{
		return null;
	}

	@Override
	protected String getColumn0ToolTipText()
	{
		return "";
	}

	@Override
	protected int getTSLNetworkId()
	{
		// -1 makes sure the root never counts as a TSL member.
		return -1;
	}

	/**
	 * Holds the arguments for a manual fireTreeNodesRemoved call: the parent path, the removed
	 * index and the removed node.
	 */
	public static class ChangedInfo
	{
		Object source;
		Object[] path;
		int[] childIndices;
		Object[] children;
	}
}
