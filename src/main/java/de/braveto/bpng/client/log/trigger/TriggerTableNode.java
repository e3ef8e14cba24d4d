/*
 * Presents one trigger as a row node in a NetBeans table view, with columns for active state,
 * trigger mode, event and action built in createSheet. The constructor keeps the display name in
 * step with the trigger by listening for name, active and index changes. getActions fetches the
 * context-menu actions and configures them with this node's container, config and explorer manager
 * each time a menu is requested. It enables duplicate only while the trigger count is below the
 * variant's maximum.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.emactions.ExplorerManagerAction;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.ctevent.CTActiveProperty;
import de.braveto.bpng.client.log.ctevent.CTEventProperty;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

/**
 * Node class used to show properties of a trigger in the table view.
 */
public class TriggerTableNode extends ActivatableItemNode<TriggerProperties> {

    /**
     * The trigger shown in this row; it is handed to the superclass and to every column property,
     * so all columns read the same object.
     */
    private final TriggerProperties trigProperties;
    private final ExplorerManager explorerManager;
    /**
     * Passed to the delete and duplicate actions each time the menu is built.
     */
    private final ComplexTriggerContainer complexTriggerContainer;
    /**
     * Supplies the current trigger count and the variant maximum that gate duplication, and is
     * handed to the export action.
     */
    private final TriggerConfig triggerConfig;

    /**
     * Constructor.
     *
     * @param prop                     Trigger properties object.
     * @param complexTriggerContainer  ComplexTriggerContainer
     * @param explorerManager the explorer manager to invoke actions on.
     * @param uiService UI service.
     * @param triggerConfig TriggerConfig
     */
    public TriggerTableNode(final TriggerProperties prop, final ComplexTriggerContainer complexTriggerContainer,
            final ExplorerManager explorerManager, final ConfigurationUIService uiService,
            final TriggerConfig triggerConfig) {
        super(prop, uiService);
        this.trigProperties = prop;
        this.explorerManager = explorerManager;
        this.complexTriggerContainer = complexTriggerContainer;
        this.triggerConfig = triggerConfig;
        setNodeDisplayName();
        // Only name, active and index changes rebuild the display name; all other property events
        // fall through the empty default and are ignored.
        trigProperties.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                switch (evt.getPropertyName()) {
                    case "name":
                        setNodeDisplayName();
                        break;
                    case "active":
                        setNodeDisplayName();
                        break;
                    case "index":
                        setNodeDisplayName();
                        break;
                    default:
                }
            }
        });
    }

	@Override
	public Action getPreferredAction() {
		// The default action goes to this trigger's node using the inherited UI service.
		return new GoToNodeAction(uiService, trigProperties);
	}
	
	  /**
     * Creates the property sheet to show all Trigger Properties.
     *
     * @return Sheet the sheet used to display the properties.
     */
    @Override
    protected Sheet createSheet() {
        final Sheet sheet = new Sheet();
        final Sheet.Set set = new Sheet.Set();

        // Each column uses the same bundle key for its display name and its short description, so
        // the tooltip repeats the column title; columns appear in the order they are put.
        set.put(new CTActiveProperty(trigProperties, NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnActive.name"), // NOI18N
                NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnActive.name")));

        set.put(new TriggerTriggerModeProperty(trigProperties, NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnTriggerMode.name"), // NOI18N
                NbBundle.getMessage(TriggerFolderPanelProvider.class,
                        "TriggerFolderPanelProvider.outlineView.columnTriggerMode.name"))); // NOI18N

        set.put(new CTEventProperty(trigProperties, NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnEvent.name"), // NOI18N
                NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnEvent.name")));

        set.put(new TriggerActionProperty(trigProperties, NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnAction.name"), // NOI18N
                NbBundle.getMessage(TriggerFolderPanelProvider.class,
                "TriggerFolderPanelProvider.outlineView.columnAction.name")));

        sheet.put(set);

        return sheet;
    }

    /**
     * Returns actions needed for deleting and creating triggers.
     *
     * @param popup boolean
     * @return Action[] Array with all actions
     */
    @Override
    public Action[] getActions(final boolean popup) {

    	// The actions are fetched and reconfigured on every call, so each menu reflects this
    	// node's container, config and the current selection.
    	ActivateIndividualTriggerAction activate = ExplorerManagerAction.get(ActivateIndividualTriggerAction.class, explorerManager);
		DeactivateIndividualTriggerAction deactivate = ExplorerManagerAction.get(DeactivateIndividualTriggerAction.class, explorerManager);
        DeleteIndividualTriggerAction delete = ExplorerManagerAction.get(DeleteIndividualTriggerAction.class, explorerManager);
        DuplicateIndividualTriggerAction duplicate = ExplorerManagerAction.get(DuplicateIndividualTriggerAction.class, explorerManager);
        ExportIndividualTriggerAction export = (ExportIndividualTriggerAction) SystemAction.get(ExportIndividualTriggerAction.class);

        delete.setComplexTriggerContainer(this.complexTriggerContainer);
        duplicate.setComplexTriggerContainer(this.complexTriggerContainer);

        // SystemAction.get returns a shared instance, so its explorer manager, config and UI
        // service are overwritten with this node's values whenever a menu is built.
        export.setExplorerManager(this.explorerManager);
        export.setConfigFile(triggerConfig);
        export.setConfigurationUIService(this.uiService);
        // enables the export action when there is a selection
        if (this.explorerManager.getSelectedNodes() == null) {
            export.setEnabled(false);
        } else {
            export.setEnabled(true);
        }
        
        // activate or disable the duplicate action
        if (this.triggerConfig.getNumTriggers() >= this.triggerConfig.getVariantTriggerMax()) {
            duplicate.setEnabled(false);
        } else {
            duplicate.setEnabled(true);
        }
        
    	// The null entries become separators in the popup, splitting export and duplicate from
    	// delete and from the activate and deactivate pair.
    	return new Action[]{export, duplicate, null, delete, null, activate, deactivate};
    }
}
