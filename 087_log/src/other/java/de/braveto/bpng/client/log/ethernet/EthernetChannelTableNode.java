/*
 * Builds the table row for one Ethernet channel and its right-click menu. The row's property sheet
 * holds these columns: device name (only when the channel's package ID is not -1), active flag,
 * connector, protocol, IP address, and a keep-awake column (only when a keep-awake entry was
 * supplied). The preferred action opens the channel's own configuration node. The context menu
 * offers that same go-to action, a separator, and the shared activate and deactivate actions bound
 * to the given explorer manager. It uses the protected EthernetChildNode constructor, so no panel
 * provider is built and no node name is set.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class EthernetChannelTableNode extends EthernetChildNode {

    private final EthernetChannel ethernetChannel;
    private final ExplorerManager explorerManager;
    /**
     * May be null, in which case createSheet leaves out the keep-awake column.
     */
    private final KeepAwakeEntry keepAwakeEntry;

    public EthernetChannelTableNode(final EthernetChannel channel, final KeepAwakeEntry keepAwakeEntry,
                                    final ExplorerManager explorerManager, final ConfigurationUIService uiService) {
        super(channel, uiService);
        this.ethernetChannel = channel;
        this.explorerManager = explorerManager;
        this.keepAwakeEntry = keepAwakeEntry;
    }

    @Override
    public Action getPreferredAction() {
        // A new GoToNodeAction is built on every call, so the target is always the channel this
        // row wraps.
        return new GoToNodeAction(uiService, ethernetChannel);
    }

    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();

        // A package ID of -1 skips the device-name column, so such rows show one column fewer than
        // packaged channels.
        if (ethernetChannel.getPackageId() != -1) {
            // Display name and short description come from the same bundle key, so the column
            // tooltip repeats its header; the properties that follow use the same pattern.
            set.put(new DeviceNameProperty(ethernetChannel, NbBundle.getMessage(EthernetFolderPanelProvider.class,
                                                                                "EthernetFolderPanel.deviceName.name"),
                                           NbBundle.getMessage(EthernetFolderPanelProvider.class,
                                                               "EthernetFolderPanel.deviceName.name")));
        }
        set.put(new EthernetActiveProperty(ethernetChannel,
                                           NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.isActiveColumn.name"),
                                           NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.isActiveColumn.name")));
        set.put(new EthernetConnectorProperty(ethernetChannel,
                                              NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name"),
                                              NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name")));
        set.put(new EthernetProtocolProperty(ethernetChannel,
                                             NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ProtocolColumn.name"),
                                             NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ProtocolColumn.name")));
        set.put(new EthernetIpAddressProperty(ethernetChannel,
                                              NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ipAdress.name"),
                                              NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ipAdress.name")));

        // Guards the keep-awake column so that a channel without an entry yields no property
        // rather than one wrapping null.
        if (keepAwakeEntry != null) {
            set.put(new ChannelKeepAwakeProperty(keepAwakeEntry, null,
                                                 NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.keepAwakeColumn.name"),
                                                 NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.keepAwakeColumn.name")));
        }

        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        // SystemAction.get returns the single shared instance of each action class, so the
        // setExplorerManager calls below rebind that shared instance to this table's explorer
        // manager each time the menu is built.
        ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // NetBeans renders the null element as a menu separator between the go-to entry and the
        // activate/deactivate pair.
        return new Action[]{
                new GoToNodeAction(uiService, ethernetChannel),
                null, // separator
                activateChannelAction, deactivateChannelAction
        };
    }
}
