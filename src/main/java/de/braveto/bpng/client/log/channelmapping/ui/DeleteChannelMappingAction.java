/*
 * Context-menu action that removes every Mapping found in the explorer's current selection. Each
 * mapping is deactivated, then removed from the channel mapping's list. Mappings are gathered from
 * the lookups of the selected nodes, where each ChannelMappingNode holds its Mapping.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class DeleteChannelMappingAction extends AbstractAction {

  private final ChannelMapping channelMapping;
  private final ExplorerManager explorerManager;

  public DeleteChannelMappingAction(ChannelMapping channelMapping, ExplorerManager explorerManager) {
    super(NbBundle.getMessage(DeleteChannelMappingAction.class, "DeleteChannelMappingAction.contextMenuItem.text"));
    this.channelMapping = channelMapping;
    this.explorerManager = explorerManager;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    for (Mapping mapping : findSelectedMappings()) {
      
      // Deactivated before removal, so the mapping is no longer active once it leaves the list.
      mapping.setActive(false);
      channelMapping.getMappingList().remove(mapping);
    }
  }
  
   private List<Mapping> findSelectedMappings() {
        // A null manager is only detected here, when the action runs, and throws
        // IllegalStateException.
        assertExplorerManagerNotNull();
        
        List<Mapping> result = new ArrayList<>();
        
        for (Node node : explorerManager.getSelectedNodes()) {
            // Nodes whose lookup holds no Mapping contribute nothing, and a node holding several
            // contributes all of them.
            result.addAll(node.getLookup().lookupAll(Mapping.class));
        }
        
        return result;
    }
  
    private void assertExplorerManagerNotNull() {
        if(explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }
}
