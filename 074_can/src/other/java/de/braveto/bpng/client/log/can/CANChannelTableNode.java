/*
 * Presents one CAN channel as a table row. The node builds a property sheet whose columns show the
 * channel's device name, active, acknowledge, baud rate, filter, wake-up and keep-awake state, and
 * it offers go-to, activate/deactivate and acknowledge actions. It uses the parent's constructor
 * without a panel provider, so the base clock and display-name listener are set up there. A change
 * on either the wake-up or the keep-awake entry is re-published as a "keepAwake" property change
 * on this node, so the keep-awake cell can refresh even when only the wake-up setting changed.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

/**
 * Node representing a child which is a channel, shown as a table row.
 */
class CANChannelTableNode extends CANChildNode {

    private final CANChannel canChannel;
    /**
     * Either entry may be null; the constructor and the listener check for that before use.
     */
    private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;
    private final ExplorerManager explorerManager;
    private final ConfigurationUIService uiService;

    public CANChannelTableNode(CANChannel pChannel, DeviceConfig devConfig, KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry, ExplorerManager explorerManager, ConfigurationUIService uiService) {
        super(pChannel, devConfig);
        this.canChannel = pChannel;
        this.explorerManager = explorerManager;
        this.uiService = uiService;
        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;
        // A listener is registered on the wake-up entry as well, because the keep-awake column is
        // built from both entries.
        if(wakeUpEntry != null) {
            // The listener reads keepAwakeEntry when fired and reports null when it is absent.
            this.wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
        if(keepAwakeEntry != null) {
            this.keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
    }

    @Override
    public Action getPreferredAction() {
        // The default action navigates to the channel through the UI service; the same action
        // heads the context menu in getActions.
        return new GoToNodeAction(uiService, canChannel);
    }

    @Override
    protected Sheet createSheet() {
        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // A package ID of -1 leaves out the device name column, so rows for such channels have one
        // column fewer.
        if(canChannel.getPackageId() != -1) {
            // Each property uses the same bundle text as both its name and its display name.
            set.put(new DeviceNameProperty(canChannel, 
                    NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.deviceName.name"), 
                    NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.deviceName.name")));
        }
        set.put(new CANChannelActiveProperty(canChannel, 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isActiveColumn.name"), 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isActiveColumn.name")));
        set.put(new CANChannelAcknowledgeProperty(canChannel, 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isAcknowledgeColumn.name"), 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isAcknowledgeColumn.name")));
        set.put(new CANChannelBaudrateProperty(canChannel, 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.baudrateColumn.name"),
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.baudrateColumn.name")));
        // This key is named after this class but is still resolved from the CANFolderPanelProvider
        // bundle, so it must be defined there.
        set.put(new CANChannelFilterActiveProperty(canChannel, 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANChannelTableNode.filterActiveColumn.name"),
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANChannelTableNode.filterActiveColumn.name")));
        set.put(new ChannelWakeUpProperty(wakeUpEntry, 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.wakeUpColumn.name"),
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.wakeUpColumn.name")));
        // The keep-awake property also receives the wake-up entry, matching the listeners
        // registered in the constructor.
        set.put(new ChannelKeepAwakeProperty(keepAwakeEntry, wakeUpEntry,
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.keepAwakeColumn.name"), 
                NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.keepAwakeColumn.name")));
        result.put(set);
        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns one shared instance per class, so the setters below rebind the
        // shared actions to this node's explorer manager each time the menu is built.
        ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);
        ActivateAcknowledgeAction activateAcknwldgAction = (ActivateAcknowledgeAction) SystemAction.get(ActivateAcknowledgeAction.class);
        DeactivateAcknowledgeAction deactivateAcknwldgAction = (DeactivateAcknowledgeAction) SystemAction.get(DeactivateAcknowledgeAction.class);
        activateAcknwldgAction.setExplorerManager(explorerManager);
        deactivateAcknwldgAction.setExplorerManager(explorerManager);
        // This list replaces the parent's list rather than extending it; the null entries become
        // menu separators between the go-to, channel activation and acknowledge groups.
        return new Action[]{
                    new GoToNodeAction(uiService, canChannel),
                    null,
                    activateChannelAction,
                    deactivateChannelAction,
                    null,
                    activateAcknwldgAction,
                    deactivateAcknwldgAction
                };
    }
    
    /**
     * One listener class serves both entries; it ignores the event's contents and re-reads the
     * keep-awake state.
     */
    private class UpdateKeepAwakeOnChange implements PropertyChangeListener {
        
        private final KeepAwakeEntry keepAwakeEntry;
        
        public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The old value is null, so subscribers get only the current keep-awake flag, or null
            // when no keep-awake entry exists.
            CANChannelTableNode.this.firePropertyChange("keepAwake", null, keepAwakeEntry == null ? null : keepAwakeEntry.isActive());
        }
        
    }
}
