/*
 * Builds the "Trigger" folder in the configuration tree, whose children are an optional
 * predefined-events node, an add-trigger node and one node per trigger. The public constructor
 * creates a TriggerChildNodeFactory and hands that same instance to the private constructor, which
 * wraps it in Children and keeps it in childFactory. Listeners registered afterwards rebuild the
 * factory's key list from the trigger list whenever it changes, and refresh the display name when
 * the current TSL logger changes. getActions enables import only while the configured trigger
 * count is below the container's total.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.trigger.predefined.PredefinedEventChildNode;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class TriggerFolderNode extends ActivatableFolderNode {

    private static final Logger LOG = Logger.getLogger(TriggerFolderNode.class.getName());
    private static final String parentNodeName = "Trigger";
    private TriggerConfig triggerConfig;
    private final ComplexTriggerContainer complexTriggerContainer;
    private TriggerChildNodeFactory childFactory = null;

    public TriggerFolderNode(TriggerConfig triggerConfig, DBConfigFile dBCANConfigFile, ConfigurationUIService configUIService, 
            ComplexTriggerContainer complexTriggerContainer) {
        // Delegating through this(...) lets the factory exist before super() runs, so the Children
        // and the childFactory field share one instance; triggerConfig is only assigned after this
        // call returns.
        this(new TriggerChildNodeFactory(triggerConfig, dBCANConfigFile, configUIService, complexTriggerContainer), 
                configUIService, complexTriggerContainer, triggerConfig);
        this.triggerConfig = triggerConfig;
        setDisplayName(generateNodeName(parentNodeName, this.triggerConfig.getPackageId()));
        // The label includes the package id, so it is regenerated from triggerConfig whenever the
        // service reports a logger change.
        this.uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                setDisplayName(generateNodeName(parentNodeName, triggerConfig.getPackageId()));
            }
        });

        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                update();
                // ol.get(i) is the first added element, so after a bulk insert only that one is
                // selected; the refresh must run first so its node exists.
                uiService.selectNodeByLookupContent((TriggerProperties) ol.get(i));
            }

            private void update() {
                // Rebuilds keys from the whole list rather than patching at index i, so sentinel
                // keys keep their leading position.
                childFactory.clearALLKeys();
                childFactory.updateKeys(triggerConfig.getTriggerContainer().getCTList());
                childFactory.refresh();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                update();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object e) {
                update();
            }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
    }

    private TriggerFolderNode(TriggerChildNodeFactory factory, ConfigurationUIService uiService, 
            ComplexTriggerContainer complexTriggerContainer, TriggerConfig triggerConfig) {
        super(parentNodeName, Children.create(factory, false), 
                Lookups.fixed(new TriggerFolderPanelProvider(complexTriggerContainer, uiService, triggerConfig), triggerConfig), uiService);
        this.childFactory = factory;
        this.complexTriggerContainer = complexTriggerContainer;
    }

    @Override
    public Action[] getActions(boolean popup) {
        Action addTriggerAction = SystemAction.get(AddTriggerAction.class);
        // A new ImportTriggerAction is built on each call so its enabled state reflects the counts
        // at menu time.
        Action importTriggerAction = new ImportTriggerAction(triggerConfig, uiService);
        ((AddTriggerAction) addTriggerAction).setConfigFile(triggerConfig);
        // Import is disabled once the limit is reached, e.g. 8 configured triggers against a total
        // count of 8 gives false.
        if (triggerConfig.getNumTriggers() >= complexTriggerContainer.getTotalTriggerCount()) {
            importTriggerAction.setEnabled(false);
        } else {
            importTriggerAction.setEnabled(true);
        }

        return createActionArray(new Action[]{addTriggerAction, importTriggerAction}, new Action[]{new DeleteAllTriggerAction(complexTriggerContainer)});
    }

    private static class TriggerChildNodeFactory extends ChildFactory<Integer> {

        private TriggerConfig triggerConfig = null;
        private DBConfigFile dBCANConfigFile = null;
        /**
         * Sentinel keys sit at the top of the int range so they stay apart from trigger indices;
         * createNodeForKey tests them before treating a key as an index.
         */
        private static final int KEY_ADDTRIGGER = Integer.MAX_VALUE;
        private static final int KEY_PREDEFINEDEVENTS = Integer.MAX_VALUE - 1;
        private ConfigVariantDetails licenseFile = null;
        private final List<Integer> keys = new ArrayList<>();
        private final ConfigurationUIService uiService;
        private final ComplexTriggerContainer complexTriggerContainer;

        public TriggerChildNodeFactory(TriggerConfig triggerConfig, DBConfigFile dbcancf, ConfigurationUIService uiService, ComplexTriggerContainer triggerContainer) {
            this.triggerConfig = triggerConfig;
            this.dBCANConfigFile = dbcancf;
            this.licenseFile = triggerConfig.getConfigVariant();
            this.uiService = uiService;
            this.complexTriggerContainer = triggerContainer;
            updateKeys(triggerConfig.getTriggerContainer().getCTList());
        }

        public void refresh() {
            // Passing true asks ChildFactory to recompute keys immediately rather than lazily.
            super.refresh(true);
        }

        @Override
        protected boolean createKeys(List<Integer> lst) {
            // Copies the prepared keys; returning true tells ChildFactory the key list is complete
            // in one pass.
            lst.addAll(keys);
            return true;
        }

        @Override
        protected Node createNodeForKey(Integer key) {
            Node result;
            // The Integer key is unboxed for these comparisons, so value equality with the
            // sentinels is used, not identity.
            if (key == KEY_PREDEFINEDEVENTS) {
                result = new PredefinedEventChildNode(triggerConfig, dBCANConfigFile, uiService);
            } else if (key == KEY_ADDTRIGGER) {
                result = new AddNewTriggerNode(key, triggerConfig);
            } else {
                // Any other key is a trigger index, resolved back to its TriggerProperties through
                // the trigger container.
                TriggerProperties prop = (TriggerProperties) triggerConfig.getTriggerContainer().getTrigger(key);
                result = new TriggerChildNode(prop, triggerConfig, dBCANConfigFile, uiService, complexTriggerContainer);
            }
            return result;
        }

        /**
         * Resulting order is predefined events (only with an active trigger license), then the add
         * node, then trigger indices in list order; e.g. a licensed config with triggers 0 and 3
         * yields [MAX-1, MAX, 0, 3].
         */
        public final void updateKeys(List<TriggerProperties> triggerKeys) {
            keys.clear();
            if (licenseFile != null && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)) {
                keys.add(KEY_PREDEFINEDEVENTS);
            }
            keys.add(KEY_ADDTRIGGER);

            for (int i = 0; i < triggerKeys.size(); i++) {
                keys.add(triggerKeys.get(i).getIndex());
            }
        }

        public void clearALLKeys() {
            keys.clear();
        }
    }
}
