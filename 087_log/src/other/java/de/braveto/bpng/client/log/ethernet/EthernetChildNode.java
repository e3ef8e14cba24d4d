/*
 * Wraps one Ethernet channel as an activatable configuration-tree node. The public constructor
 * builds an EthernetPanelProvider from the channel, config file and TSL device-type property, and
 * names the node after the channel's EthernetProperties. The protected constructor skips both the
 * panel and the name. The node's index is the channel ID.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

import org.openide.util.HelpCtx;

public class EthernetChildNode extends ActivatableItemNode<EthernetChannel> {

    public EthernetChildNode(final EthernetChannel ethernetChannel, final EthernetConfigFile ethernetConfigFile,
                             final TSLDeviceTypeProperty tslConfigFile,
                             final ConfigurationUIService uiService) {
        // Chaining through the private constructor lets the panel provider be built once before
        // super is called; getEthernetProperties is looked up by the channel's ID.
        this(ethernetChannel, new EthernetPanelProvider(ethernetChannel, ethernetConfigFile, tslConfigFile, uiService),
             ethernetConfigFile.getEthernetProperties(ethernetChannel.getChannelID()), uiService);
    }

    private EthernetChildNode(final EthernetChannel ethernetChannel, final EthernetPanelProvider panel,
                              final EthernetProperties ethernetProperties, final ConfigurationUIService uiService) {
        super(ethernetChannel, panel, uiService);
        // The node name is the EthernetProperties' toString, not the channel object itself.
        setName(ethernetProperties.toString());
    }

    /**
     * Used by table rows: no panel provider and no name are set here.
     */
    protected EthernetChildNode(final EthernetChannel channel, final ConfigurationUIService uiService) {
        super(channel, uiService);
    }

    public int getIndex() {
        // Reads the inherited activatable field, which holds the channel passed to super.
        return activatable.getChannelID();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.dlt");
    }
}
