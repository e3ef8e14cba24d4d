/*
 * Tree node for a LIN channel, built on ActivatableItemNode. The public constructor creates the
 * channel's LINPanelProvider from the channel provider and UI service and hands it to the base
 * node. Subclasses use the protected constructor, which passes no panel provider. getActions adds
 * nothing to the base actions.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

import javax.swing.Action;

public class LINChildNode extends ActivatableItemNode<LINChannel> {

    public LINChildNode(final LINChannel linProperties, final LINChannelProvider confFile, final ConfigurationUIService uiService) {
        this(linProperties, new LINPanelProvider(linProperties, confFile, uiService), uiService);
    }

    private LINChildNode(final LINChannel channel, LINPanelProvider panelProvider, final ConfigurationUIService uiService) {
        super(channel, panelProvider, uiService);
    }

    protected LINChildNode(final LINChannel channel, final ConfigurationUIService uiService) {
        super(channel, uiService);
    }

    @Override
    public Action[] getActions(boolean popup) {
        Action[] actions;
        actions = super.getActions(popup);
        return actions;
    }
}
