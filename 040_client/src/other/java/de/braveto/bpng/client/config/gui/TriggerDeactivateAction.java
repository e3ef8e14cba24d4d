/*
 * An action that switches off every Trigger found through a ConfigUIModel built over the given
 * panel container; if the lookup finds no triggers, nothing changes.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class TriggerDeactivateAction extends AbstractAction
{

    private final ConfigNodePanelContainer configNodePanelContainer;

    public TriggerDeactivateAction(final ConfigNodePanelContainer configNodePanelContainer)
    {
        // The label key is read from the bundle of ChannelsDeactivateAction's package, which is
        // this package, since that class is used without an import.
        super(NbBundle.getMessage(ChannelsDeactivateAction.class, "TriggerDeactivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    @Override
    public void actionPerformed(final ActionEvent ae)
    {
        final ConfigUIModel uiModel = new ConfigUIModel(this.configNodePanelContainer);
        for (final Trigger trigger : uiModel.lookupAll(Trigger.class))
        {
            trigger.setActive(false);
        }
    }
}
