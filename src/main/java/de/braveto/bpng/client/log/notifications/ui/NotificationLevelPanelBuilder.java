/*
 * Builds the notification-level editor for one configuration: a panel with an outline of bus rows
 * and a presenter that revalidates on level changes. createPresenter must run before initBindings,
 * because only createPresenter creates the panel. initBindings fills the view from
 * BusNotificationLevelNodeFactory and restores the saved view settings. It then registers a close
 * handle that writes those settings back and sets the package label.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public class NotificationLevelPanelBuilder implements ConfigPanelBuilderInterface {

    private final NotificationConfiguration config;
    private final ChannelProvider channelProvider;

    /**
     * Stays null until createPresenter runs.
     */
    private NotificationLevelPanel panel;
    private NotificationLevelPanelPresenter presenter;
    private final ConfigurationUIService uiService;

    public NotificationLevelPanelBuilder(NotificationConfiguration config, ChannelProvider channelProvider, ConfigurationUIService uiService) {
        this.config = config;
        this.channelProvider = channelProvider;
        this.uiService = uiService;
    }

    @Override
    public void createPresenter() {
        panel = new NotificationLevelPanel();
        presenter = new NotificationLevelPanelPresenter(config, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        panel.setRootNodeVisible(false);
        panel.setColumns(BusNotificationLevelNode.getColumnProperties());
        // The root is hidden, so the bus nodes from the factory appear as top-level rows. They are
        // created synchronously because the asynchronous flag is false.
        panel.getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusNotificationLevelNodeFactory(config, channelProvider), false)));
        // Counterpart of writeSettings in the close handle below.
        panel.readSettings();
        uiService.addCloseHandle(new ConfigurationUIService.CloseHandle() {
            @Override
            public void onConfigClosing() {
                panel.writeSettings();
            }
        });
        addDisplayLabelChangeListener();
    }
    
    private void addDisplayLabelChangeListener() {
        // A package id of -1 leaves the label empty and registers no listener. Any other id, for
        // example 4, shows the bundle name combined with 4 by generateNodeName.
        if (config.getPackageId() == -1) {
            panel.getPackageIdLabel().setText("");
        } else {
            panel.getPackageIdLabel().setText(ValidatingNode.generateNodeName(NbBundle.getMessage(NotificationLevelPanelBuilder.class, 
                    "NotificationLevelNode.name"), 
                    config.getPackageId()));
            // Recomputes the label whenever the current TSL logger changes, reading the package id
            // again each time so a changed id is shown.
            uiService.addCurrentTSLLoggerChangeListener(e -> panel.getPackageIdLabel().setText(ValidatingNode.generateNodeName(NbBundle.getMessage(NotificationLevelPanelBuilder.class, 
                    "NotificationLevelNode.name"), 
                    config.getPackageId())));
        }
    }
}
