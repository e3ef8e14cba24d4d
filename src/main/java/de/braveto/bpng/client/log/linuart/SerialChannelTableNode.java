/*
 * Presents one serial channel as a row node in a property table, with a property sheet of its
 * settings and a popup menu for going to the channel and activating or deactivating it. The
 * constructor stores the channel, its optional group and its optional wake up and keep awake
 * entries. createSheet later reads these to choose which wake up and keep awake properties appear.
 * Listeners registered on the entries fire a "keepAwake" change on this node, so that cell is
 * refreshed whenever either entry changes.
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
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup;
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

/**
 * Uses the protected SerialChildNode constructor, so this node gets no panel provider of its own.
 */
class SerialChannelTableNode extends SerialChildNode {

    /**
     * May be null; it is only used when it has multiple channels, and then the wake up and keep
     * awake settings come from the group instead of the channel.
     */
    private final SerialChannelGroup serialChannelGroup;
	private final SerialChannel serialChannel;
	/**
	 * When set, the sheet shows the entry-based property and the channel or group is not consulted
	 * for keep awake.
	 */
	private final KeepAwakeEntry keepAwakeEntry;
	/**
	 * When set, the sheet shows the entry-based wake up property and the channel or group is not
	 * consulted for wake up.
	 */
	private final WakeUpEntry wakeUpEntry;
	private final ExplorerManager explorerManager;

    public SerialChannelTableNode(SerialChannelGroup serialChannelGroup, SerialChannel serialChannel, KeepAwakeEntry keepAwakeEntry,
            WakeUpEntry wakeUpEntry, ExplorerManager exManager, ConfigurationUIService uiService) {
        super(serialChannel, uiService);
        this.serialChannelGroup = serialChannelGroup;
        this.serialChannel = serialChannel;
        this.explorerManager = exManager;

        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;

        // Both listeners report the keep awake state, because a change to the wake up entry can
        // also change how keep awake is shown. Either entry may be null, and then it gets no
        // listener. Without a keep awake entry there is nothing to report, so neither gets one.
        if (wakeUpEntry != null && keepAwakeEntry != null) {
            wakeUpEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
        if (keepAwakeEntry != null) {
            keepAwakeEntry.addPropertyChangeListener(new UpdateKeepAwakeOnChange(keepAwakeEntry));
        }
    }

    @Override
    public Action getPreferredAction() {
        // Runs when the node is double-clicked; getActions puts the same kind of action first in
        // the popup menu.
        return new GoToNodeAction(uiService, serialChannel);
    }

    /**
     * Creates the node property sheet.
     */
    @Override
    protected Sheet createSheet() {
        
        // Source of the wake up and keep awake settings when no entry is given: the group if it
        // has multiple channels, otherwise the channel itself. Both choices are cast to
        // WakeUpAndKeepAwakeItem below, so each must implement that interface or the cast throws.
        final Object group;
        if (serialChannelGroup != null && serialChannelGroup.hasMultipleChannels()) {
            group = serialChannelGroup;
        } else {
            group = serialChannel;
        }
        
        final Sheet result = new Sheet();
        final Sheet.Set set = new Sheet.Set();
        // A package id of -1 leaves the device name row out of the sheet.
        if (serialChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(serialChannel));
        }
        set.put(new ChannelActiveProperty(serialChannel));
        // The property name and the display name are passed the same string.
        set.put(new SerialChannelBaudrateProperty(serialChannel, "baudrate", "baudrate"));
        set.put(new SerialChannelDatabitsProperty(serialChannel, "databits", "databits"));
        set.put(new SerialChannelStopbitsProperty(serialChannel, "stopbits", "stopbits"));
        set.put(new SerialChannelParityProperty(serialChannel, "parity", "parity"));
        set.put(new SerialChannelProtocollProperty(serialChannel, "protocoll", "protocoll"));

        // An explicit wake up entry takes precedence. Otherwise a row is shown only if the group
        // or channel reports itself as wakeable.
        if (wakeUpEntry != null) {
        	final String mainTitle = NbBundle.getMessage(SerialChannelTableNode.class, "SerialChannelTableNode.wakeUpColumn.name");
        	final String subTitle = NbBundle.getMessage(SerialChannelTableNode.class, "LINFolderPanel.wakeUpColumn.name");
            set.put(new ChannelWakeUpProperty(this.wakeUpEntry, mainTitle, subTitle));
        } else if (((WakeUpAndKeepAwakeItem)group).isWakeable()){
        	// Comparing with serialChannel tells which choice was made above. For the channel
        	// itself, SerialChannelWakeUpProperty adds the behaviour that is read-only and reports
        	// false while TTL is active.
        	if (group.equals(serialChannel)) {
        	    set.put(new SerialChannelWakeUpProperty(serialChannel));
        	} else {
        	    set.put(new WakeUpProperty((WakeUpItem)group));
        	}
        }

        if (keepAwakeEntry != null) {
        	final String mainTitle = NbBundle.getMessage(SerialChannelTableNode.class, "SerialChannelTableNode.keepAwakeColumn.name");
        	final String subTitle = NbBundle.getMessage(SerialChannelTableNode.class, "LINFolderPanel.keepAwakeColumn.name");
            // The keep awake property also receives the wake up entry, which may be null here.
            set.put(new ChannelKeepAwakeProperty(this.keepAwakeEntry, this.wakeUpEntry, mainTitle, subTitle));
        } else if (((WakeUpAndKeepAwakeItem)group).isKeepAwakable()){
        	if (group.equals(serialChannel)) {
        	    set.put(new SerialChannelKeepAwakeProperty(serialChannel));
        	} else {
        	    set.put(new KeepAwakeProperty((WakeUpAndKeepAwakeItem)group));
        	}
        }

        result.put(set);

        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns one shared instance per action class, so setting the explorer
        // manager here rebinds that instance to this node's manager each time the menu is built.
        ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);
        // The null entry puts a separator between the navigation action and the activate and
        // deactivate actions.
        return new Action[] { new GoToNodeAction(uiService, serialChannel), null,
                activateChannelAction, deactivateChannelAction };
    }
    
    /**
     * A non-static inner class, so it can fire events on the enclosing node.
     */
    private class UpdateKeepAwakeOnChange implements PropertyChangeListener {
        
        private final KeepAwakeEntry keepAwakeEntry;
        
        public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Passing null as the old value keeps the event from being treated as "unchanged" even
            // when the active state is the same as before.
            SerialChannelTableNode.this.firePropertyChange("keepAwake", null, keepAwakeEntry.isActive());
        }        
    }

}
