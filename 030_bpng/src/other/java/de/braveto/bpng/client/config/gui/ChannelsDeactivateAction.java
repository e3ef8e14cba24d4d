/*
 * Swing action that switches every LoggingChannel off. On each event it builds a new ConfigUIModel
 * from the stored ConfigNodePanelContainer and calls setActive(false) on each channel that
 * lookupAll returns. Its label comes from the bundle key ChannelsDeactivateAction.text.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.model.LoggingChannel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class ChannelsDeactivateAction extends AbstractAction {

    private final ConfigNodePanelContainer configNodePanelContainer;
    
    /**
     * The container is kept so that a model can be built from it on each action event.
     */
    public ChannelsDeactivateAction(ConfigNodePanelContainer configNodePanelContainer) {
        super(NbBundle.getMessage(ChannelsDeactivateAction.class, "ChannelsDeactivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ConfigUIModel model = new ConfigUIModel(configNodePanelContainer);
        for (LoggingChannel channel : model.lookupAll(LoggingChannel.class)) {
            channel.setActive(false);
        }
    }
}
