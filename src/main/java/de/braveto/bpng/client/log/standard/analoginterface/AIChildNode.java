/*
 * Base node type for analog channel nodes, typed to AIChannel; its two constructors pass the
 * channel and UI service, with or without a configuration panel provider, straight to
 * ActivatableItemNode.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;

public class AIChildNode extends ActivatableItemNode<AIChannel> {

    protected AIChildNode(AIChannel aiChannel, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(aiChannel, panelProvider, uiService);
    }

    protected AIChildNode(AIChannel aiChannel, ConfigurationUIService uiService) {
        super(aiChannel, uiService);
    }
}
