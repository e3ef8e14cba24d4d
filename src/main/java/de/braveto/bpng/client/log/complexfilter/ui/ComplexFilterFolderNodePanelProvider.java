/*
 * Supplies the folder's configuration panel: a table with one row per filter of a complex filter
 * and eight property columns, plus a button that saves the filters as a fragment.
 * createConfigPanelPresenter creates a fresh ExplorerManager before it builds the root node. This
 * order matters, because the nested row factory captures the manager when it is created. Rows come
 * from the filter list in list order. They are rebuilt when the filter's trigger container reports
 * a reorder.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.util.List;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ComplexFilterFolderNodePanelProvider extends ConfigPanelProviderBase {

    private final ConfigurationUIService uiService;
    /**
     * Null until createConfigPanelPresenter runs, and replaced on every call to it.
     */
    private ExplorerManager explorerManager;
    /**
     * The complex filter whose filters become table rows.
     */
    private final ComplexFilter file;

    public ComplexFilterFolderNodePanelProvider(final ConfigurationUIService uiService, final ComplexFilter file) {
        this.uiService = uiService;
        this.file = file;
    }

    private OutlineView createOutlineView() {
        final OutlineView ov = new OutlineView(NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.name"));
        ov.putClientProperty("OverviewTablePersistenceKey", "config.complexfilter.overview");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        // Arguments alternate between a node property name and its localized column header, giving
        // eight columns.
        ov.setPropertyColumns(
                "active", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnActive.name"),
                "sampleRate", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnSampleRate.name"),
                "filenameInfix", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFilenameInfix.name"),
                "pre", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPre.name"),
                "post", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPost.name"),
                "edgeTriggering", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnTriggerMode.name"),
                "format", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFormat.name"),
                "event", NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnEvent.name")
        );
        return ov;
    }

    private Node createRootNode(final ComplexFilter configFile) {
        // Passing true makes key creation asynchronous. The explorerManager field is read at this
        // moment, so it must already hold the manager for the current panel.
        final Children child = Children.create(new ComplexFilterFilterNodeFactory(configFile, uiService, explorerManager), true);
        final Node root = new AbstractNode(child);
        return root;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // This must come before createRootNode, because the row factory stores whatever manager
        // the field holds at that moment.
        explorerManager = new ExplorerManager();
        final JButton saveFilterButton = new JButton(NbBundle.getMessage(ComplexFilterFolderNodePanelProvider.class, "ConfigFilterFolderNodePanelProvider.saveAsFragment"));
        final FolderPanel result = new FolderPanel(createRootNode(file), createOutlineView(), explorerManager, uiService, new JButton[]{saveFilterButton});
        // The listener is attached after the panel exists, because the save action needs the
        // finished FolderPanel.
        saveFilterButton.addActionListener(new SaveAsFragmentAction(file.getConfig(), result, file.getPackageId()));
        return result;
    }

    /**
     * Row factory keyed by the Filter objects themselves, so each key yields one table node.
     */
    private static class ComplexFilterFilterNodeFactory extends ChildFactory<Filter> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final ComplexFilter configFile;

        public ComplexFilterFilterNodeFactory(final ComplexFilter configFile, final ConfigurationUIService uiService, final ExplorerManager explorerManager) {
            this.uiService = uiService;
            this.configFile = configFile;
            this.explorerManager = explorerManager;
            // Any reorder in the trigger container calls refresh(true), which asks the platform to
            // recompute the keys immediately and so reflects the new filter order.
            configFile.getTriggerContainer().addReorderEventListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    ComplexFilterFilterNodeFactory.this.refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(final List<Filter> toPopulate) {
            // Keys follow the filter list's iteration order, so row order equals list order. An
            // empty list gives an empty table.
            for (final Filter f : configFile.getObservableFilterList()) {
                toPopulate.add(f);
            }
            // Returning true tells the platform the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(final Filter prop) {
            return new ComplexFilterFilterTableNode(prop, configFile, uiService, explorerManager);
        }
    }
}
