/*
 * Swing action, labelled from the NetBeans message bundle, that switches off every LoggingChannel
 * returned by lookupAll on a ConfigUIModel built over the panel container given at construction.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggingChannel;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

/**
 * Deactivate all configured channels action
 */
@NbBundle.Messages({"ChannelsDeactivateAction.text=Deactivate all channels"})
class ChannelsDeactivateAction extends AbstractAction {
    // Container the model is created from on each click; it is kept for as long as the action
    // exists.
    private final ConfigNodePanelContainer configNodePanelContainer;

    /**
     * Constructor
     */
    public ChannelsDeactivateAction(ConfigNodePanelContainer configNodePanelContainer) {
        super(NbBundle.getMessage(ChannelsDeactivateAction.class, "ChannelsDeactivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    /**
     * Deactivates all defined channels
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        ConfigUIModel model = new ConfigUIModel(configNodePanelContainer);
        Collection<? extends LoggingChannel> channels = model.lookupAll(LoggingChannel.class);
        for (LoggingChannel channel : channels) {
            // Each channel is set inactive in turn; an empty lookup result leaves everything
            // unchanged and raises no error.
            channel.setActive(false);
        }
    }
}
