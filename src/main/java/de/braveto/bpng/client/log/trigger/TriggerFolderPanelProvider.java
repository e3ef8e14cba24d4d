/*
 * Builds the configuration folder panel that lists complex triggers in a table, with columns for
 * active state, trigger mode, event and action, plus import and export buttons. The root node gets
 * its children from a factory that turns each entry of the trigger container's list into a table
 * node. The factory rebuilds those nodes whenever the container reports a reorder. One explorer
 * manager per panel is shared by the child nodes, the folder panel and the export action, and its
 * selection decides whether export is enabled.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Action;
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

public class TriggerFolderPanelProvider extends ConfigPanelProviderBase {

    private final ComplexTriggerContainer complexTriggerContainer;
    private final ConfigurationUIService uiService;
    /**
     * Not final because createRootNode assigns it. It stays null until a presenter is created, and
     * createExportButton depends on it being set by then.
     */
    private ExplorerManager explorerManager;
    private final TriggerConfig configFile;

    public TriggerFolderPanelProvider(ComplexTriggerContainer container, ConfigurationUIService uiService, TriggerConfig configFile) {
        this.complexTriggerContainer = container;
        this.uiService = uiService;
        this.configFile = configFile;
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(TriggerFolderPanelProvider.class, "TriggerFolderPanelProvider.outlineView.name"));
        ov.putClientProperty("OverviewTablePersistenceKey", "config.trigger.overview");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        // Arguments come in pairs of node property name and localized column header, giving four
        // property columns.
        ov.setPropertyColumns( "active", NbBundle.getMessage(TriggerFolderPanelProvider.class, "TriggerFolderPanelProvider.outlineView.columnActive.name"),
                "edgeTriggeringActive", NbBundle.getMessage(TriggerFolderPanelProvider.class, "TriggerFolderPanelProvider.outlineView.columnTriggerMode.name"),
                "event", NbBundle.getMessage(TriggerFolderPanelProvider.class, "TriggerFolderPanelProvider.outlineView.columnEvent.name"),
                "action", NbBundle.getMessage(TriggerFolderPanelProvider.class, "TriggerFolderPanelProvider.outlineView.columnAction.name"));
        return ov;
    }

    private Node createRootNode(ComplexTriggerContainer triggerContainer, ExplorerManager explManager, TriggerConfig triggerConfig) {
        // The second argument true makes the children be computed on a background thread, so the
        // table can briefly show no rows.
        Children child = Children.create(new TriggerNodeFactory(triggerContainer, explManager, uiService, triggerConfig), true);
        // Side effect that createConfigPanelPresenter and createExportButton rely on: the field
        // must hold this manager before either reads it.
        explorerManager = explManager;
        Node root = new AbstractNode(child);
        return root;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        ExplorerManager explManager = new ExplorerManager();
        // Java evaluates arguments left to right, so createRootNode stores explManager in the
        // field before the third argument reads it and before createExportButton registers its
        // listener. Moving the root node argument later would pass null.
        return new FolderPanel(
                createRootNode(complexTriggerContainer, explManager, configFile),
                createOutlineView(),
                explorerManager,
                uiService,
                new JButton[]{createImportButton(), createExportButton()});
    }

    private JButton createImportButton() {
        final JButton importButton = new JButton();
        importButton.setAction(new ImportTriggerAction(configFile, uiService));
        return importButton;
    }

    private JButton createExportButton() {
        final JButton exportButton = new JButton();
        Action exportAction = new ExportTriggerAction(explorerManager, configFile, uiService);
        // Starts disabled because a fresh manager has no selection. The listener below turns it on
        // once at least one row is selected.
        exportAction.setEnabled(false);
        exportButton.setAction(exportAction);
        // listen to the change of node selections and enable/disable the Button accordingly
        explorerManager.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only selection changes matter. For example, selecting two rows gives size 2 and
                // enables export, while clearing the selection gives 0 and disables it.
                if (pce.getPropertyName().equals(ExplorerManager.PROP_SELECTED_NODES)) {
                    int size = explorerManager.getSelectedNodes().length;
                    exportButton.setEnabled(size != 0);
                }
            }
        });
        return exportButton;
    }

    private static class TriggerNodeFactory extends ChildFactory<TriggerProperties> {

        final private ComplexTriggerContainer triggerContainer;
        final private ExplorerManager explorerManager;
        final private ConfigurationUIService uiService;
        private final TriggerConfig triggerConfig;

        public TriggerNodeFactory(final ComplexTriggerContainer container, ExplorerManager explorerManager, ConfigurationUIService uiService, TriggerConfig triggerConfig) {
            this.triggerContainer = container;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.triggerConfig = triggerConfig;
            this.triggerContainer.addReorderEventListener(new ChangeListener() {
                @Override
                public void stateChanged(final ChangeEvent e) {
                    // Passing true recomputes the keys from getCTList right away, so the node
                    // order follows the container's new order.
                    refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(List<TriggerProperties> toPopulate) {
            // Keys are the container's trigger entries, so an empty list yields an empty table.
            toPopulate.addAll(triggerContainer.getCTList());
            // Returning true marks the key list as complete after this single pass.
            return true;
        }

        @Override
        protected Node createNodeForKey(TriggerProperties prop) {
            // Every node shares the same manager, UI service and config as the rest of the panel.
            return new TriggerTableNode(prop, triggerContainer, explorerManager, uiService, triggerConfig);
        }

    }
}
