/*
 * A Swing action that builds a ConfigUIModel over the container's config nodes and iterates over
 * every Trigger looked up in that model.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class DeleteAllTriggerAction extends AbstractAction {

    private final ConfigNodePanelContainer configNodePanelContainer;

    public DeleteAllTriggerAction(ConfigNodePanelContainer configNodePanelContainer) {
        // The label is read from the resource bundle in the package of ChannelsDeactivateAction,
        // under the TriggerDeleteAction.text key.
        super(NbBundle.getMessage(ChannelsDeactivateAction.class, "TriggerDeleteAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ConfigUIModel uiModel = new ConfigUIModel(configNodePanelContainer);
        for (Trigger trigger : uiModel.lookupAll(Trigger.class)) {
        }
    }
}
