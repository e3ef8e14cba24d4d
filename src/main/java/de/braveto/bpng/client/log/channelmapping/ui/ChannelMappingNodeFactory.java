/*
 * Supplies the outline's child nodes, one ChannelMappingNode per entry of the channel mapping's
 * list. The listener on the observable list recomputes the keys when an element is added or
 * removed. Changes inside a single mapping are left to its node.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ChannelMappingNodeFactory extends ChildFactory<Mapping> {

  private final ChannelMapping channelMapping;
  private final ExplorerManager explorerManager;

  public ChannelMappingNodeFactory(ChannelMapping channelMapping, ExplorerManager explorerManager) {
    this.channelMapping = channelMapping;
    this.explorerManager = explorerManager;
    // Registered once per factory; only additions and removals trigger a refresh.
    channelMapping
        .getObservableMappingList()
        .addObservableListListener(
            new ObservableListAdapter<Mapping>() {
              @Override
              protected void elementAdded(Mapping addedElement) {

                // Asks the framework to recompute the keys now, which calls createKeys again and
                // builds nodes for the new list.
                refresh(true);
              }

              @Override
              protected void elementRemoved(Mapping removedElement) {

                refresh(true);
              }
            });
  }

  @Override
  protected boolean createKeys(List<Mapping> list) {

    // Takes the list as it is at this moment. Returning true tells ChildFactory the key list is
    // complete in this single pass.
    list.addAll(channelMapping.getMappingList());

    return true;
  }

  @Override
  protected Node createNodeForKey(Mapping key) {

    return new ChannelMappingNode(key, channelMapping, explorerManager);
  }

}
