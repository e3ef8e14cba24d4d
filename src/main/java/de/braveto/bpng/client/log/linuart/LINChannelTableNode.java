/*
 * Table row node that presents one LIN channel as a property sheet with device name, active flag,
 * version, baud rate, wake-up and keep-awake columns. Wake-up and keep-awake cells come from the
 * given entries when these are present; otherwise they come from the channel group (if it has
 * several channels) or from the channel itself. Listeners on both entries re-fire a "keepAwake"
 * change on this node, so the keep-awake cell is refreshed whenever either entry changes. The
 * node's preferred action navigates to the channel, and its context menu adds activate and
 * deactivate actions.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpItem;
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

class LINChannelTableNode extends LINChildNode {

    /**
     * May be null; it replaces the channel as the wake-up and keep-awake source only when it
     * reports multiple channels.
     */
    private final LINChannelGroup linChannelGroup;
    private final LINChannel linChannel;
    private final ExplorerManager explorerManager;
    /**
     * Either entry may be null, in which case createSheet builds the matching column from the
     * group or channel instead.
     */
    private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;

    public LINChannelTableNode(LINChannelGroup linChannelGroup, LINChannel pChannel, KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry,
            ExplorerManager explorerManager, ConfigurationUIService uiService) {
        // Uses the LINChildNode constructor that takes no panel provider.
        super(pChannel, uiService);
        this.linChannelGroup = linChannelGroup;

        this.linChannel = pChannel;
        this.explorerManager = explorerManager;

        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;

        if (wakeUpEntry != null) {
            // This passes keepAwakeEntry, which may be null here; the listener then reports null.
            wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }

        // Both listeners hold the same keep-awake entry, so a change to the wake-up entry or to
        // the keep-awake entry leads to the same "keepAwake" notification.
        if (keepAwakeEntry != null) {
            keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
    }

    @Override
    public Action getPreferredAction() {
        // Default action (for example on double-click) navigates to the channel's own node.
        return new GoToNodeAction(this.uiService, linChannel);
    }

    @Override
    protected Sheet createSheet() {
        Object waki;
        // For a group of two or more channels the wake-up and keep-awake settings belong to the
        // group, so editing one row affects them all; a single channel or a null group uses the
        // channel.
        if (linChannelGroup != null && linChannelGroup.hasMultipleChannels()) {
            waki = linChannelGroup;
        } else {
            waki = linChannel;
        }

        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // The device name column is left out when the channel's package id is -1.
        if (linChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(linChannel));
        }
        set.put(new ChannelActiveProperty(linChannel));
        set.put(new LINChannelVersionProperty(linChannel, NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.versionColumn.name"), NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.versionColumn.name")));
        set.put(new LINChannelBaudrateProperty(linChannel, NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name"), NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name")));

        if (wakeUpEntry != null) {
            set.put(new ChannelWakeUpProperty(wakeUpEntry, NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.wakeUpColumn.name"), NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.wakeUpColumn.name")));
        } else if (((WakeUpAndKeepAwakeItem) waki).isWakeable()) {
            set.put(new WakeUpProperty((WakeUpItem) waki));
        }

        if (keepAwakeEntry != null) {
            // The keep-awake cell also receives the wake-up entry, which may be null here.
            set.put(new ChannelKeepAwakeProperty(keepAwakeEntry,wakeUpEntry, NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.keepAwakeColumn.name"), NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.keepAwakeColumn.name")));
        } else if (((WakeUpAndKeepAwakeItem) waki).isKeepAwakable()) {
            set.put(new KeepAwakeProperty((WakeUpAndKeepAwakeItem) waki));
        }

        result.put(set);
        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns a shared instance per class, so the explorer manager is set on
        // every call to bind the actions to this node's view.
        ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // The null entry is rendered as a separator between navigation and the activate and
        // deactivate actions.
        return new Action[]{
                    new GoToNodeAction(uiService, linChannel),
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
            // Fires on the enclosing node with null as old value, so the table re-reads the
            // keep-awake cell.
            firePropertyChange("keepAwake", null, this.keepAwakeEntry == null ? null : this.keepAwakeEntry.isActive());
        }
    }

}
