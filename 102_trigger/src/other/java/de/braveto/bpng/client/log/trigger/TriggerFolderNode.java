/*
 * Shows the trigger folder in the configuration tree, with its children produced by a nested
 * ChildFactory keyed by integers. Two reserved keys at the top of the int range stand for the
 * predefined-events node, shown only with an active trigger license, and the add-trigger node.
 * Every other key is a trigger index. The folder listens to the container's observable trigger
 * list and rebuilds the keys and refreshes on additions, removals and replacements, then selects a
 * newly added trigger. It also regenerates its display name whenever the current logger list
 * changes.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;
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
import org.openide.util.Lookup;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class TriggerFolderNode extends ActivatableFolderNode
{
    private static final Logger LOG = Logger.getLogger(TriggerFolderNode.class.getName());

    private static final String parentNodeName = "Trigger";
    private TriggerConfig triggerConfig;
    private final ComplexTriggerContainer complexTriggerContainer;

    /**
     * Keys are cached in the keys list and handed out by createKeys, so updateKeys must run before
     * a refresh for changes to appear.
     */
    private static class TriggerChildNodeFactory extends ChildFactory<Integer>
    {
        private TriggerConfig triggerConfig = null;
        private DBCANConfigFile dBCANConfigFile = null;
        private ConfigVariantProvider licenseFile = null;
        private final List<Integer> keys = new ArrayList<Integer>();
        /**
         * Trigger indices must stay below these two values, because createNodeForKey checks the
         * reserved keys before treating a key as a trigger index.
         */
        private static final int KEY_PREDEFINEDEVENTS = Integer.MAX_VALUE - 1;
        private static final int KEY_ADDTRIGGER = Integer.MAX_VALUE;
        private final ConfigurationUIService uiService;
        private final ComplexTriggerContainer complexTriggerContainer;

        public TriggerChildNodeFactory(TriggerConfig triggerConfig,
            DBCANConfigFile dbcancf, ConfigurationUIService uiService,
            ComplexTriggerContainer container)
        {
            this.triggerConfig = triggerConfig;
            dBCANConfigFile = dbcancf;
            licenseFile = triggerConfig.getConfigVariant();
            this.uiService = uiService;
            complexTriggerContainer = container;
            // Keys are filled here so that the first createKeys call already has content.
            updateKeys(triggerConfig.getTriggerContainer().getCTList());
        }


        public void refresh()
        {
            this.refresh(true);
        }


        @Override
        protected boolean createKeys(List<Integer> keyList)
        {
            // Returning true tells the ChildFactory the key list is complete in one pass.
            keyList.addAll(keys);
            return true;
        }


        @Override
        protected Node createNodeForKey(Integer key)
        {
            Node result;
            // The boxed key is unboxed for the comparison with the int constant, so this compares
            // values, not references.
            if (key == KEY_PREDEFINEDEVENTS)
            {
                result = new PredefinedEventChildNode(triggerConfig, dBCANConfigFile, uiService);
            }
            else if (key == KEY_ADDTRIGGER)
            {
                result = new AddNewTriggerNode(KEY_ADDTRIGGER, triggerConfig);
            }
            else
            {
                // A key that is not reserved is looked up as a trigger index in the container, and
                // the result is cast to TriggerProperties.
                result = new TriggerChildNode(
                    (TriggerProperties)triggerConfig.getTriggerContainer().getTrigger(key),
                    triggerConfig, dBCANConfigFile, uiService, complexTriggerContainer);
            }
            return result;
        }


        /**
         * Order is predefined events (only with a license), then add-trigger, then triggers in
         * list order. For example, with a license and triggers of index 4 and 7, the keys are
         * [MAX-1, MAX, 4, 7]. A null config variant yields no predefined-events key.
         */
        public final void updateKeys(List<TriggerProperties> triggerKeys)
        {
            keys.clear();
            if (licenseFile != null && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER))
            {
                keys.add(KEY_PREDEFINEDEVENTS);
            }
            keys.add(KEY_ADDTRIGGER);

            for (int i = 0; i < triggerKeys.size(); i++)
            {
                keys.add(triggerKeys.get(i).
                    getIndex());
            }
        }


        public void clearALLKeys()
        {
            keys.clear();
        }
    }

    private TriggerChildNodeFactory childFactory = null;

    private final ConfigurationUIService uiService;

    public TriggerFolderNode(TriggerConfig triggerConfig, DBCANConfigFile dBCANConfigFile,
                             ConfigurationUIService uiService, ComplexTriggerContainer complexTriggerContainer)
    {
        // The field is assigned after this(...), which must come first; the private constructor
        // does not set it, so nothing it triggers may read triggerConfig.
        this(new TriggerChildNodeFactory(triggerConfig, dBCANConfigFile, uiService, complexTriggerContainer),uiService, complexTriggerContainer, triggerConfig);
        this.triggerConfig = triggerConfig;
        setDisplayName(generateNodeName(parentNodeName, this.triggerConfig.getPackageId()));
        CurrentTslLoggerListInterface currentTslLoggerListInterface= Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        currentTslLoggerListInterface.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Recomputes the name from the package ID each time the logger list reports a
                // change.
                TriggerFolderNode.this.setDisplayName(generateNodeName(parentNodeName, TriggerFolderNode.this.triggerConfig.getPackageId()));
            }//end stateChanged
        });
        
        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList list, int startIndex, int endIndex) {
                update();
                // After the rebuild, the node whose lookup holds the first added trigger is
                // selected.
                uiService.selectNodeByLookupContent((TriggerProperties) list.get(startIndex));
            }


            private void update(){
              childFactory.clearALLKeys();
              childFactory.updateKeys(triggerConfig.getTriggerContainer().getCTList());
              // Refreshing immediately makes the ChildFactory fetch the new keys and recreate
              // child nodes.
              childFactory.refresh();
            }


            @Override
            public void listElementsRemoved(ObservableList list, int index, List removed) {
                update();
            }


            @Override
            public void listElementReplaced(ObservableList list, int index, Object oldValue) {
                 update();
            }


            // Element property changes are ignored here; a trigger's name change is picked up by
            // TriggerChildNode's own listener.
            @Override
            public void listElementPropertyChanged(ObservableList list, int index) {
               
            }
        });
    }


    private TriggerFolderNode(TriggerChildNodeFactory nodeFactory, ConfigurationUIService uiService,
        ComplexTriggerContainer complexTriggerContainer, TriggerConfig triggerConfig)
    {
        // Children are created synchronously, and the folder's lookup holds a single panel
        // provider for the folder page.
        super(parentNodeName,
              Children.create(nodeFactory, false),
              Lookups.singleton(new TriggerFolderPanelProvider(complexTriggerContainer, uiService, triggerConfig)), complexTriggerContainer.getCTList());
              childFactory = nodeFactory;
              this.complexTriggerContainer = complexTriggerContainer;
              this.uiService = uiService;
              
    }


    @Override
    public Action[] getActions(boolean popup)
    {
        AddTriggerAction addTriggerAction = SystemAction.get(AddTriggerAction.class);
        // The import action is a new instance per menu, while the add action is a shared instance
        // that must be bound to this config on each call.
        ImportTriggerAction importTriggerAction = new ImportTriggerAction(triggerConfig);
        addTriggerAction.setConfigFile(triggerConfig);

        // Import is disabled once the trigger count reaches the container's total for this config
        // variant; the limit comes from the container, not from the config.
        if(triggerConfig.getNumTriggers() >= complexTriggerContainer.getTotalTriggerCount(triggerConfig.getConfigVariant()))
          importTriggerAction.setEnabled(false);
        else
          importTriggerAction.setEnabled(true);

        return createActionArray(
            new Action[]
            {
                addTriggerAction,
                importTriggerAction
            },
            new Action[]
            {
                new DeleteAllTriggerAction(complexTriggerContainer),

            });
    }
}
