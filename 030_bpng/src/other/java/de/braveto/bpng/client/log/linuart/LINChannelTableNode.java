/*
 * Presents one LIN channel as a row of a property table. Its sheet exposes device name, active
 * state, version, baudrate, wake-up and keep-awake as properties bound to the channel and to its
 * wake-up and keep-awake entries. Double click and the first menu entry both open the channel's
 * own page through GoToNodeAction. The context menu also offers activation and deactivation.
 * Changes to either entry are turned into a keepAwake property event on this node.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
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

    private final LINChannel linChannel;
    private final ExplorerManager explorerManager;
    private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;

    /**
     * Either entry may be null, and a listener is attached only to the ones present. Both
     * listeners report the keep-awake state, since ChannelKeepAwakeProperty is built from both
     * entries.
     */
    public LINChannelTableNode(LINChannel pChannel, KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry, ExplorerManager explorerManager, ConfigurationUIService uiService) {
        // Uses the LINChildNode constructor that takes no panel provider.
        super(pChannel, uiService);
        this.linChannel = pChannel;
        this.explorerManager = explorerManager;
        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;
        if (wakeUpEntry != null) {
            wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
        if (keepAwakeEntry != null) {
            keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
    }

    /**
     * Action after double click.
     * @return GoToAction Action that navigates to another node.
     */
    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, linChannel);
    }

    /**
     * Creates properties sheet to this node.
     * @return properties sheet
     */
    @Override
    protected Sheet createSheet() {
        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();

        // A package id of -1 leaves out the device name property; every other id, including 0,
        // adds it.
        if (linChannel.getPackageId() != -1) {
            // Each property uses the same bundle text for its display name and its tooltip.
            set.put(new DeviceNameProperty(
                    linChannel,
                    NbBundle.getMessage(LINFolderPanel.class, "FolderPanel.deviceName.name"),
                    NbBundle.getMessage(LINFolderPanel.class, "FolderPanel.deviceName.name")));

        }

        set.put(new LINChannelActiveProperty(
                linChannel,
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.isActiveColumn.name"),
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.isActiveColumn.name")));

        set.put(new LINChannelVersionProperty(
                linChannel,
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.versionColumn.name"),
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.versionColumn.name")));
        set.put(new LINChannelBaudrateProperty(
                linChannel,
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name"),
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name")));

        set.put(new ChannelWakeUpProperty(
                wakeUpEntry,
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.wakeUpColumn.name"),
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.wakeUpColumn.name")));

        set.put(new ChannelKeepAwakeProperty(
                keepAwakeEntry,
                wakeUpEntry,
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.keepAwakeColumn.name"),
                NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.keepAwakeColumn.name")));

        result.put(set);

        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns the one shared instance of each action, so the explorer manager
        // is set again on every menu request to point the shared action at this node's explorer.
        ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);

        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // The null entry is shown as a menu separator between navigation and activation.
        return new Action[]{
            new GoToNodeAction(uiService, linChannel),
            null,
            activateChannelAction,
            deactivateChannelAction};
    }

    private class UpdateKeepAwakeOnChange implements PropertyChangeListener {

        private final KeepAwakeEntry keepAwakeEntry;

        public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // A null old value keeps the event from being dropped as unchanged. The new value is
            // the entry's current active flag, or null when there is no keep-awake entry.
            firePropertyChange("keepAwake", null, keepAwakeEntry == null ? null : keepAwakeEntry.isActive());
        }
    }
}
