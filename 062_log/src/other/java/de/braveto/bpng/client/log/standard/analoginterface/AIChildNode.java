/*
 * Tree node for one analog channel. Both constructors pass the channel, and optionally a panel
 * provider, straight to the generic activatable item node without adding behavior.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;

/*
 * nodes for AI channel entries
 */
public class AIChildNode extends ActivatableItemNode<AIChannel> {

    protected AIChildNode(AIChannel aiChannel, ConfigPanelProvider panelProvider) {
        super(aiChannel, panelProvider);
    }

    protected AIChildNode(AIChannel aiChannel) {
        super(aiChannel);
    }

}
