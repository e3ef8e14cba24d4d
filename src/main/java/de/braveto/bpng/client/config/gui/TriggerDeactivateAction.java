/*
 * Swing action that sets every Trigger reachable through a ConfigUIModel built over the given
 * panel container to inactive, with its label read from this package's bundle.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.model.Trigger;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

/**
 * Action: Deactivates the trigger
 * 
 */
class TriggerDeactivateAction extends AbstractAction
{

    private final ConfigNodePanelContainer configNodePanelContainer;


    public TriggerDeactivateAction(
            ConfigNodePanelContainer configNodePanelContainer )
    {
        super( NbBundle.getMessage( ChannelsDeactivateAction.class,
                "TriggerDeactivateAction.text" ) );

        this.configNodePanelContainer = configNodePanelContainer;
    }


    @Override
    public void actionPerformed( ActionEvent ae )
    {
        ConfigUIModel uiModel = new ConfigUIModel(
                this.configNodePanelContainer );

        // A fresh model is built on each invocation, so the triggers reached are those the
        // container exposes at that moment; if none are found, nothing changes.
        for ( Trigger trigger : uiModel.lookupAll( Trigger.class ) )
        {
            trigger.setActive( false );
        }
    }
}
