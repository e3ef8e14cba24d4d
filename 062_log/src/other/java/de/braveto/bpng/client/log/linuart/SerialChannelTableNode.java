/*
 * Presents one serial channel as a row of a table view, with the property sheet supplying the
 * columns from device name through baudrate, framing, protocol, wake up and keep awake. The node
 * watches its wake up and keep awake entries and, when either changes, fires a "keepAwake"
 * property change on itself so the keep awake cell is refreshed; that column's property is given
 * both entries. Double click and the context menu both lead to GoToNodeAction for the channel, and
 * the menu adds activate and deactivate actions bound to the table's explorer manager.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class SerialChannelTableNode extends SerialChildNode {

    private final SerialChannel serialChannel;
    private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;
    private final ExplorerManager explorerManager;
    private final ConfigurationUIService uiService;

    public SerialChannelTableNode(SerialChannel sChan, KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry,
                                  ExplorerManager explorerManager, ConfigurationUIService uiService) {
        // Uses the protected SerialChildNode constructor, so no SerialPanelProvider is built for a
        // table row.
        super(sChan);
        this.serialChannel = sChan;
        this.explorerManager = explorerManager;
        this.uiService = uiService;
        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;

        // Refresh the keep awake column whenever the wake up entry changes.
        if (wakeUpEntry != null) {
            // A change of the wake up entry is relayed as a keep awake change; if keepAwakeEntry
            // is null, the relayed new value is null.
            wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }

        // Refresh the keep awake column whenever the keep awake entry changes.
        if (keepAwakeEntry != null) {
            keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
    }
    @Override
    public Action getPreferredAction() {
        // Returned as the node's default action, which the NetBeans explorer runs on double click.
        return new GoToNodeAction(uiService, serialChannel);
    }
    protected Sheet createSheet() {
        Sheet result = new Sheet();

        Sheet.Set set = new Sheet.Set();
        // The device name column is added only when the channel's package id is not -1; for -1 the
        // row has one column fewer.
        if (serialChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(serialChannel,
                    NbBundle.getMessage(SerialChannelTableNode.class, "FolderPanel.deviceName.name"),
                    NbBundle.getMessage(SerialChannelTableNode.class, "FolderPanel.deviceName.name"))
            );
        }
        // These column keys are fixed strings rather than bundle texts.
        set.put(new SerialChannelActiveProperty(serialChannel,
                "aktiv",
                "aktiv"));
        set.put(new SerialChannelBaudrateProperty(serialChannel,
                "baudrate",
                "baudrate"));
        set.put(new SerialChannelDatabitsProperty(serialChannel,
                "databits",
                "databits"));
        set.put(new SerialChannelStopbitsProperty(serialChannel,
                "stopbits",
                "stopbits"));
        set.put(new SerialChannelParityProperty(serialChannel,
                "parity",
                "parity"));
        set.put(new SerialChannelProtocollProperty(serialChannel,
                "protocoll",
                "protocoll"));
        // The wake up and keep awake columns take their first text from SerialChannelTableNode
        // bundle keys and their second from LINFolderPanel keys; the keep awake property also
        // receives the wake up entry.
        set.put(new ChannelWakeUpProperty(wakeUpEntry,
                NbBundle.getMessage(SerialChannelTableNode.class, "SerialChannelTableNode.wakeUpColumn.name"),
                NbBundle.getMessage(SerialChannelTableNode.class, "LINFolderPanel.wakeUpColumn.name")));
        set.put(new ChannelKeepAwakeProperty(keepAwakeEntry, wakeUpEntry,
                NbBundle.getMessage(SerialChannelTableNode.class, "SerialChannelTableNode.keepAwakeColumn.name"),
                NbBundle.getMessage(SerialChannelTableNode.class, "LINFolderPanel.keepAwakeColumn.name")));
        result.put(set);
        return result;
    }

    @Override
    public Action[] getActions( boolean context ) {
        // SystemAction.get hands out the one shared instance of each action class, so the explorer
        // manager set below stays in effect for every use of these actions until another node sets
        // its own.
        ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get( ActivateItemAction.class );
        DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get( DeactivateItemAction.class );

        activateChannelAction.setExplorerManager(this.explorerManager);
        deactivateChannelAction.setExplorerManager(this.explorerManager);

        // The null entry becomes a menu separator between navigation and the activation actions.
        return new Action[]{
                new GoToNodeAction(uiService, serialChannel),
                null,
                activateChannelAction,
                deactivateChannelAction
        };
    }

    private class UpdateKeepAwakeOnChange implements PropertyChangeListener {

        private final KeepAwakeEntry keepAwakeEntry;

        public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The old value is passed as null because the listener does not track the previous
            // state; the new value is the entry's current active flag.
            SerialChannelTableNode.this.firePropertyChange("keepAwake",
                    null,
                    keepAwakeEntry == null ? null : keepAwakeEntry.isActive());
        }
    }
}
