/*
 * Base node for a camera channel in the configuration tree. It is built either with a
 * CameraPanelProvider for editing or, through the protected constructor, with only the channel and
 * UI service for subclasses such as the table row node.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

import org.openide.util.HelpCtx;

public class CameraChildNode extends ActivatableItemNode<CameraChannel> {

    public CameraChildNode(CameraProperties camChannel, CameraUIContext context) {
        // CameraProperties is passed where a CameraChannel is expected, and the UI service is
        // taken from the context.
        this(camChannel, new CameraPanelProvider(camChannel, context), context.getUiService());
    }

    private CameraChildNode(
            CameraChannel camChannel,
            CameraPanelProvider cameraPanel,
            ConfigurationUIService uiService) {
        super((CameraChannel) camChannel, cameraPanel, uiService);
        this.setName(camChannel.toString());
    }

    public int getIndex() {
        return activatable.getNodeIndex();
    }

    protected CameraChildNode(CameraChannel channel, ConfigurationUIService uiService) {
        super(channel, uiService);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.camera");
    }
}
