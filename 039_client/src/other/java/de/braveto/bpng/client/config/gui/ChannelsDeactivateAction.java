/*
 * An action labelled from the package bundle that turns off every Channel. Each time it fires, it
 * wraps the given panel container in a new ConfigUIModel and calls setActive(false) on every
 * Channel that the model's lookup returns.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class ChannelsDeactivateAction extends AbstractAction {

    private final ConfigNodePanelContainer configNodePanelContainer;

    public ChannelsDeactivateAction(ConfigNodePanelContainer configNodePanelContainer) {
        super(NbBundle.getMessage(ChannelsDeactivateAction.class, "ChannelsDeactivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ConfigUIModel model = new ConfigUIModel(configNodePanelContainer);
        for (Channel channel : model.lookupAll(Channel.class)) {
            channel.setActive(false);
        }
    }
}
