/*
 * Base tree node for a group of Ethernet port settings, whose name and icon follow the group's
 * state. A forwarder listens to the group and, on each change, refreshes the icon and recomputes
 * the display name through the subclass's createNodeName. The default icon shows whether port
 * forwarding is on, unless the group is 5E.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;

import javax.swing.event.ChangeEvent;

import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * A generalized common class containing things used to handle Ethernet-Node groups.
 */
public  abstract class PortConfigGroupNodeBase extends ValidatingNode {
    
    private final EthernetPortSettingGroup portGroup;
    private final PortConfigChangedListenerForwarder forwarder;

    protected PortConfigGroupNodeBase(EthernetPortSettingGroup portGroup,
            Children children, Lookup lookup, 
            ConfigPanelProvider panelProvider, 
            ConfigurationUIService uiService) {
        super(children, lookup, panelProvider, uiService);
        
        this.portGroup = portGroup;
      
        
        // createNodeName runs here inside the constructor, before any subclass fields are
        // assigned, so implementations must rely only on getPortGroup and other state ready at
        // this point.
        setName(createNodeName());
        initChangeListener();

        // Each forwarded change first refreshes the icon, then the display name, so both reflect
        // the same group state.
        this.forwarder = new PortConfigChangedListenerForwarder(portGroup, (ChangeEvent e) -> {
                fireIconChange();
                setNodeDisplayName(); });
    }
    
    protected int getPackageId(){
        return this.portGroup.getPackageId();
    }
    
     protected void setNodeDisplayName(){
        setDisplayName(createNodeName());
    }
    
    protected abstract String createNodeName();
    
    @Override
    protected Image defaultIcon() {
        // 5E groups keep the parent's default icon; for all others it shows linked or unlinked
        // according to port forwarding.
        if(portGroup.is5E()){
            return super.defaultIcon();
        }
        else if(portGroup.isPortForwarding()){
            return ImageGetter.getScaledImage("linked.png", 16, 16);
        }
        else{
            return ImageGetter.getScaledImage("unlinked.png", 16, 16);
        }
    }
    
    protected EthernetPortSettingGroup getPortGroup() {
        return portGroup;
    }


}
