/*
 * Builds the configuration panel that shows analog-input channels as a table.
 * createConfigPanelPresenter makes one ExplorerManager and hands it both to the root node's child
 * factory and to the FolderPanel, so the nodes and the panel work with one explorer context. The
 * table's columns depend on the channel list given to the constructor. Its rows come from the
 * provider container, with one node per channel, ordered by channelID plus tslOffset.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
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

class AIFolderPanelProvider extends ConfigPanelProviderBase {
    
    /**
     * Read only by createOutlineView to choose the columns; the rows come from provContainer
     * instead.
     */
    private final List<AIChannel> aiChannels;
    private final ConfigurationUIService uiService;
    private final AIProviderContainer provContainer;
    
    public AIFolderPanelProvider (List<AIChannel> aiChannels, ConfigurationUIService uiService, AIProviderContainer providerContainer) {
        this.aiChannels = aiChannels;
        this.uiService = uiService;
        this.provContainer = providerContainer;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        // A fresh manager for each presenter; the same instance goes to the node factory and to
        // the FolderPanel.
        final ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(explorerManager), createOutlineView(), explorerManager);
    }
    
    private OutlineView createOutlineView () {
        // The argument is the header of the tree column, read from the resource bundle.
        OutlineView ov = new OutlineView(NbBundle.getMessage(AIFolderPanelProvider.class, "AIFolderPanelProvider.channelColumn.name"));
        ArrayList<String> propertyColumns = new ArrayList<String>();
        // The value column appears only if at least one channel has a packageId other than -1.
        // With IDs -1, -1, 3 the loop stops at the third channel and adds the column; if all are
        // -1, only the active column is shown.
        boolean addLoggerName = false;
        for(AIChannel aiChannel : aiChannels) {
            if(aiChannel.getPackageId() != -1) {
                addLoggerName = true;
                break;
            }
        }
        if(addLoggerName) {
            // OutlineView takes columns as pairs of property name and display label, so each name
            // added is followed by its label.
            propertyColumns.add("value");
            propertyColumns.add(NbBundle.getMessage(AIFolderPanelProvider.class, "AIFolderPanelProvider.deviceName.name"));
        }

        propertyColumns.add("active");
        propertyColumns.add(NbBundle.getMessage(AIFolderPanelProvider.class, "AIFolderPanelProvider.isActiveColumn.name"));
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        return ov;
    }
    
    private Node createRootNode(ExplorerManager explorerManager) {
        // false makes the factory compute its keys synchronously rather than on a background
        // thread.
        Children childs = Children.create(new AIChannelNodeFactory(provContainer, explorerManager, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }
        
    private static class AIChannelNodeFactory extends ChildFactory<AIChannel> {
        
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final AIProviderContainer provContainer;
          
        public AIChannelNodeFactory (AIProviderContainer provContainer, ExplorerManager explorerManager, ConfigurationUIService uiService) {
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.provContainer = provContainer;
        }
        
        @Override
        protected boolean createKeys(List<AIChannel> toPopulate) {
            // Copies references from the container's list, so the sort below leaves the
            // container's own channelID-only order unchanged.
            toPopulate.addAll(provContainer.getAIChannels());
            Collections.sort(toPopulate, new Comparator<AIChannel>() {

                @Override
                public int compare(AIChannel o1, AIChannel o2) {
                    // Rows sort by channelID plus tslOffset. Channel 2 with offset 1 (key 3) comes
                    // before channel 0 with offset 5 (key 5).
                    return Integer.compare(o1.getChannelID()+o1.getTslOffset(), o2.getChannelID()+o2.getTslOffset());
                }
            });
            // true tells the ChildFactory that the key list is complete and no further batch
            // follows.
            return true;
        }

        @Override
        protected Node createNodeForKey(AIChannel key) {
            return new AIChannelTableNode(key, explorerManager, uiService);
        }
    }

}
