/*
 * Represents one trigger as a node in the configuration tree, built on ActivatableItemNode with an
 * editor panel provider made from the same trigger properties, config and container. A property
 * listener keeps the node's display name in step with the trigger's name. The popup menu offers
 * activate or deactivate, duplicate and delete, and the duplicate and delete actions are pointed
 * at this trigger and its container each time the menu is built.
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

public class TriggerChildNode extends ActivatableItemNode<TriggerProperties> {

    private TriggerProperties triggerProperties = null;
    private TriggerConfig configFile = null;
    private final ComplexTriggerContainer<TriggerProperties> complexTriggerContainer;

    public TriggerChildNode(
            final TriggerProperties prop,
            final TriggerConfig configFile,
            final DBConfigFile dbcancf,
            final ConfigurationUIService uiService,
            ComplexTriggerContainer<TriggerProperties> complexTriggerContainer) {

        // The panel provider is built in the argument list because it must reach the super
        // constructor, and a constructor call has to be the first statement.
        this(prop, configFile, new TriggerPanelProvider(prop, configFile, dbcancf, uiService, complexTriggerContainer), complexTriggerContainer, uiService);
    }

    private TriggerChildNode(final TriggerProperties prop, final TriggerConfig triggerConfig, final TriggerPanelProvider panelProvider, ComplexTriggerContainer<TriggerProperties> complexTriggerContainer, final ConfigurationUIService uiService) {

        super(prop, panelProvider, uiService);
        this.configFile = triggerConfig;
        this.triggerProperties = prop;
        this.complexTriggerContainer = complexTriggerContainer;

        triggerProperties.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only a "name" change renames the node; the new label comes from the properties'
                // toString, not from the event's value.
                if (evt.getPropertyName().equals("name")) {
                    setDisplayName(triggerProperties.toString());
                }
            }
        });
    }

    public TriggerProperties getTriggerProperties() {
        return triggerProperties;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The menu offers the opposite of the trigger's current state: deactivate when it is
        // active, activate when it is not.
        Class<? extends SystemAction> activateTriggerAction = triggerProperties.isActive() ? DeactivateTriggerAction.class : ActivateTriggerAction.class;
        // SystemAction.get hands out one shared instance per class, so the setters below retarget
        // the same action objects each time any node builds its menu.
        DeleteSingleTriggerAction deleteTriggerAction = (DeleteSingleTriggerAction) SystemAction.get(DeleteSingleTriggerAction.class);
        DuplicateTriggerAction duplicateTriggerAction = (DuplicateTriggerAction) SystemAction.get(DuplicateTriggerAction.class);

        deleteTriggerAction.setComplexTriggerContainer(complexTriggerContainer, triggerProperties);
        duplicateTriggerAction.setTriggerProperty(complexTriggerContainer, triggerProperties);

        // Duplication is disabled once the count reaches the container's total; for example, with
        // a total of 50, 50 triggers disable it and 49 allow it.
        if (configFile.getNumTriggers() >= configFile.getTotalNumTriggers()) {
            duplicateTriggerAction.setEnabled(false);
        } else {
            duplicateTriggerAction.setEnabled(true);
        }

        // The null entry is drawn as a separator between duplicate and delete.
        return new Action[]{
            SystemAction.get(activateTriggerAction),
            duplicateTriggerAction,
            null,
            deleteTriggerAction,};
    }
}
