/*
 * Node base for DI channels that fixes ActivatableItemNode's item type to DIChannel. Its two
 * constructors forward to the superclass, one with a config panel provider and one without, and
 * the table-row subclass uses the one without.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;

class DIChildNode extends ActivatableItemNode<DIChannel> {

    protected DIChildNode(final DIChannel aiChannel, final ConfigPanelProvider panelProvider,
            final ConfigurationUIService uiService) {
        super(aiChannel, panelProvider, uiService);
    }

    protected DIChildNode(final DIChannel aiChannel,
            final ConfigurationUIService uiService) {
        super(aiChannel, uiService);
    }

}
