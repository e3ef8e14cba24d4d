/*
 * Tree node for a camera channel that can be activated and deactivated. The public constructor
 * builds a CameraPanelProvider from the channel, config file, TSL type and UI service, and names
 * the node after the channel's toString. Subclasses use the protected constructor, which attaches
 * no panel provider and sets no name.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

public class CameraChildNode extends ActivatableItemNode<CameraChannel> {

    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Creates a new instance of CameraChildNode.
     */
    public CameraChildNode(final CameraProperties camChannel, final CameraConfigFile camConfig, final TSLDeviceTypeProperty tslType, final ConfigurationUIService uiService) {
        // camChannel goes in both as the channel and as the properties, which lets the panel
        // provider be created once inside the this(...) call, where no local variable could hold
        // it.
        this(camChannel, new CameraPanelProvider(camChannel, camConfig, tslType, uiService), camChannel);
    }

    private CameraChildNode(final CameraChannel camChannel, final CameraPanelProvider cameraPanel, final CameraProperties properties) {
        super(camChannel, cameraPanel);
        setName(properties.toString());
    }

    protected CameraChildNode(CameraChannel channel) {
        super(channel);
    }
    //~ Methods ------------------------------------------------------------------------------------

    @Override
    public int getIndex() {
        // The index comes from the node index of the inherited activatable item, not from the
        // node's position among its siblings.
        return activatable.getNodeIndex();
    }

}
