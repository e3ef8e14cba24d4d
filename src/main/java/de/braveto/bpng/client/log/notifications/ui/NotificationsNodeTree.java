/*
 * Folder node for notification settings whose children are built from string keys. createKeys
 * emits one disk-usage key, then a level key for each configuration supporting notification
 * levels, then a power-management key for each configuration supporting power management.
 * createNodeForKey turns each key back into a node by splitting it on the comma and looking up the
 * configuration by package id. The channel provider is fetched from the config lookup once at
 * construction and shared by all children.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Action;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class NotificationsNodeTree extends ValidatingFolderNode {

    private static class ChildNodeFactory extends ChildFactory<String> {

        /**
         * Kept by the factory so each node's configuration can be looked up again by package id.
         */
        private final ConfigFileList<? extends NotificationConfiguration> notificationConfigs;
        private final ConfigurationUIService uiService;
        private final ChannelProvider channelProvider;
        
        public ChildNodeFactory(ConfigFileList<? extends NotificationConfiguration> notificationConfigs, 
                                ChannelProvider channelProvider, 
                                ConfigurationUIService uiService) {
            this.notificationConfigs = notificationConfigs;
            this.uiService = uiService;
            this.channelProvider = channelProvider;
        }

        @Override
        protected boolean createKeys(List<String> toPopulate) {
            // The disk-usage key always comes first and is added even when the list is empty.
            toPopulate.add(DISKUSAGE_NODE_ID);
            for (NotificationConfiguration file : notificationConfigs) {
                if (file.isNotificationLevelSupported())
                    toPopulate.add(NOTIFICATION_LEVEL_NODE_ID + "," + file.getPackageId());
            }

            // A second pass places all power-management keys after all level keys. A configuration
            // supporting both yields two keys, for example -1338,3 and -1339,3.
            for (NotificationConfiguration file : notificationConfigs) {
                if (file.isPowerManagementSupported()) {
                    toPopulate.add(POWER_MANAGEMENT_NODE_ID + "," + file.getPackageId());
                }
            }
            
            // Returning true tells ChildFactory that the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(String key) {
            // Matches by reference: createKeys adds this very constant, so the disk-usage key is
            // the same String instance.
            if (key == DISKUSAGE_NODE_ID) {
                return new DiskUsageNotificationNode(notificationConfigs, uiService);
            } else {
                StringTokenizer tokenizer = new StringTokenizer(key, ",");
                // Any key that is not exactly a type id and a package id yields null.
                if (tokenizer.countTokens() != 2) {
                    return null;
                }

                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    if (token.equals(NOTIFICATION_LEVEL_NODE_ID)) {
                        // For key -1338,5 the first token matches, the second is parsed to 5, and
                        // the configuration with package id 5 is wrapped. Both node kinds always
                        // receive index 0.
                        return new NotificationLevelNode(0, notificationConfigs.getConfigWithPackageId(Integer.valueOf(tokenizer.nextToken())), channelProvider, uiService);
                    } else if (token.equals(POWER_MANAGEMENT_NODE_ID)) {
                        return new PowerManagementNotificationNode(0, notificationConfigs.getConfigWithPackageId(Integer.valueOf(tokenizer.nextToken())), channelProvider, uiService);
                    }
                }
            }

            return null;
        }
    }

    private static final String DISKUSAGE_NODE_ID = "-1337";
    private static final String NOTIFICATION_LEVEL_NODE_ID = "-1338";
    private static final String POWER_MANAGEMENT_NODE_ID = "-1339";

    public NotificationsNodeTree(ConfigFileList<? extends NotificationConfiguration> notificationConfigs, ConfigLookup config, ConfigurationUIService uiService) {
        // false requests synchronous child creation.
        super(Children.create(new ChildNodeFactory(notificationConfigs, config.lookup(ChannelProvider.class), uiService), false), uiService);
        setDisplayName(NbBundle.getMessage(NotificationsNodeTree.class, "NotificationsNodeTree.name"));
    }

    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives this folder no context-menu actions.
        return new Action[0];
    }
}
