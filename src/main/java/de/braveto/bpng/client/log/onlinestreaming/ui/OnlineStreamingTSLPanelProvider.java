package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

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
 * Panel for configuring OnlineStreaming OnlineStreamingConfiguration.
 * The panel is displayed in a folder node when selecting the online streaming in the object tree.
 * It shows a table where all loggers are listed.
 */
public class OnlineStreamingTSLPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<OnlineStreaming> onlineStreamingConfigs;
    private final ConfigurationUIService uiService;

    /**
     * Creates a new instance of OnlineStreamingTSLPanelProvider
     *
     * @param onlineStreamingConfigs
     * @param uiService
     */
    OnlineStreamingTSLPanelProvider(ConfigFileList<OnlineStreaming> onlineStreamingConfigs, ConfigurationUIService uiService) {
        this.onlineStreamingConfigs = onlineStreamingConfigs;
        this.uiService = uiService;
    }

    /**
     * Each call makes a new explorer manager, root node and view, so panels share no selection
     * state.
     */
    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(onlineStreamingConfigs), createOutlineView(), explorerManager, uiService);
    }

    /**
     * Creates a new OutlineView Instance with setting up internationalized headings of the table.
     *
     * @return
     */
    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(OnlineStreamingTSLPanelProvider.class,
                "OnlineStreamingTSLPanelProvider.loggerColumn.name"));

        // Column key "active" links to the property of the same name in the table node's sheet.
        ov.setPropertyColumns("active", NbBundle.getMessage(OnlineStreamingTSLPanelProvider.class,
                "OnlineStreamingTSLPanelProvider.activeColumn.name"));

        // Setting up the persistence of the table
        ov.putClientProperty("OverviewTablePersistenceKey", "config.onlinestreaming.overview");
        // The persistence key and revision name the stored table layout; a column change needs a
        // new revision so an old layout is not reused.
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        return ov;
    }

    /**
     * Sets up the main root node for all logger configs
     *
     * @param onlineStreamings a list containing all configured
     *                         OnlineStreamingConfigurations
     * @return The root node for the entire table listing all loggers
     */
    private Node createRootNode(ConfigFileList<OnlineStreaming> onlineStreamings) {
        // Children are built synchronously (false), so all rows exist when the table is first
        // shown.
        Children childs = Children.create(new OnlineStreamingNodeFactory(onlineStreamings, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Creates sub-nodes for the main root node. All other nodes than the main root node are counted as children nodes in
     * the context of this class.
     */
    private static class OnlineStreamingNodeFactory extends ChildFactory<OnlineStreaming> {

        private final ConfigurationUIService uIService;
        private final ConfigFileList<OnlineStreaming> onlineStreamings;

        /**
         * @param onlineStreamings a list containing all configured OnlineStreamingConfigurations
         * @param uiService
         */
        public OnlineStreamingNodeFactory(ConfigFileList<OnlineStreaming> onlineStreamings, ConfigurationUIService uiService) {
            this.onlineStreamings = onlineStreamings;
            this.uIService = uiService;
        }

        @Override
        protected boolean createKeys(List<OnlineStreaming> toPopulate) {
            // The collection is copied into the key list, so the sort below leaves the config list
            // unchanged.
            toPopulate.addAll(onlineStreamings.getCollection());
            
            // Rows are ascending by package id, e.g. ids 3, 1, 2 show as 1, 2, 3; equal ids keep
            // their order since the sort is stable.
            Collections.sort(toPopulate, new Comparator<OnlineStreaming>() {
               @Override
                public int compare(OnlineStreaming o1, OnlineStreaming o2) {
                    return Integer.compare(o1.getPackageId(), o2.getPackageId());
                }
            });
            
            return true;
        }

        @Override
        protected Node createNodeForKey(OnlineStreaming streaming) {
            return new OnlineStreamingTSLTableNode(streaming, uIService);
        }
    }
}
