/*
 * Tree node for one FlexRay channel that carries a panel provider for editing the channel's
 * bundle; a protected constructor lets table rows skip both the panel and the name.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

/**
 * Node class for {@link FlexRayChannel}s
 */
public class FlexRayChildNode extends ActivatableItemNode<FlexRayChannel> {

    /**
     * Builds the panel provider from the bundle and delegates to the private constructor, which
     * names the node after the channel.
     */
    public FlexRayChildNode(FlexRayPropertiesBundle flexRayPropertiesBundle, ConfigurationUIService uiService) {
        this(flexRayPropertiesBundle.getChannel(), new FlexRayPanelProvider(flexRayPropertiesBundle, uiService), uiService);


    }

    private FlexRayChildNode(FlexRayChannel channel, FlexRayPanelProvider flexRayPanelProvider, ConfigurationUIService uiService) {
        super(channel, flexRayPanelProvider, uiService);
        setName(channel.toString());

    }


    /**
     * Passes no panel provider and sets no name; the overview table rows use this constructor.
     */
    protected FlexRayChildNode(FlexRayChannel channel,
                               ConfigurationUIService uiService) {
        super(channel,
                uiService);
    }

    public int getIndex() {
        // Returns the channel ID of the wrapped channel.
        return activatable.getChannelID();

    }

}
