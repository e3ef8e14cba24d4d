/*
 * An action labelled from the package bundle that turns on every Channel in the configuration.
 * Each time it fires, it builds a ConfigUIModel over the given panel container and calls
 * setActive(true) on each Channel that the model's lookup returns.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class ChannelsActivateAction extends AbstractAction {

    private final ConfigNodePanelContainer configNodePanelContainer;

    public ChannelsActivateAction(ConfigNodePanelContainer configNodePanelContainer) {
        super(NbBundle.getMessage(ChannelsActivateAction.class, "ChannelsActivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ConfigUIModel model = new ConfigUIModel(configNodePanelContainer);
        for (Channel channel : model.lookupAll(Channel.class)) {
            channel.setActive(true);
        }
    }
}
