/*
 * Supplies the children of a node tree: one key per notification bus that has at least one channel
 * for the configuration's package. Each key becomes a bus level node that shares the
 * configuration's level settings. Keys follow the declaration order of the bus values.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.log.notifications.model.NotificationBus;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class BusNotificationLevelNodeFactory extends ChildFactory<NotificationBus> {

    private final NotificationConfiguration config;

    private final ChannelProvider channelProvider;

    public BusNotificationLevelNodeFactory(NotificationConfiguration config, ChannelProvider channelProvider) {
        this.config = config;
        this.channelProvider = channelProvider;
    }

    @Override
    protected boolean createKeys(List<NotificationBus> list) {
        for (final NotificationBus bus : NotificationBus.values()) {
            for (final Class<? extends Channel> clazz : bus.getChannelClasses()) {
                // The break stops at the first channel class that has channels, so a bus is listed
                // once even when several classes match. A bus with no channel classes is never
                // listed.
                if (!channelProvider.getAllChannels(clazz, config.getPackageId()).isEmpty()) {
                    list.add(bus);
                    break;
                }
            }
        }

        // Returning true tells the child factory that the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(NotificationBus bus) {
        return new BusNotificationLevelNode(bus, config.getNotificationLevel());
    }
}
