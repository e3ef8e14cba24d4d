/*
 * Tree node for one digital-input channel. It adds nothing to ActivatableItemNode except two
 * constructors, one that passes a panel provider and one that leaves it out.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;

/**
 * Kindknoten für einen Digital-Input Kanal.
 *
 */
class DIChildNode extends ActivatableItemNode<DIChannel> {

    protected DIChildNode(DIChannel aiChannel, ConfigPanelProvider panelProvider) {
        super(aiChannel, panelProvider);
    }

    protected DIChildNode(DIChannel aiChannel) {
        super(aiChannel);
    }

}
