/*
 * Tree node for the Ethernet port configuration folder, with a status icon for error, warning or
 * normal state. Its children come from a factory that reads the UI context and builds one node per
 * item. Items are ordered as follows: FPGAE configurations that have Ethernet sockets, then spy
 * groups, then common spy properties. The concrete type of each item decides which child node
 * class is created.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.NameItem;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.PortConfigFolderPanelProvider;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.ui.FPGAEPortConfigGroupNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyGroupNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyUIContext;

import java.awt.Image;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public final class PortConfigFolderNode  extends ActivatableFolderNode<PortChannel>{
    
    private static Children createChildren(EthernetSpyUIContext context){
        // The false flag creates the children synchronously, on the calling thread, not in the
        // background.
        return Children.create(new PortConfigFolderGroupNodeFactory(context), false);
    }
        
    public PortConfigFolderNode(EthernetSpyUIContext context) {
        super(NbBundle.getMessage(PortConfigFolderNode.class, "PortConfigFolderNode.name"),
                createChildren(context),
                new PortConfigFolderPanelProvider(context),
                context.getUiService());
      
        // Sets the programmatic node name to the same bundle text passed to the parent constructor
        // as the display name.
        setName(NbBundle.getMessage(PortConfigFolderNode.class, "PortConfigFolderNode.name"));
    }
    
    @Override
    protected Image errorIcon() {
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
    
    /**
     * Keys are the configuration objects themselves; the order in which they are added becomes the
     * order of the child nodes.
     */
    private static final class PortConfigFolderGroupNodeFactory extends ChildFactory<NameItem>  {

        private final EthernetSpyUIContext context;

        public PortConfigFolderGroupNodeFactory(EthernetSpyUIContext context) {
            this.context = context;
        }

        @Override
        protected boolean createKeys(List<NameItem> toPopulate) {
            for(FPGAEConfig file : this.context.getFpgaeConfigs()){
                // FPGAE configurations without any Ethernet sockets are skipped, so they get no
                // child node.
                if(!file.getEthernetSocketList().isEmpty()){
                   toPopulate.add(file); 
                }
            }
            toPopulate.addAll(this.context.getEthernetSpyGroups());
            toPopulate.addAll(this.context.getEthernetSpyCommonProperties());
            // Returning true tells the ChildFactory that the key list is complete in this single
            // pass.
            return true;
        }

        @Override
        protected Node createNodeForKey(NameItem item) {
            // Dispatches on the runtime type of the key; the three branches match the three
            // sources added in createKeys.
            if(item instanceof FPGAEConfig){
                return FPGAEPortConfigGroupNode.create((FPGAEConfig)item, this.context.getUiService(), context.getConfig());
            }
            else if(item instanceof EthernetSpyGroupProperties){
                return EthernetSpyGroupNode.create((EthernetSpyGroupProperties)item, this.context);
            }
            else if(item instanceof EthernetSpyCommonProperties){
                return new EthernetSpyCommonNode((EthernetSpyCommonProperties) item, this.context.getUiService());
            }
            else{
                return null;//there can be no other
            }

            
        }
        
    }
   
}
