/*
 * Shows one camera channel as a row in a table view. Its property sheet supplies the columns,
 * double-clicking opens the channel's own configuration node, and the context menu adds activate
 * and deactivate actions bound to the explorer manager passed at construction.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class CameraChannelTableNode extends CameraChildNode {

    private final CameraChannel cameraChannel;
    private final ExplorerManager explorerManager;

    @SuppressWarnings("LeakingThisInConstructor")
    public CameraChannelTableNode(CameraChannel channel, ExplorerManager explorerManager, ConfigurationUIService uiService) {
        // Uses the protected CameraChildNode constructor, so no panel provider is created and no
        // name is set from the channel's toString.
        super(channel, uiService);

        this.cameraChannel = channel;
        this.explorerManager = explorerManager;
    }

    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, cameraChannel);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();

        Sheet.Set set = new Sheet.Set();

        // A package id of -1 leaves the device name column out of this row; any other value,
        // including 0, adds it.
        if (cameraChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(cameraChannel));
        }
        set.put(new ChannelActiveProperty(cameraChannel));

        // The first text comes from this class's resource bundle and the second from
        // CameraFolderPanelProvider's bundle, both under the same key.
        set.put(new CameraConnectorProperty(
                cameraChannel,
                NbBundle.getMessage(CameraChannelTableNode.class, "CameraChannelTableNode.connectorColumn.name"),
                NbBundle.getMessage(CameraFolderPanelProvider.class, "CameraChannelTableNode.connectorColumn.name")
        ));

        set.put(new CameraIpAddressProperty(
                cameraChannel,
                NbBundle.getMessage(CameraChannelTableNode.class, "CameraChannelTableNode.ipAddress.name"),
                NbBundle.getMessage(CameraFolderPanelProvider.class, "CameraChannelTableNode.ipAddress.name")
        ));

        sheet.put(set);
        return sheet;
    }
    
    @Override
    public Action[] getActions(boolean ctxt) {
        // SystemAction.get returns one shared instance per action class, so each time the menu is
        // built the explorer manager is set again, pointing those shared actions at this node's
        // manager.
        ActivateItemAction activateChannelAction = 
                (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = 
                (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
        
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // The ctxt flag is not consulted. The null entry becomes a menu separator between the
        // navigation action and the activate/deactivate pair.
        return new Action[]{
                        new GoToNodeAction(uiService, cameraChannel),
                        null,
                        activateChannelAction,
                        deactivateChannelAction
                    };
    }  

}
