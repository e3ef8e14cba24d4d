/*
 * Builds the camera folder in the configuration tree from a shared CameraUIContext. The node's
 * children come from a factory that walks every camera config file of the context, and its panel
 * comes from a CameraFolderPanelProvider over the same context. Each file becomes one key per
 * camera channel plus one general-settings key. All keys are sorted together, and each key type is
 * mapped to its own child node class. The default, warning and error states each get a 16x16
 * scaled icon.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class CameraFolderNode extends ActivatableFolderNode {

    /**
     * Looked up once from the resource bundle when the class loads, so every folder node shares
     * the same display name.
     */
    static String parentNodeName = NbBundle.getMessage(CameraFolderNode.class, "STR_NODE_NAME");

    
    private enum NodeType {

        CAMERA_NODE,
        CAMERA_GENERAL_NODE
    }

    public CameraFolderNode(final CameraUIContext context) {
        // The false argument makes child creation synchronous, so createKeys runs on the thread
        // that first asks for the children.
        super(parentNodeName, Children.create(new ChildNodeFactory(context), false), 
                new CameraFolderPanelProvider(context),
                context.getUiService());
    }

    private static class ChildNodeFactory extends ChildFactory<NodeItem> {

        private final CameraUIContext context;

        public ChildNodeFactory(final CameraUIContext context) {
            this.context = context;
        }

        /**
         * Returning true tells ChildFactory the key list is complete. For example, two files with
         * 3 and 1 channels give 4 channel keys plus 2 general keys, 6 in all, ordered by
         * NodeItemComparator across file boundaries.
         */
        @Override
        protected boolean createKeys(List<NodeItem> keyList) {

            // One key per camera channel plus one for the general settings of each config file
            for (CameraConfigFile file : context.getCameraConfigFiles()) {
                int cameraListSize = file.getNumCameraChannels();
                for (int numChannel = 0; numChannel < cameraListSize; numChannel++) {
                    keyList.add(file.getCameraProperties(numChannel));
                }
                keyList.add(file.getCameraGeneral());
            }
            Collections.sort(keyList, new NodeItemComparator());
            return true;

        }

        @Override
        protected Node createNodeForKey(NodeItem key) {
            // Channel keys become per-channel nodes, while a general key passes on only its
            // package id together with the context.
            if (key instanceof CameraProperties) {
                return new CameraChildNode((CameraProperties) key, context);
            } else if (key instanceof CameraGeneralProperties) {
                return new CameraGeneralChildNode(key.getPackageId(), context);
            }
            return null;
        }
    }

    @Override
    protected Image errorIcon() {
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    /**
     * Overrides methods from ActivatableFolderNode
     */
    @Override
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.camera");
    }
}
