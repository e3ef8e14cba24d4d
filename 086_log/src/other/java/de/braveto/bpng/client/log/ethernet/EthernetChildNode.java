/*
 * Tree node for one Ethernet channel. It is built either from a channel context, with a panel
 * provider and help that depends on the DLT license, or from just a channel and a UI service for
 * table rows.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

import org.openide.util.HelpCtx;

public class EthernetChildNode extends ActivatableItemNode<EthernetChannel> {
    private final HelpCtx helpCtx;

    public EthernetChildNode(final EthernetUIChannelContext ethernetUIChannelContext) {
        this(ethernetUIChannelContext, new EthernetPanelProvider(ethernetUIChannelContext));
    }

    /**
     * Receives the provider from the public constructor so that this single instance is the one
     * handed to super.
     */
    private EthernetChildNode(final EthernetUIChannelContext ethernetUIChannelContext, final EthernetPanelProvider provider) {
        super(ethernetUIChannelContext.getEthernetChannel(), provider, ethernetUIChannelContext.getUiService());
        if (ethernetUIChannelContext.hasDltLicense()) {
            helpCtx = new HelpCtx("config.dlt");
        }
        else {
            helpCtx = super.getHelpCtx();
        }
        setName(ethernetUIChannelContext.getEthernetChannel().toString());
    }

    protected EthernetChildNode(EthernetChannel ethernetChannel, ConfigurationUIService uiService) {
        super(ethernetChannel, uiService);
        // On this path the DLT help topic is not chosen and no name is set.
        helpCtx = super.getHelpCtx();
    }

    public int getIndex() {
        // Returns the channel ID, not a position in the tree.
        return this.activatable.getChannelID();
    }
    
    @Override
    public HelpCtx getHelpCtx() {
        return helpCtx;
    }
}
