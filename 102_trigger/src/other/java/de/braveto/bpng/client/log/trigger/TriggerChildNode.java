/*
 * Provides the tree node for one trigger, whose editing panel is built from the same trigger
 * properties, trigger config, CAN database config, UI service and complex trigger container. A
 * listener on the properties keeps the node's display name in step with the trigger's "name"
 * property. The context menu is rebuilt on every request, so it reflects the trigger's current
 * active flag and the current trigger count.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

public class TriggerChildNode extends ActivatableItemNode<TriggerProperties>
{

    private TriggerProperties triggerProperties = null;
    private TriggerConfig configFile = null;
    private final ComplexTriggerContainer complexTriggerContainer;


    /**
     * The public constructor delegates so that the panel provider can be built inline and handed
     * to the superclass constructor, which must run first.
     */
    public TriggerChildNode(TriggerProperties prop, TriggerConfig configFile,
        DBCANConfigFile dbcancf, ConfigurationUIService uiService, ComplexTriggerContainer complexTriggerContainer)
    {
        this(prop, configFile,
            new TriggerPanelProvider(prop, configFile, dbcancf, uiService, complexTriggerContainer),
            complexTriggerContainer);
    }

    private TriggerChildNode(TriggerProperties prop, TriggerConfig triggerConfig, TriggerPanelProvider panelProvider,
        ComplexTriggerContainer complexTriggerContainer)
    {
        super(prop, panelProvider);
        configFile = triggerConfig;
        this.triggerProperties = prop;
        this.complexTriggerContainer = complexTriggerContainer;

        triggerProperties.
            addPropertyChangeListener(new PropertyChangeListener() {


            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                      // Only "name" changes matter here; the new value is cast to String, so a
                      // non-string value for that property would fail.
                      if(evt.getPropertyName().equals("name"))
                        {
                            setDisplayName((String)evt.getNewValue());
                        }
            }
        });
    }


    public TriggerProperties getTriggerProperties()
    {
        return triggerProperties;
    }


    @Override
    public Action[] getActions(boolean popup)
    {
        // Chosen on each call: an active trigger offers the deactivate action and an inactive one
        // offers the activate action.
        Class<? extends SystemAction> activateTriggerAction = triggerProperties.isActive() ?
            DeactivateTriggerAction.class : ActivateTriggerAction.class;

    // SystemAction.get hands out shared instances, so the trigger and container must be bound to
    // them again every time the menu is built for a particular node.
    DeleteSingleTriggerAction deleteTriggerAction =  SystemAction.get(DeleteSingleTriggerAction.class);
    DuplicateTriggerAction duplicateTriggerAction = SystemAction.get(DuplicateTriggerAction.class);
    deleteTriggerAction.setComplexTriggerContainer(complexTriggerContainer, triggerProperties);
    duplicateTriggerAction.setTriggerProperty(complexTriggerContainer, triggerProperties);

    // Duplication is disabled once capacity is reached, for example with 16 triggers out of 16
    // allowed; at 15 of 16 it is enabled.
    if (configFile.getNumTriggers() >= configFile.getTotalNumTriggers())
       {
        duplicateTriggerAction.setEnabled(false);
       }
    else
            duplicateTriggerAction.setEnabled(true);




        // The null entry becomes a separator between duplicate and delete in the popup menu.
        return new Action[]{
            SystemAction.get(activateTriggerAction),

            duplicateTriggerAction,
            null,
           deleteTriggerAction,
        };
    }


}
