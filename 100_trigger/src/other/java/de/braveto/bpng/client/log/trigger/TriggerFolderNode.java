/*
 * Builds the tree folder node that lists trigger rules and keeps its children in step with the
 * trigger container. Child nodes come from a factory keyed by UUID: an optional predefined-events
 * key, an add-trigger key, then each trigger's session UUID in list order. The public constructor
 * registers a listener on the container's observable list. On an add, removal or replacement it
 * rebuilds the keys, refreshes the children and later validates each child's config panel on the
 * Swing event thread; on an add it also selects the new trigger. The context menu disables import
 * once the variant's trigger maximum is reached, and Indexing maps drag-and-drop reordering onto
 * the container.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.trigger.predefined.PredefinedEventChildNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Index;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * The TriggerFolderNode is the tree node top level root folder of all trigger rules. It is the
 * management console for trigger rules. As such it sports an {@link AddTriggerAction},
 * {@link DeleteAllTriggerAction}, {@link ImportTriggerAction} and has a {@link Indexing} support to
 * order the children
 */
public class TriggerFolderNode extends ActivatableFolderNode {
    private final static Logger LOG = Logger.getLogger(TriggerFolderNode.class.getName());
    private static final String PARENT_NODE_NAME = "Trigger";
    private TriggerConfig triggerConfig;
    private final ComplexTriggerContainer complexTriggerContainer;

    private static class TriggerChildNodeFactory extends ChildFactory<UUID> {
        /**
         * Static random keys, shared by all factory instances, that mark the two fixed nodes so
         * createNodeForKey can tell them apart from trigger session UUIDs.
         */
        private static final UUID KEY_ADDTRIGGER = UUID.randomUUID();
        private static final UUID KEY_PREDEFINEDEVENTS = UUID.randomUUID();
        private TriggerConfig triggerConfig = null;
        private DBConfigFile dBCANConfigFile = null;
        private ConfigVariantDetails licenseFile = null;
        /**
         * The order of this list is the display order of the children.
         */
        private final List<UUID> keys = new ArrayList<>();
        private final ConfigurationUIService uiService;
        private final ComplexTriggerContainer complexTriggerContainer;

        /**
         * Create Instance of the TriggerChildNodeFactory
         *
         * @param triggerConfig trigger configuration.
         * @param dbcancf       used database file.
         * @param uiService     configuration UI service.
         * @param container     complex trigger container.
         */
        public TriggerChildNodeFactory(
                TriggerConfig triggerConfig,
                DBConfigFile dbcancf,
                ConfigurationUIService uiService,
                ComplexTriggerContainer container) {
            super();
            this.triggerConfig = triggerConfig;
            this.dBCANConfigFile = dbcancf;
            // The config variant is kept only to decide, in updateKeys, whether the
            // predefined-events node is shown.
            this.licenseFile = triggerConfig.getConfigVariant();
            this.uiService = uiService;
            this.complexTriggerContainer = container;
            // Fills the keys before the first createKeys call, so the initial children already
            // list the existing triggers.
            updateKeys(triggerConfig.getTriggerContainer().getCTList());
        }

        public void refresh() {
            // Makes the factory run createKeys again, which copies the current contents of keys.
            refresh(true);
        }

        @Override
        protected boolean createKeys(List<UUID> kl) {
            // Returning true tells ChildFactory that the key list is complete, so it does not ask
            // again.
            kl.addAll(keys);
            return true;
        }

        @Override
        protected Node createNodeForKey(UUID key) {
            Node result;
            // The two fixed keys are checked first; any other key is treated as a trigger session
            // UUID and resolved through the container.
            if (key.equals(KEY_PREDEFINEDEVENTS)) {
                result = new PredefinedEventChildNode(triggerConfig, dBCANConfigFile, uiService);
            } else if (key.equals(KEY_ADDTRIGGER)) {
                result = new AddNewTriggerNode(triggerConfig);
            } else {
                result = new TriggerChildNode(
                        triggerConfig.getTriggerContainer().getTrigger(key),
                        triggerConfig,
                        dBCANConfigFile,
                        uiService,
                        complexTriggerContainer);
            }
            return result;
        }

        /**
         * Set new keys for entries to display.
         *
         * @param tl updated list with trigger properties.
         */
        public final void updateKeys(List<TriggerProperties> tl) {
            keys.clear();
            // Example: with the trigger license active and two triggers, the keys become
            // [predefined, add, uuid1, uuid2]. With a null variant or no license they become [add,
            // uuid1, uuid2].
            if (licenseFile != null && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)) {
                keys.add(KEY_PREDEFINEDEVENTS);
            }
            keys.add(KEY_ADDTRIGGER);
            for (int i = 0; i < tl.size(); i++) {
                keys.add(tl.get(i).getSessionUuid());
            }
        }

