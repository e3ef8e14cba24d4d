/*
 * A tree leaf for the disk usage notification settings shared by all the given configurations. The
 * public constructor builds a panel provider whose builder gets a fresh bindings object and the
 * configuration list. It then passes that provider both into the node's lookup and to the
 * validating node base.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class DiskUsageNotificationNode extends ValidatingNode {

    public DiskUsageNotificationNode(
            ConfigFileList<? extends NotificationConfiguration> notificationConfigurations,
            ConfigurationUIService uiService) {
        this(createPanelProvider(notificationConfigurations), uiService);
    }

    private DiskUsageNotificationNode(ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panelProvider), panelProvider, uiService);
        // The same key from this package's bundle supplies the node name, the display name and the
        // section label in the disk usage mismatch message.
        setName(NbBundle.getMessage(DiskUsageNotificationNode.class, "DiskUsageNotificationNode.name"));
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(NbBundle.getMessage(DiskUsageNotificationNode.class, "DiskUsageNotificationNode.name"));

    }

    /**
     * Static so that it can run inside the this(...) call, before the object exists.
     */
    private static ConfigPanelProviderDefault createPanelProvider(ConfigFileList<? extends NotificationConfiguration> notificationConfigurations) {
        return new ConfigPanelProviderDefault(new DiskUsageNotificationPanelBuilder(
                new DiskUsageNotificationPanelBindings(), notificationConfigurations));
    }
}
