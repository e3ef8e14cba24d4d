/*
 * Represents one trigger as an activatable tree node, whose editing panel comes from a
 * TriggerPanelProvider built from the trigger, configuration, database configuration, UI service
 * and container. The display name is set at construction and refreshed when the trigger reports a
 * change to its name, index or active property. The context menu offers activate or deactivate
 * depending on the current state, then duplicate, a separator and delete. The shared delete and
 * duplicate actions are re-pointed at this trigger each time the menu is built, and duplicate is
 * disabled once the variant limit is reached.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

/**
 * Class representing a node from "Log triggers" function element.
 */
public final class TriggerChildNode extends ActivatableItemNode<TriggerProperties> {

    /**
     * Reference to TriggerProperties object representing a Log trigger
     */
    private TriggerProperties triggerProperties = null;
    /**
     * Instance of TriggerConfig object.
     */
    private TriggerConfig configFile = null;
    /**
     * Passed to the panel provider and to the delete and duplicate actions.
     */
    private final ComplexTriggerContainer complexTriggerContainer;

    /**
     * Default Constructor for creating instance of TriggerChildNode.
     *
     * @param prop instance of TriggerProperties
     * @param configFile object of type TriggerConfig.
     * @param dbcancf object of type DBConfigFile
     */
    public TriggerChildNode(final TriggerProperties prop, final TriggerConfig configFile,
            final DBConfigFile dbcancf, ConfigurationUIService uiService,
            ComplexTriggerContainer complexTriggerContainer) {
        // The panel provider is built here so the private constructor can pass it to super, which
        // must be its first statement.
        this(prop, configFile,
                new TriggerPanelProvider(prop, configFile, dbcancf, uiService, complexTriggerContainer),
                complexTriggerContainer, uiService);
    }

    private TriggerChildNode(final TriggerProperties prop, TriggerConfig triggerConfig,
            final TriggerPanelProvider panelProvider, ComplexTriggerContainer complexTriggerContainer,
            ConfigurationUIService uiService) {
        super(prop, panelProvider, uiService);
        this.configFile = triggerConfig;
        this.triggerProperties = prop;
        this.complexTriggerContainer = complexTriggerContainer;

        // Sets the initial name; the listener below only handles later changes.
        setNodeDisplayName();

        triggerProperties.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only these three properties affect the displayed name; all others are ignored.
                switch (evt.getPropertyName()) {
                    case "name":
                    case "index":
                    case "active":
                        setNodeDisplayName();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public TriggerProperties getTriggerProperties() {
        return triggerProperties;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Chosen on every call, so the menu always offers the opposite of the current active
        // state.
        Class<? extends SystemAction> activateTriggerAction
                = triggerProperties.isActive() ? DeactivateTriggerAction.class : ActivateTriggerAction.class;
        DeleteSingleTriggerAction deleteTriggerAction
                = (DeleteSingleTriggerAction) SystemAction.get(DeleteSingleTriggerAction.class);
        DuplicateTriggerAction duplicateTriggerAction
                = (DuplicateTriggerAction) SystemAction.get(DuplicateTriggerAction.class);

        // Both actions are shared instances, so they act on the trigger whose menu was built most
        // recently.
        deleteTriggerAction.setComplexTriggerContainer(complexTriggerContainer, triggerProperties);
        duplicateTriggerAction.setTriggerProperty(complexTriggerContainer, triggerProperties);
        // With a limit of 20, duplicate is enabled at 19 triggers and disabled at 20 or more.
        if (configFile.getNumTriggers() >= configFile.getVariantTriggerMax()) {
            duplicateTriggerAction.setEnabled(false);
        } else {
            duplicateTriggerAction.setEnabled(true);
        }

        // The null entry is rendered as a menu separator between duplicate and delete.
        return new Action[]{
            (SystemAction.get(activateTriggerAction)),
            duplicateTriggerAction,
            null,
            deleteTriggerAction,};
    }

    @Override
    public boolean canCut() {
        // Permits cutting this node.
        return true;
    }
}
