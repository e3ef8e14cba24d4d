/*
 * Leaf node in the configuration tree for the Ethernet spy settings shared by one package. It
 * exposes its panel provider and properties through a fixed lookup and labels itself with the
 * package id captured at construction.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class EthernetSpyCommonNode extends ValidatingNode {

    private final int packageId;

    public EthernetSpyCommonNode(EthernetSpyCommonProperties spyCommonProperties, ConfigurationUIService uiService){
        // Creates one panel provider and passes it twice, so the node and its lookup share the
        // same instance.
        this(spyCommonProperties, new EthernetSpyCommonPanelProvider(spyCommonProperties, uiService), uiService);
    }

    private EthernetSpyCommonNode(EthernetSpyCommonProperties spyCommonProperties, EthernetSpyCommonPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panelProvider, spyCommonProperties), panelProvider, uiService);
        setName(NbBundle.getMessage(EthernetSpyCommonNode.class, "EthernetSpyCommonNode.name"));
        // Copied once, so a later change to the properties' package id does not reach the display
        // name.
        packageId = spyCommonProperties.getPackageId();
        initChangeListener();
    }

    protected void setNodeDisplayName() {
        // Combines the bundle name with the stored packageId through generateNodeName.
        setDisplayName(generateNodeName(NbBundle.getMessage(EthernetSpyCommonNode.class, "EthernetSpyCommonNode.name"), packageId));
    }

}
