/*
 * Builds the configuration UI root for notification settings. When the lookup holds any
 * notification configuration files, they are sorted by package id and passed, together with the
 * lookup and the UI service, to a single notifications tree node. Otherwise no nodes are returned.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import org.openide.nodes.Node;

public class ConfigUIProviderNotifications extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        final ConfigFileList<? extends NotificationConfiguration> notificationConfigs =
                config.getConfigFiles(NotificationConfiguration.class);

        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

        if(!notificationConfigs.isEmpty()) {
            // Sorting happens before the tree is built, so the tree receives the files in package
            // id order.
            notificationConfigs.sortByPackageId(config);
            final NotificationsNodeTree nodeTree = new NotificationsNodeTree(notificationConfigs, config, uiService);
            final Node[] result = {nodeTree};
            return result;
        }

        return new Node[0];
    }
}
