/*
 * Supplies the table panel shown for the trigger folder: an OutlineView of trigger rows with
 * active, trigger-mode, event and action columns, plus import and export buttons.
 * createConfigPanelPresenter builds a fresh ExplorerManager, and createRootNode stores it in the
 * explorerManager field before the view, the FolderPanel and the export button read that field.
 * Rows come from TriggerNodeFactory, which uses the complex trigger container's list elements as
 * keys and refreshes when elements are added, removed or replaced. The export action is enabled
 * only while the explorer manager has at least one selected node.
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

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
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
    private ExplorerManager explorerManager;
    private final TriggerConfig configFile;

    public TriggerFolderPanelProvider(ComplexTriggerContainer container, ConfigurationUIService uiService, TriggerConfig configFile) {
        this.complexTriggerContainer = container;
        this.uiService = uiService;
        this.configFile = configFile;
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.name"));
        // Client properties attach a persistence key and revision to this table; their meaning
        // depends on whoever reads them.
        ov.putClientProperty("OverviewTablePersistenceKey", "config.trigger.overview");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        // The first string of each pair is a property name that the row nodes must expose, the
        // second its localized column header.
        ov.setPropertyColumns(
                "active", NbBundle.getMessage(TriggerFolderPanelProvider.class,
                        "TriggerFolderPanelProvider.outlineView.columnActive.name"),
                "edgeTriggeringActive", NbBundle.getMessage(TriggerFolderPanelProvider.class,
                        "TriggerFolderPanelProvider.outlineView.columnTriggerMode.name"),
                "event", NbBundle.getMessage(TriggerFolderPanelProvider.class,
                        "TriggerFolderPanelProvider.outlineView.columnEvent.name"),
                "action", NbBundle.getMessage(TriggerFolderPanelProvider.class,
                        "TriggerFolderPanelProvider.outlineView.columnAction.name"));

        return ov;
    }

    private Node createRootNode(ComplexTriggerContainer triggerContainer, ExplorerManager e, TriggerConfig triggerConfig) {
        // Passing true makes Children create the row nodes asynchronously, off the calling thread.
        Children child = Children.create(new TriggerNodeFactory(triggerContainer, e, uiService, triggerConfig), true);
        // Storing the manager here is a side effect the rest of the panel setup depends on.
        explorerManager = e;
        Node root = new AbstractNode(child) ;
        return root;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        ExplorerManager e = new ExplorerManager();
        // Java evaluates arguments left to right, so createRootNode sets explorerManager before
        // the field is passed on and before createExportButton registers its listener; reordering
        // these arguments would hand null to them.
        return new FolderPanel(createRootNode(complexTriggerContainer, e, configFile), createOutlineView(),
                    explorerManager, uiService, new JButton[]{createImportButton(), createExportButton()});
    }

    private JButton createImportButton() {
        JButton importButton = new JButton();
        importButton.setAction(new ImportTriggerAction(configFile, uiService));
        return importButton;
    }

    private JButton createExportButton() {
        final JButton exportButton = new JButton();
        Action exportAction = new ExportTriggerAction(explorerManager, configFile, uiService);
        // Starts disabled because a newly built panel has no selection yet.
        exportAction.setEnabled(false);
        exportButton.setAction(exportAction);

        explorerManager.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only selection changes matter; the button is enabled for any non-empty
                // selection, e.g. 2 selected rows gives true and 0 gives false.
                if (pce.getPropertyName().equals(ExplorerManager.PROP_SELECTED_NODES)) {
                    int size = explorerManager.getSelectedNodes().length;
                    exportButton.setEnabled((size == 0) ? false : true);
                }
            }
        });

        return exportButton;
    }

    private static class TriggerNodeFactory extends ChildFactory<TriggerProperties> {

        private final ComplexTriggerContainer triggerContainer;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final TriggerConfig triggerConfig;

        public TriggerNodeFactory(ComplexTriggerContainer container, ExplorerManager explorerManager, ConfigurationUIService uiService, TriggerConfig triggerConfig) {
            this.triggerContainer = container;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.triggerConfig = triggerConfig;
            // Any structural change to the list reruns createKeys, so rows always mirror the
            // current list contents.
            triggerContainer.getCTList().addObservableListListener(new ObservableListListener() {

                @Override
                public void listElementsAdded(ObservableList ol, int i, int i1) {
                    refresh(true);
                }

                @Override
                public void listElementsRemoved(ObservableList ol, int i, List list) {
                    refresh(true);
                }

                @Override
                public void listElementReplaced(ObservableList ol, int i, Object o) {
                    refresh(true);
                }

                @Override
                public void listElementPropertyChanged(ObservableList ol, int i) {
                }
            });
        }

        @Override
        protected boolean createKeys(List<TriggerProperties> toPopulate) {
            // Keys are the TriggerProperties objects themselves, so each list element yields
            // exactly one TriggerTableNode.
            toPopulate.addAll(triggerContainer.getCTList());
            return true;
        }

        @Override
        protected Node createNodeForKey(TriggerProperties prop) {
            return new TriggerTableNode(prop, triggerContainer, explorerManager, uiService, triggerConfig);
        }
    }
}
