/*
 * Table-row node for one CAN channel, showing its settings as one property set. The constructor
 * registers listeners that fire "keepAwake" when the wake-up or keep-awake entry changes, and
 * "canfdDataBaudrate" when the channel's "canfdActive" changes, so dependent cells redraw. Wake-up
 * and keep-awake cells come from the given entries if present. Otherwise they come from the group
 * (when it has several channels) or from the channel. getActions hands this node's ExplorerManager
 * to the shared activate/deactivate and acknowledge actions before returning them, so they act on
 * the table's current selection.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpItem;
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

class CANChannelTableNode extends CANChildNode {

	/**
	 * May be null; then wake-up and keep-awake fall back to the channel itself.
	 */
	private final CANChannelGroup canChannelGroup;
	private final CANChannel canChannel;
	/**
	 * Null when keep-awake is not handled by an entry; createSheet then falls back to the group or
	 * channel.
	 */
	private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;
	/**
	 * Passed to the context-menu actions so they read the selection of the view holding this row.
	 */
	private final ExplorerManager explorerManager;

	public CANChannelTableNode(CANChannelGroup canChannelGroup, CANChannel pChannel, DeviceConfig devConfig,
			KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry, ExplorerManager explorerManager,
			ConfigurationUIService uiService) {
		super(pChannel, devConfig, uiService);

		this.canChannelGroup = canChannelGroup;
		this.canChannel = pChannel;
		this.explorerManager = explorerManager;
		this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;

		// A wake-up change also refreshes keep-awake, because ChannelKeepAwakeProperty is built
		// from both entries.
		if (wakeUpEntry != null) {
			wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
		}
		if( keepAwakeEntry != null) {
            keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
		
		// The FD data-rate cell depends on canfdActive, so a change of that flag must also refresh
		// the rate column.
		canChannel.addPropertyChangeListener(new UpdateCanfdDataBaudrate());
	}

    /**
     * When the node is activated, go to the node of the CAN channel.
     */
    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, canChannel);
    }

	@Override
	protected Sheet createSheet() {
		// wake-up/keep-awake settings belong to the group if it has several channels, else to the channel
		Object canChannelGroup;
		// A group with two channels supplies the wake-up settings; a null group or a group with
		// one channel leaves them on the channel itself.
		if (this.canChannelGroup != null && this.canChannelGroup.hasMultipleChannels()) {
			canChannelGroup = this.canChannelGroup;
		} else {
			canChannelGroup = canChannel;
		}

		final Sheet result = new Sheet();
		final Sheet.Set set = new Sheet.Set();

		// A package id of -1 omits the device name column for this row.
		if (canChannel.getPackageId() != -1) {
			set.put(new DeviceNameProperty(canChannel));
		}

		set.put(new ChannelActiveProperty(canChannel));

		// Display name and short description both use the same column label key.
		set.put(new CANChannelAcknowledgeProperty(
				canChannel,
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.isAcknowledgeColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.isAcknowledgeColumn.name")));

		set.put(new CANChannelBaudrateProperty(
				canChannel,
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.baudrateColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.baudrateColumn.name")));

		// Uses CANChannelTableNode for the bundle lookup; it shares a package, and so a Bundle,
		// with CANFolderPanelProvider.
		set.put(new CANFDActiveProperty(
			canChannel,
			NbBundle.getMessage(CANChannelTableNode.class,
				"CANFolderPanel.isCANFDActiveColumn.name"),
				NbBundle.getMessage(CANChannelTableNode.class,
				"CANFolderPanel.isCANFDActiveColumn.name")));

		set.put(new CANChannelFDBaudrateProperty(
				canChannel,
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.fdBaudrateColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANFolderPanel.fdBaudrateColumn.name")));

		set.put(new CANChannelFilterActiveProperty(
				canChannel,
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANChannelTableNode.filterActiveColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class,
						"CANChannelTableNode.filterActiveColumn.name")));
		
		if (wakeUpEntry != null) {
			set.put(new ChannelWakeUpProperty(wakeUpEntry,
				NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.wakeUpColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.wakeUpColumn.name")));
        } else if(((WakeUpAndKeepAwakeItem) canChannelGroup).isWakeable()) {
			// Requires the chosen object to be a WakeUpItem as well.
			set.put(new WakeUpProperty((WakeUpItem)canChannelGroup));
        }
		
	    if( keepAwakeEntry != null) {
			set.put(new ChannelKeepAwakeProperty(
				keepAwakeEntry,
				wakeUpEntry,
				NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.keepAwakeColumn.name"),
				NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.keepAwakeColumn.name")));
        } else if(((WakeUpAndKeepAwakeItem) canChannelGroup).isKeepAwakable()) {
			// Same fallback as wake-up: without an entry, keep-awake comes from the group or
			// channel, and only when it can be kept awake.
			set.put(new KeepAwakeProperty((WakeUpAndKeepAwakeItem) canChannelGroup));
	    }
		
		result.put(set);
		return result;
	}

	@Override
	public Action[] getActions(boolean context) {
		// SystemAction.get returns one shared instance per class, so setting the ExplorerManager
		// here changes it for every node using these actions; the last getActions call decides.
		ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
		DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
		activateChannelAction.setExplorerManager(explorerManager);
		deactivateChannelAction.setExplorerManager(explorerManager);
		
		ActivateAcknowledgeAction activateAcknwldgAction = SystemAction.get(ActivateAcknowledgeAction.class);
		DeactivateAcknowledgeAction deactivateAcknwldgAction = SystemAction.get(DeactivateAcknowledgeAction.class);
		activateAcknwldgAction.setExplorerManager(explorerManager);
		deactivateAcknwldgAction.setExplorerManager(explorerManager);

		// The null entries act as menu separators between the three groups.
		return new Action[] {
			new GoToNodeAction(uiService, canChannel),
			null,
			activateChannelAction,
			deactivateChannelAction,
			null,
			activateAcknwldgAction,deactivateAcknwldgAction
		};
	}

	/**
	 * Re-announces keep-awake on this node whenever the observed entry changes, using the entry's
	 * current active state.
	 */
	private class UpdateKeepAwakeOnChange implements PropertyChangeListener {
		private final KeepAwakeEntry keepAwakeEntry;

		public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
			this.keepAwakeEntry = keepAwakeEntry;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// A null old value keeps the event from being dropped as unchanged; with no keep-awake
			// entry, the new value is null too.
			firePropertyChange("keepAwake", null, keepAwakeEntry != null ? keepAwakeEntry.isActive() : null);
		}
	}

	/**
	 * Fires only for "canfdActive"; all other channel changes are ignored here.
	 */
	private class UpdateCanfdDataBaudrate implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("canfdActive")) {
				// The fired value is the stored rate, even though the property's getValue may now
				// return null.
				firePropertyChange("canfdDataBaudrate", null, canChannel.getCanfdDataBaudrate());
			}
		}
	}

}
