/*
 * Builds the Ethernet spy folder node, which carries its own overview panel provider and 16×16
 * icons for the error, default and warning states. Its children come from a ChildFactory keyed on
 * the spy groups in the UI context, and each group turns into one tree-variant channel node per
 * channel. For example, groups with 2 and 3 channels give the folder 5 children.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyFolderPanelProvider;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public final class EthernetSpyFolderNode extends ActivatableFolderNode<EthernetSpyChannel>
{
	private static Children createChildren(EthernetSpyUIContext context)
	{
		// Passing false makes the factory compute keys and nodes synchronously when the children
		// are first needed, not on a background thread.
		return Children.create(new EthernetSpyChannelNodeFactory(context), false);
	}

	public EthernetSpyFolderNode(EthernetSpyUIContext context)
	{
		super("Ethernet-Spy", createChildren(context), new EthernetSpyFolderPanelProvider(context),
			  context.getUiService());
		// Replaces the name given to the constructor with the localized text stored under this
		// bundle key.
		setName(NbBundle.getMessage(EthernetSpyFolderNode.class, "EthernetSpyFolderNode.name"));
	}

	@Override
	protected Image errorIcon()
	{
		// The base class decides which of the three icons to show; each one is scaled to 16×16
		// pixels.
		return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
	}

	@Override
	protected Image defaultIcon()
	{
		return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
	}

	@Override
	protected Image warningIcon()
	{
		return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
	}

	private static final class EthernetSpyChannelNodeFactory extends
			ChildFactory<EthernetSpyGroup<EthernetSpyChannelProperties>>
	{
		private final EthernetSpyUIContext context;

		public EthernetSpyChannelNodeFactory(EthernetSpyUIContext context)
		{
			this.context = context;
		}

		@Override
		protected boolean createKeys(
				List<EthernetSpyGroup<EthernetSpyChannelProperties>> toPopulate)
		{
			// Keys are whole groups rather than channels; returning true marks the key list as
			// complete in one pass.
			toPopulate.addAll(context.getEthernetSpyGroups());
			return true;
		}

		@Override
		protected Node[] createNodesForKey(EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup)
		{
			List<Node> result = new ArrayList<>();

			// A single group key can yield several nodes, and a group with no channels yields an
			// empty array and so adds no children.
			for(EthernetSpyChannelProperties spyChannel : spyGroup.getEthernetSpyChannels())
			{
				EthernetSpyChannelContext channelContext =
						new EthernetSpyChannelContext(spyGroup, spyChannel, context.getUiService());
				result.add(EthernetSpyChannelNode.createForTree(channelContext));
			}
			return result.toArray(new Node[result.size()]);
		}
	}
}
