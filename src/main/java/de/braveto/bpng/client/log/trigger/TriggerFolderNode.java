/*
 * Builds the navigator folder node for a trigger configuration, whose children are an optional
 * predefined-events node, an add-trigger node and one node per trigger. The public constructor
 * creates a child factory and hands it to the private constructor, which wires the node's lookup.
 * It then registers listeners: one on the trigger list that rebuilds the child keys and
 * revalidates the child panels on any add, remove or replace, and one that renames the node when
 * the current TSL logger changes. The child factory holds a key list that is rebuilt from the
 * trigger list and read back when children are created.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.trigger.predefined.PredefinedEventChildNode;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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

public class TriggerFolderNode extends ActivatableFolderNode {

    private static final String PARENT_NODE_NAME = "Trigger";
    /**
     * Set in the public constructor after delegation, because the private constructor only puts it
     * into the lookup; getActions and the list listener read this field.
     */
    private TriggerConfig triggerConfig;
    private final ComplexTriggerContainer complexTriggerContainer;
    /**
     * The same factory instance that backs the node's children, kept so the list listener can
     * rebuild its keys.
     */
    private TriggerChildNodeFactory childFactory = null;

    public TriggerFolderNode(TriggerConfig triggerConfig,
            DBConfigFile dBCANConfigFile,
            ConfigurationUIService configUIService,
            ComplexTriggerContainer complexTriggerContainer,
            List<TSLConfiguration> tslConfigurations,
            ConfigFileList<? extends GeneralConfig> generalConfigurations) {

        // The factory is built before delegation because the superclass constructor needs the
        // Children object derived from it.
        this(new TriggerChildNodeFactory(triggerConfig, dBCANConfigFile, configUIService,
                complexTriggerContainer, tslConfigurations),
                configUIService,
                complexTriggerContainer,
                triggerConfig,
                new InstanceContent());
        this.triggerConfig = triggerConfig;
        // The trigger loggers of CAN send and digital out actions are built from these.
        this.triggerConfig.setTslConfigurations(tslConfigurations);
        this.triggerConfig.setGeneralConfigurations(generalConfigurations);
        // The name is the folder name combined with the package id, and is regenerated whenever
        // the current TSL logger changes.
        setDisplayName(generateNodeName(PARENT_NODE_NAME, this.triggerConfig.getPackageId()));
        this.uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setDisplayName(generateNodeName(PARENT_NODE_NAME, triggerConfig.getPackageId()));
            }
        });
        // Any change to the trigger list's membership requires the child keys to be rebuilt, since
        // keys are a snapshot of the list taken in updateKeys.
        triggerConfig.getTriggerContainer().getCTList().
                addObservableListListener(new ObservableListListener() {

                    public void listElementsAdded(ObservableList ol, int i, int i1) {
                        update();
                        // Selects the node whose lookup holds the element at the first added
                        // index, so a newly added trigger is shown right after the rebuild.
                        TriggerFolderNode.this.uiService.selectNodeByLookupContent((TriggerProperties) ol.get(i));
                    }

                    private void update() {
                        // Clears the key list and then reloads it from the current trigger list.
                        TriggerFolderNode.this.childFactory.clearALLKeys();
                        TriggerFolderNode.this.childFactory.updateKeys(TriggerFolderNode.this.triggerConfig.getTriggerContainer().getCTList());
                        TriggerFolderNode.this.childFactory.refresh();
                        validateNodes();
                    }

                    private void validateNodes() {
                        // Validation is queued on the Swing event thread, so it runs after the
                        // refresh and goes over the children present at that point.
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                for (Node node : getChildren().getNodes()) {
                                    ConfigPanelProvider panelProvider = node.getLookup().lookup(ConfigPanelProvider.class);
                                    if (panelProvider != null) {
                                        panelProvider.getConfigPanelPresenter().validateConfig();
                                    }
                                }
                            }
                        });
                    }

                    public void listElementsRemoved(ObservableList ol, int i, List list) {
                        update();
                    }

                    public void listElementReplaced(ObservableList ol, int i, Object o) {
                        update();
                    }

                    // A property change inside one trigger does not change which triggers exist,
                    // so no rebuild is needed.
                    public void listElementPropertyChanged(ObservableList ol, int i) {
                    }
                });

    }

    private TriggerFolderNode(TriggerChildNodeFactory factory,
            ConfigurationUIService uiService,
            ComplexTriggerContainer complexTriggerContainer,
            TriggerConfig triggerConfig,
            InstanceContent content) {
        // With false, the children are created synchronously from the factory rather than on a
        // background thread.
        super(PARENT_NODE_NAME, Children.create(factory, false), new AbstractLookup(content), uiService);
        this.childFactory = factory;
        this.complexTriggerContainer = complexTriggerContainer;
        // Lookup content exposes the panel provider, the trigger configuration and the reordering
        // support to callers that query this node.
        content.add(new TriggerFolderPanelProvider(complexTriggerContainer, uiService, triggerConfig));
        content.add(triggerConfig);
        content.add(new Indexing(complexTriggerContainer));
    }

    @Override
    public Action[] getActions(boolean popup) {
        final AddTriggerAction addTriggerAction = SystemAction.get(AddTriggerAction.class);
        final ImportTriggerAction importTriggerAction = new ImportTriggerAction(
                triggerConfig, uiService);

        addTriggerAction.setConfigFile(triggerConfig);
        // Import is disabled once the trigger count reaches the variant maximum; for example, with
        // a maximum of 8 and 8 triggers it is disabled, and with 7 it is enabled.
        if (this.triggerConfig.getNumTriggers() >= complexTriggerContainer.getVariantTriggerMax()) {
            importTriggerAction.setEnabled(false);
        } else {
            importTriggerAction.setEnabled(true);
        }

        return createActionArray(new Action[]{addTriggerAction, importTriggerAction},
                new Action[]{new DeleteAllTriggerAction(complexTriggerContainer)});
    }

    private class Indexing extends Index.Support {

        /**
         * The container whose list order is changed when children are reordered.
         */
        private final ComplexTriggerContainer model;

        public Indexing(ComplexTriggerContainer model) {
            this.model = model;
        }

        @Override
        public Node[] getNodes() {
            return TriggerFolderNode.this.getChildren().getNodes();
        }

        @Override
        public int getNodesCount() {
            return getNodes().length;
        }

        @Override
        public void reorder(int[] perm) {
            // The second argument is the number of fixed nodes ahead of the triggers; for example,
            // 5 children and 3 triggers give 2, the predefined-events node plus the add-trigger
            // node.
            model.reorder(perm, getNodesCount() - model.getCTList().size(), 0);
        }

    }

    private static class TriggerChildNodeFactory extends ChildFactory<UUID> {

        /**
         * Random keys make a clash with a trigger's session UUID practically impossible, and they
         * stay stable for the life of the class.
         */
        private static final UUID KEY_ADDTRIGGER = UUID.randomUUID();
        private static final UUID KEY_PREDEFINEDEVENTS = UUID.randomUUID();

        private TriggerConfig triggerConfig = null;
        private DBConfigFile dBCANConfigFile = null;
        private ConfigVariantDetails licenseFile = null;
        /**
         * The order of this list is the order of the child nodes: fixed nodes first, then triggers
         * in list order.
         */
        private final List<UUID> keys = new ArrayList<UUID>();
        private final ConfigurationUIService uiService;
        private final ComplexTriggerContainer complexTriggerContainer;
        private final List<TSLConfiguration> tslConfigurations;

        public TriggerChildNodeFactory(TriggerConfig triggerConfig,
                DBConfigFile dbcancf,
                ConfigurationUIService uiService,
                ComplexTriggerContainer container,
                List<TSLConfiguration> tslConfigurations) {
            this.triggerConfig = triggerConfig;
            this.dBCANConfigFile = dbcancf;
            // The config variant is read once here, so the license check in updateKeys uses this
            // snapshot.
            this.licenseFile = triggerConfig.getConfigVariant();
            this.uiService = uiService;
            this.complexTriggerContainer = container;
            this.tslConfigurations = tslConfigurations;
            // Fills the keys up front so the first createKeys call already returns the complete
            // set.
            updateKeys(triggerConfig.getTriggerContainer().getCTList());
        }

        @Override
        protected boolean createKeys(List<UUID> keyList) {
            // Returning true reports that all keys were supplied in one pass.
            keyList.addAll(keys);
            return true;
        }

        @Override
        protected Node createNodeForKey(UUID key) {
            Node result = null;

            // The two fixed keys get their dedicated nodes; any other key is taken as a trigger
            // session UUID and looked up in the trigger container.
            if (key.equals(KEY_PREDEFINEDEVENTS)) {
                result = new PredefinedEventChildNode(triggerConfig, dBCANConfigFile, uiService);
            } else if (key.equals(KEY_ADDTRIGGER)) {
                result = new AddNewTriggerNode(triggerConfig);
            } else {
                result = new TriggerChildNode(
                        triggerConfig.getTriggerContainer().getTrigger(key),
                        triggerConfig, dBCANConfigFile,
                        uiService, complexTriggerContainer);
            }

            return result;
        }

        public final void updateKeys(List<TriggerProperties> triggerKeys) {
            keys.clear();
            // The predefined-events node appears only when the variant is present and the trigger
            // license is active.
            if (licenseFile != null && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)) {
                keys.add(KEY_PREDEFINEDEVENTS);
            }
            keys.add(KEY_ADDTRIGGER);

            for (int i = 0; i < triggerKeys.size(); i++) {
                // Each trigger is keyed by its session UUID, which createNodeForKey uses to find
                // it again.
                keys.add(triggerKeys.get(i).getSessionUuid());
            }
        }

        public void clearALLKeys() {
            keys.clear();
        }

        public void refresh() {
            // Passing true asks for the keys to be recomputed at once instead of lazily.
            super.refresh(true);
        }
    }
}
