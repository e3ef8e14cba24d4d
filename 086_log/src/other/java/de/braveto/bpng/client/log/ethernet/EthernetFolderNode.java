/*
 * Top-level "Ethernet" folder in the configuration tree. A ChildFactory makes one key for each
 * FPGAE port configuration, for each channel of every Ethernet config file and for each
 * common-properties block. It sorts the keys with NodeItemComparator and turns each one into a
 * port-config folder, a channel node or a common node. Error, warning and default icons are
 * supplied for the superclass, and help depends on the DLT license.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.NodeItem;
import de.braveto.bpng.client.configmanager.api.model.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.ui.PortConfigFolderNode;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;

public class EthernetFolderNode extends ActivatableFolderNode {

    private static final String PARENT_NODE_NAME = "Ethernet";
    private final HelpCtx helpCtx;

    public EthernetFolderNode(final EthernetUIContext ethernetUIContext) {
        // Passing false asks for synchronous child creation, so createKeys runs on the calling
        // thread rather than in the background.
        super(PARENT_NODE_NAME,
                Children.create(new ChildNodeFactory(ethernetUIContext), false), 
                new EthernetFolderPanelProvider(ethernetUIContext), ethernetUIContext.getUiService());       
        if (ethernetUIContext.hasDltLicense()) {
            this.helpCtx = new HelpCtx("config.dlt");
        }
        else {
            this.helpCtx = super.getHelpCtx();
        }
    }

    private static class ChildNodeFactory extends ChildFactory<NodeItem> {

        private final EthernetUIContext context;

        public ChildNodeFactory(final EthernetUIContext context) {
            this.context = context;
        }

        @Override
        protected boolean createKeys(List<NodeItem> keyList) {
            for (FPGAEConfig f : context.getFpgaeConfigs()) {
                keyList.add(f);
            }
            for (EthernetConfigFile f : context.getEthernetConfigs()) {
                // Channels are indexed from 0 to getNumEthernetChannels minus one; a file with
                // zero channels adds no channel keys but may still add its common block.
                int ethernetChannelSize = f.getNumEthernetChannels();
                for (int j = 0; j < ethernetChannelSize; j++) {
                    ((List) keyList).add(f.getEthernetProperties(j));
                }

                // A file without common properties contributes only its channels.
                if (f.getCommonProperties() != null) {
                    ((List) keyList).add(f.getCommonProperties());
                }
            }
            
            // Sorting puts the keys in NodeItemComparator order, so the grouping by source built
            // above is not kept.
            Collections.sort(keyList, new NodeItemComparator());
            // Returning true tells the factory the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem item) {
            if (item instanceof EthernetProperties) {
                final EthernetUIChannelContext ethernetUIChannelContext = context.createChannelContext((EthernetProperties) item);
                
                return new EthernetChildNode(ethernetUIChannelContext);
            }
            else if (item instanceof EthernetCommonProperties) {
                // The common node needs the whole config file, so the file is looked up again by
                // the package id stored in the properties.
                EthernetConfigFile cfg = context.getEthernetConfigWithPackageId(((EthernetCommonProperties) item).getPackageId());
                EthernetCommonNode result = new EthernetCommonNode(cfg, context.getUiService());
                return result;
            }
            else if (item instanceof FPGAEConfig) {
                return PortConfigFolderNode.create((FPGAEConfig) item, context.getUiService());
            }
            // Any other key type yields null.
            return null;
        }
    }

    @Override
    protected Image errorIcon() {
        // All three icons are 16 by 16 pixel variants of the connector folder image.
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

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
        return this.helpCtx;
    }
}
