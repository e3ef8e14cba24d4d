/*
 * Represents one wake-up line channel as a row in a table view, showing its active flag and, when
 * it has a package, the device name. Double-click and the context menu both offer navigation to
 * the channel's own node, and the menu adds the shared activate and deactivate actions bound to
 * this table's explorer manager.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

public class WakeUpLineTableNode extends WakeUpLineNode {
    private final WakeUpLineChannel channel;
    private final ExplorerManager explorerManager;

    public WakeUpLineTableNode(WakeUpLineChannel channel, ExplorerManager explorerManager, ConfigurationUIService uiService) {
        super(channel, uiService);
        this.channel = channel;
        this.explorerManager = explorerManager;
    }

    protected Sheet createSheet() {
        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // A package id of -1 leaves out the device name property, so such rows carry only the
        // active column.
        if (channel.getPackageId()!=-1) {
            set.put(new DeviceNameProperty(channel));
        }
        set.put(new ChannelActiveProperty(channel));
        result.put(set);
        return result;
    }
    
    /**
     * The default action, run for example on double-click, jumps to the channel's node via the UI
     * service.
     */
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, channel);
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns shared instances, so the explorer manager set here replaces
        // whatever another node set before.
        ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);
        // The null entry shows up as a separator between the navigation action and the activate
        // and deactivate actions.
        return new Action[]{new GoToNodeAction(uiService, channel), null, activateChannelAction, deactivateChannelAction};
    }
}
