/*
 * Tree node for an Ethernet channel, built on ActivatableItemNode. The public constructor attaches
 * an EthernetPanelProvider editor and names the node after the channel. The protected one, used by
 * subclasses such as the table row node, passes no panel and sets no name.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

public class EthernetChildNode extends ActivatableItemNode<EthernetChannel> {

    public EthernetChildNode(final EthernetUIChannelContext context) {
        this(context, new EthernetPanelProvider(context));
    }

    private EthernetChildNode(final EthernetUIChannelContext context, EthernetPanelProvider panel) {
        super(context.getEthernetChannel(), panel, context.getUiService());
        this.setName(context.getEthernetChannel().toString());
    }

    protected EthernetChildNode(EthernetChannel channel, ConfigurationUIService uiService) {
        super(channel, uiService);
    }

    /**
     * The index is the wrapped channel's id, not its position among sibling nodes.
     */
    public int getIndex() {
        return this.activatable.getChannelID();
    }
}
