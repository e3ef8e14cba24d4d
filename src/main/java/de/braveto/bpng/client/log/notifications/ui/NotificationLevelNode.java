/*
 * Leaf tree node for the notification-level settings of one package. The public constructor wraps
 * a NotificationLevelPanelBuilder in a panel provider and passes it to the private constructor.
 * That constructor puts the provider and the configuration into the node's lookup, records the
 * package id and index, and then starts change listening. The display name joins a bundle text
 * with that package id.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NotificationLevelNode extends ValidatingNode {

    private final int packageId;
    private final int nodeIndex;

    public NotificationLevelNode(int nodeIndex, NotificationConfiguration file, ChannelProvider channelProvider, ConfigurationUIService uiService) {
        // The provider is built in a static helper inside the this(...) argument because no
        // statement may run before the delegating constructor call.
        this(nodeIndex, createNotificationLevelPanelProvider(file, channelProvider, uiService), file, uiService);
    }

    private NotificationLevelNode(int nodeIndex, ConfigPanelProvider panelProvider, NotificationConfiguration file, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(new Object[] {panelProvider, file}), panelProvider, uiService);
        this.nodeIndex = nodeIndex;
        this.packageId = file.getPackageId();
        // Runs last, once packageId is assigned, since setNodeDisplayName reads that field.
        initChangeListener();
    }

    public void setNodeName(String nodeName) {
        this.setName(nodeName);
    }

    public String getNodeName() {
        return this.getName();
    }

    public int getIndex() {
        return nodeIndex;
    }
    
    private static ConfigPanelProviderDefault createNotificationLevelPanelProvider(NotificationConfiguration config, ChannelProvider channelProvider, ConfigurationUIService uiService) {
        return new ConfigPanelProviderDefault(new NotificationLevelPanelBuilder(config, channelProvider, uiService));
    }
    
    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives the node no context-menu actions.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // Uses the package id captured at construction rather than reading it again from the
        // configuration.
        setDisplayName(ValidatingNode.generateNodeName(NbBundle.getMessage(NotificationLevelNode.class, "NotificationLevelNode.name"), packageId));
    }
}