        /**
         * update calls this right before updateKeys, which clears the list again itself.
         */
        public void clearALLKeys() {
            keys.clear();
        }
    }

    public TriggerFolderNode(
            TriggerConfig triggerConfig,
            DBConfigFile dBCANConfigFile,
            ConfigurationUIService uiService,
            ComplexTriggerContainer complexTriggerContainer) {
        // Delegates to the private constructor so the factory and the InstanceContent exist before
        // the super call. The same content object can then back the node's lookup and still be
        // filled after super returns.
        this(new TriggerChildNodeFactory(triggerConfig, dBCANConfigFile, uiService, complexTriggerContainer),
                uiService,
                complexTriggerContainer,
                triggerConfig,
                new InstanceContent());
        // The private constructor does not assign this field; getActions and the name listener
        // rely on it being set here.
        this.triggerConfig = triggerConfig;
        setDisplayName(generateNodeName(PARENT_NODE_NAME, this.triggerConfig.getPackageId()));
        // Each time the current logger changes, the display name is rebuilt from the package id
        // current at that moment.
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                setDisplayName(generateNodeName(PARENT_NODE_NAME, TriggerFolderNode.this.triggerConfig.getPackageId()));
            }
        });
        triggerConfig
                .getTriggerContainer()
                .getCTList()
                .addObservableListListener(
                        new ObservableListListener() {

                            @Override
                            public void listElementsAdded(ObservableList list, int index, int count) {
                                // After the children are rebuilt, the first added element (at
                                // index) is selected in the tree.
                                update();
                                uiService.selectNodeByLookupContent(
                                        (TriggerProperties) list.get(index));
                            }

                            private void update() {
                                childFactory.clearALLKeys();
                                childFactory.updateKeys(triggerConfig
                                        .getTriggerContainer()
                                        .getCTList());
                                childFactory.refresh();
                                validateNodes();
                            }

                            private void validateNodes() {
                                // Deferred to the Swing event thread. It validates whichever child
                                // nodes exist when it runs, and only those whose lookup contains a
                                // ConfigPanelProvider.
                                SwingUtilities.invokeLater(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Node node : getChildren().getNodes()) {
                                                    ConfigPanelProvider panelProvider =
                                                            node.getLookup().lookup(ConfigPanelProvider.class);
                                                    if (panelProvider != null) {
                                                        panelProvider.getConfigPanelPresenter().validateConfig();
                                                    }
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void listElementsRemoved(
                                    ObservableList list, int index, List oldElements) {
                                update();
                            }

                            @Override
                            public void listElementReplaced(
                                    ObservableList list, int index, Object oldElement) {
                                update();
                            }

                            // Property changes on a trigger leave the key list as it is, so no
                            // rebuild happens.
                            @Override
                            public void listElementPropertyChanged(ObservableList list, int index) {

                            }
                        });
    }

    private TriggerFolderNode(
            TriggerChildNodeFactory factory,
            ConfigurationUIService uiService,
            ComplexTriggerContainer complexTriggerContainer,
            TriggerConfig triggerConfig,
            InstanceContent content) {
        // The false flag makes Children.create build the child nodes synchronously instead of in
        // the background.
        super(PARENT_NODE_NAME, Children.create(factory, false),
                new AbstractLookup(content), uiService);
        childFactory = factory;
        this.complexTriggerContainer = complexTriggerContainer;
        // The lookup carries the folder's panel provider, the config itself and the Indexing
        // support used for drag-and-drop reordering.
        content.add(new TriggerFolderPanelProvider(complexTriggerContainer, uiService,
                triggerConfig)
        );
        content.add(triggerConfig);
        content.add(new Indexing(complexTriggerContainer)); // Enabler for DnD reordering
    }

    /**
     * Assigned only in the private constructor; the list listener uses it to rebuild and refresh
     * the children.
     */
    private TriggerChildNodeFactory childFactory = null;

    @Override
    public Action[] getActions(boolean popup) {

        // SystemAction.get returns a shared instance, so the config is assigned again each time
        // the menu is built.
        AddTriggerAction addTriggerAction = (AddTriggerAction) SystemAction.get(
                AddTriggerAction.class);
        ImportTriggerAction importTriggerAction = new ImportTriggerAction(triggerConfig, uiService);
        addTriggerAction.setConfigFile(triggerConfig);
        // Import is disabled once the trigger count reaches the variant maximum. Example: a
        // maximum of 10 with 10 triggers disables it, and 9 enables it. The add action is not
        // switched here.
        if (triggerConfig.getNumTriggers() >= complexTriggerContainer.getVariantTriggerMax()) {
            importTriggerAction.setEnabled(false);
        } else {
            importTriggerAction.setEnabled(true);
        }
        return createActionArray(
                new Action[] {addTriggerAction, importTriggerAction},
                new Action[] {new DeleteAllTriggerAction(complexTriggerContainer)});
    }

    private class Indexing extends Index.Support {
        private final ComplexTriggerContainer model;

        public Indexing(ComplexTriggerContainer model) {
            this.model = model;
        }

        @Override
        public Node[] getNodes() {
            // The returned nodes include the fixed predefined-events and add-trigger nodes, not
            // only the triggers.
            return TriggerFolderNode.this.getChildren().getNodes();
        }

        @Override
        public int getNodesCount() {
            return getNodes().length;
        }

        @Override
        public void reorder(int[] perm) {
            // The offset passed is the number of leading non-trigger nodes. Example: 5 nodes with
            // 3 triggers gives 2, so the permutation is applied to the container shifted past the
            // predefined-events and add-trigger nodes.
            model.reorder(perm, getNodesCount() - model.getCTList().size(), 0);
        }
    }
}
