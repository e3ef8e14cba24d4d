/*
 * Leaf tree node for one package's power-management notification settings. The public constructor
 * builds a panel provider whose builder receives a new bindings object, the configuration and the
 * UI service. The private constructor stores the provider and configuration in the lookup, records
 * the package id and index, and then starts change listening. The display name joins a bundle text
 * with the package id.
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

public class PowerManagementNotificationNode extends ValidatingNode {

    private final int packageId;
    private final int nodeIndex;

    public PowerManagementNotificationNode(int nodeIndex, NotificationConfiguration file, ChannelProvider channelProvider, ConfigurationUIService uiService) {
        // The helper is static because the provider must exist before the this(...) call, and no
        // statement may precede that call.
        this(nodeIndex, createPowerManagementNotificationPanelProvider(file, uiService), file, uiService);
    }

    private PowerManagementNotificationNode(int nodeIndex, ConfigPanelProvider panelProvider, NotificationConfiguration file, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(new Object[] {panelProvider, file}), panelProvider, uiService);
        this.nodeIndex = nodeIndex;
        this.packageId = file.getPackageId();
        // Called after packageId is set, since setNodeDisplayName reads that field.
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
    
    private static ConfigPanelProviderDefault createPowerManagementNotificationPanelProvider(NotificationConfiguration config, ConfigurationUIService uiService) {
        // Each node gets its own bindings instance, so the bindings of different packages sit in
        // separate groups.
        return new ConfigPanelProviderDefault(new PowerManagementNotificationPanelBuilder(new PowerManagementNotificationPanelBindings(), config, uiService));
    }
    
    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives the node no context-menu actions.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // Uses the bundle text plus the package id captured at construction.
        setDisplayName(ValidatingNode.generateNodeName(NbBundle.getMessage(PowerManagementNotificationNode.class, "PowerManagementNotificationNode.name"), packageId));
    }
    
}
