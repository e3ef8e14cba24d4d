/*
 * Swing action, labelled from the NetBeans message bundle, that switches on every LoggingChannel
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
 * Activate all configured channels action
 */
@NbBundle.Messages({"ChannelsActivateAction.text=Activate all channels"})
class ChannelsActivateAction extends AbstractAction {
    // Container the model is built from on each invocation; it is held for the lifetime of the
    // action.
    private final ConfigNodePanelContainer configNodePanelContainer;

    /**
     * Constructor
     */
    public ChannelsActivateAction(ConfigNodePanelContainer configNodePanelContainer) {
        super(NbBundle.getMessage(ChannelsActivateAction.class, "ChannelsActivateAction.text"));
        this.configNodePanelContainer = configNodePanelContainer;
    }

    /**
     * Activates all defined channels
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        ConfigUIModel model = new ConfigUIModel(configNodePanelContainer);
        Collection<? extends LoggingChannel> channels = model.lookupAll(LoggingChannel.class);
        for (LoggingChannel channel : channels) {
            // Each channel is set active one by one; when the lookup finds no channels the loop
            // does nothing and no error is raised.
            channel.setActive(true);
        }
    }
}
