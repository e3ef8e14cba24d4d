/*
 * Explorer node for a single LIN channel, activatable through its base class. One constructor
 * builds a configuration panel provider for the channel, another serves subclasses that need no
 * panel provider.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;

import javax.swing.Action;

public class LINChildNode extends ActivatableItemNode<LINChannel> {

    public LINChildNode(LINChannel linProperties, LINChannelProvider confFile, ConfigurationUIService uiService) {
        // Builds the panel provider here and hands it to the private constructor, since the super
        // call must come first.
        this(linProperties, new LINPanelProvider(linProperties, confFile, uiService), uiService);
    }

    private LINChildNode(LINChannel channel, LINPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(channel, panelProvider, uiService);
    }

    /**
     * Used by subclasses such as the table row node, which show the channel without a
     * configuration panel.
     */
    protected LINChildNode(LINChannel channel, ConfigurationUIService uiService) {
        super(channel, uiService);

    }

    @Override
    public Action[] getActions(boolean popup) {
        // Returns the base class actions unchanged.
        final Action[] actions = super.getActions(popup);
        return actions;
    }

}
