/*
 * Leaf node for the Ethernet settings shared by all channels of one config file. Its lookup
 * carries both the common panel provider and the common properties object. Its display name
 * combines the localized node name with the package ID captured at construction.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class EthernetCommonNode extends ValidatingNode {

    private final int packageId;

    public EthernetCommonNode(final EthernetConfigFile configFile, final EthernetChannelProvider channelProvider, final ConfigurationUIService uiService) {
        this(configFile, new EthernetCommonPanelProvider(configFile.getCommonProperties(), channelProvider, uiService), uiService);
    }

    /**
     * The private constructor lets one panel provider instance go both into the fixed lookup and
     * to the superclass.
     */
    private EthernetCommonNode(final EthernetConfigFile configFile, final EthernetCommonPanelProvider panelProvider, final ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panelProvider, configFile.getCommonProperties()), panelProvider, uiService);
        setName(NbBundle.getMessage(EthernetCommonNode.class, "EthernetCommonNode.name"));
        // The package ID is copied once here; setNodeDisplayName always uses this copy.
        packageId = configFile.getPackageId();
        // Called last, after packageId is assigned, so a display-name update triggered from here
        // already sees the package ID.
        initChangeListener();
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(generateNodeName(NbBundle.getMessage(EthernetCommonNode.class, "EthernetCommonNode.name"), packageId));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.dlt");
    }

}
