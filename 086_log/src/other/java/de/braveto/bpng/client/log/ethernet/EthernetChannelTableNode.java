/*
 * Shows one Ethernet channel as a row in a table view, with its settings as a property sheet and
 * go-to, activate and deactivate actions. It uses the lighter EthernetChildNode constructor, so no
 * panel provider or DLT help context is attached, and it takes an optional keep-awake entry from
 * the UI context.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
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
    private final KeepAwakeEntry keepAwakeEntry;

    public EthernetChannelTableNode(EthernetChannel ethernetChannel, EthernetUIContext ethernetUIChannelContext, ExplorerManager explorerManager) {
        super(ethernetChannel, ethernetUIChannelContext.getUiService());
        this.ethernetChannel = ethernetChannel;
        this.explorerManager = explorerManager;
        // May be null; createSheet then leaves out the keep-awake column.
        keepAwakeEntry = ethernetUIChannelContext.getKeepAwakeForChannel(ethernetChannel);
    }




    @Override
    public Action getPreferredAction() {
        // Each call creates a new action bound to this channel and the node's UI service.
        return new GoToNodeAction(this.uiService, ethernetChannel);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // The device name column is added only when the package id is not -1; rows with -1 have no
        // such cell.
        if (ethernetChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(ethernetChannel));
        }

        // The active flag is always present, unlike the device name and keep-awake columns.
        set.put(new ChannelActiveProperty(ethernetChannel));

        // Each column passes the same bundle text for both of its string arguments.
        set.put(new EthernetConnectorProperty(ethernetChannel, NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name"),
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
        // SystemAction.get returns one shared instance per class, so setting the explorer manager
        // changes it for every holder of these actions; it is set again each time the menu is
        // built, so it matches this node's table.
        ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);

        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // The null entry is rendered as a separator between the navigation action and the
        // activation actions.
        return new Action[]{
                    new GoToNodeAction(this.uiService, ethernetChannel),
                    null,
                    activateChannelAction,
                    deactivateChannelAction};
    }
}
