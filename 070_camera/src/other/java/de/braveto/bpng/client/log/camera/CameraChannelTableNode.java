/*
 * Presents one camera channel as a row in an explorer table, with its device name, active state,
 * connector and IP address as property columns, plus commands to go to the channel and to activate
 * or deactivate it. The node keeps the channel, explorer manager and UI service from construction.
 * createSheet turns the channel into the column properties. getPreferredAction and getActions each
 * build a new go-to action from the same channel and service, and the explorer manager is only
 * used to set up the shared activate and deactivate actions when getActions runs.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

@SuppressWarnings("serial")
class CameraChannelTableNode extends CameraChildNode {

    //~ Instance fields ----------------------------------------------------------------------------

    private final CameraChannel cameraChannel;
    private final ConfigurationUIService uiService;
    /**
     * Handed to the activate and deactivate actions each time getActions runs, so those actions
     * work on this manager.
     */
    private final ExplorerManager explorerManager;

    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Constructor
     *
     * @param  channel  channel
     */
    public CameraChannelTableNode(CameraChannel channel, ExplorerManager explorerManager,
        ConfigurationUIService uiService) {
        // Uses the parent constructor that attaches no panel provider, unlike CameraChildNode's
        // public constructor, which builds a CameraPanelProvider.
        super(channel);
        cameraChannel = channel;
        this.explorerManager = explorerManager;
        this.uiService = uiService;
    }

    //~ Methods ------------------------------------------------------------------------------------

    @Override
    public Action getPreferredAction() {
        // Runs as the node's default action; getActions also puts a go-to action first in the
        // context menu.
        return new GoToNodeAction(uiService, cameraChannel);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();

        Sheet.Set set = new Sheet.Set();

        // A package id of -1 leaves out the device name column, so such a row gets one property
        // fewer.
        if (cameraChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(cameraChannel, NbBundle.getMessage(CameraChannelTableNode.class,
                        "CameraChannelTableNode.deviceName.name"),
                    NbBundle.getMessage(CameraChannelTableNode.class, "CameraChannelTableNode.deviceName.name")));
        }

        // Each column's name and attribute come from the same key looked up in two classes'
        // bundles. Here the column name comes from CameraFolderPanelProvider's bundle and the
        // attribute from this class's; the connector and IP address pairs below swap the two.
        final String nameOfColumn = NbBundle.getMessage(CameraFolderPanelProvider.class,
                "CameraChannelTableNode.isActiveColumn.name");
        final String attribute = NbBundle.getMessage(CameraChannelTableNode.class,
                "CameraChannelTableNode.isActiveColumn.name");
        set.put(new CameraActiveProperty(cameraChannel, attribute, nameOfColumn));

        final String connectorColName = NbBundle.getMessage(CameraChannelTableNode.class,
                "CameraChannelTableNode.connectorColumn.name");
        final String connectorAttribute = NbBundle.getMessage(CameraFolderPanelProvider.class,
                "CameraChannelTableNode.connectorColumn.name");
        set.put(new CameraConnectorProperty(cameraChannel, connectorColName, connectorAttribute));

        final String ipAddressColName = NbBundle.getMessage(CameraChannelTableNode.class,
                "CameraChannelTableNode.ipAddress.name");
        final String ipAddressAttribute = NbBundle.getMessage(CameraFolderPanelProvider.class,
                "CameraChannelTableNode.ipAddress.name");
        set.put(new CameraIpAddressProperty(cameraChannel, ipAddressColName, ipAddressAttribute));

        sheet.put(set);

        return sheet;
    }

    @Override
    public Action[] getActions(final boolean ctxt) {
        // SystemAction.get returns one shared instance per action class, so the explorer manager
        // set below replaces whatever manager was set by the last node asked for its actions.
        final Action activateChannelAction = SystemAction.get(ActivateItemAction.class);
        final Action deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        ((ActivateItemAction)activateChannelAction).setExplorerManager(explorerManager);
        ((DeactivateItemAction)deactivateChannelAction).setExplorerManager(explorerManager);
        // The null entry shows as a separator between the go-to action and the two activation
        // commands.
        return new Action[] {new GoToNodeAction(uiService, cameraChannel), null, activateChannelAction, deactivateChannelAction};
    }

}
