/*
 * Builds the overview tree as a folder node whose children a child factory creates asynchronously,
 * one node per channel of each Ethernet spy group the UI context supplies. Each channel gets its
 * own channel context combining its group, the channel and the UI service. The shared explorer
 * manager is passed to every child node.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.ui.EthernetSpyChannelContext;
import de.braveto.bpng.client.log.ethernetspy.ui.EthernetSpyChannelNode;
import de.braveto.bpng.client.log.ethernetspy.ui.EthernetSpyUIContext;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Overview table node containing list of {@link EthernetSpyChannelNode}s.
 */
public class EthernetSpyFolderNode extends AbstractNode {

  private final ExplorerManager explorerManager;

  public EthernetSpyFolderNode(EthernetSpyUIContext context,
      ExplorerManager explorerManager)
  {
    // The true flag makes Children.create compute keys and nodes on a background thread rather
    // than the caller's.
    super(Children.create(new EthernetSpyChannelNodeFactory(context, explorerManager), true));
    this.explorerManager = explorerManager;
  }

  private static final class EthernetSpyChannelNodeFactory
      extends ChildFactory<EthernetSpyGroup<EthernetSpyChannelProperties>>
  {
    private final EthernetSpyUIContext context;
    private final ExplorerManager explorerManager;

    public EthernetSpyChannelNodeFactory(EthernetSpyUIContext context, ExplorerManager explorerManager) {
      this.context = context;
      this.explorerManager = explorerManager;
    }

    @Override
    protected boolean createKeys(List<EthernetSpyGroup<EthernetSpyChannelProperties>> toPopulate) {
      // Keys are whole groups, not channels, and returning true tells the factory that the key
      // list is complete.
      toPopulate.addAll(context.getEthernetSpyGroups());
      return true;
    }

    @Override
    protected Node[] createNodesForKey(EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup) {
      final List<Node> result = new ArrayList<>();
      for (EthernetSpyChannelProperties spyChannel : spyGroup.getEthernetSpyChannels()) {
        final EthernetSpyChannelContext
                channelContext = new EthernetSpyChannelContext(spyGroup, spyChannel, context.getUiService());

        result.add(EthernetSpyChannelNode.createForOverviewPanel(channelContext, explorerManager));
      }
      return result.toArray(new Node[result.size()]);
    }
  }
}
