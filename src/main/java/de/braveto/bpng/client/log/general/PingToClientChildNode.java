/*
 * Leaf configuration node for the ping-to-client settings, showing one panel for all general
 * configs and offering no context actions. Its lookup holds that panel provider and the
 * ping-to-client properties of the first config.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class PingToClientChildNode extends ValidatingNode{

    public PingToClientChildNode( final ConfigFileList< ? extends GeneralConfig > configFile, final ConfigurationUIService uiService) {
        // The list must not be empty: the first config supplies the properties, and
        // iterator().next() throws on an empty list.
        this( configFile.iterator().next().getNetworkProperties().getPingToClientProperties(), new PingToClientPanelProvider( configFile, uiService ), uiService);      
    }
    
    private PingToClientChildNode( final PingToClientProperties properties, final PingToClientPanelProvider panel, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed( panel, properties), panel, uiService);
        setNodeDisplayName();
    }
    
    @Override
    public Action[] getActions(final boolean popup) {
        return new Action[0];
    }

    @Override
    protected final void setNodeDisplayName() {
        setName(NbBundle.getMessage(PingToClientChildNode.class, "PingToClientChildNode.name"));
    }
}
