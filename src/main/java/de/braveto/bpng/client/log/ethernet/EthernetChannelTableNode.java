/*
 * Table row node for one Ethernet channel in the folder overview. It builds a property sheet whose
 * columns show the device name, active flag, connector, protocol, target and logger IP, plus
 * keep-awake when available. It also offers actions to go to the channel's own node and to
 * activate or deactivate it. The explorer manager passed in is handed to the activate and
 * deactivate actions.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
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
    private final KeepAwakeEntry keepAwakeEntry;

    public EthernetChannelTableNode(final EthernetChannel channel, final EthernetUIContext context, ExplorerManager explorerManager) {
        super(channel, context.getUiService());
        this.ethernetChannel = channel;
        this.explorerManager = explorerManager;
        // May be null when the context has no keep-awake entry for this channel; createSheet then
        // leaves out the keep-awake column.
        this.keepAwakeEntry = context.getKeepAwakeForChannel(channel);
    }

    @Override
    public Action getPreferredAction() {
        // Returns a GoToNodeAction for this channel, the same action that is listed first in
        // getActions.
        return new GoToNodeAction(uiService, ethernetChannel);
    }

    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // A package id of -1 leaves out the device name column for this row.
        if (ethernetChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(ethernetChannel));
        }
        set.put(new ChannelActiveProperty(ethernetChannel));

        // Each column's bundle text is passed twice and comes from EthernetFolderPanelProvider's
        // bundle. NbBundle.getMessage throws MissingResourceException if a key is absent there.
        set.put(new EthernetConnectorProperty(ethernetChannel,
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name"),
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name")));
        set.put(new EthernetProtocolProperty(ethernetChannel,
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ProtocolColumn.name"),
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ProtocolColumn.name")));
        set.put(new EthernetIpAddressProperty(ethernetChannel,
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ipAdress.name"),
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ipAdress.name")));
        set.put(new EthernetLoggerIpAddressProperty(ethernetChannel,
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.loggerIp.name"),
                NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.loggerIp.name")));

        // Only channels that have a keep-awake entry get this column, so rows in one table can
        // differ in their property sets.
        if(keepAwakeEntry != null) {
            set.put(new ChannelKeepAwakeProperty(keepAwakeEntry, null,
                    NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.keepAwakeColumn.name"),
                    NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.keepAwakeColumn.name")));
        }

        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        // SystemAction.get returns one shared instance per action class, so setting the explorer
        // manager changes the state every user of that action sees. That is why it is set again
        // each time this menu is built.
        ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);
        // The null entry is shown as a separator in the popup menu.
        return new Action[]{new GoToNodeAction(uiService, ethernetChannel),
                null,
                activateChannelAction,
                deactivateChannelAction};
    }
}
