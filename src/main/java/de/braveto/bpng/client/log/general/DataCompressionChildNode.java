/*
 * Leaf node of the general config tree for data compression settings. Its lookup holds the panel
 * provider and the first listed file's DataCompressionProperties, so code looking up those
 * properties through the node finds them.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class DataCompressionChildNode extends ValidatingNode {

    /**
     * Creates the node for the data compression properties of the first general config file.
     */
    public DataCompressionChildNode( ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService ) {
        // The list must not be empty, because iterator().next() throws NoSuchElementException
        // otherwise. The panel gets the whole list, but only the first entry's properties go into
        // the lookup, so the list order decides which file that is.
        this( new DataCompressionPanelProvider( configFile, uiService ), configFile.iterator().next().getDataCompressionProperties(), uiService );
    }

    private DataCompressionChildNode( DataCompressionPanelProvider panel, DataCompressionProperties prop, ConfigurationUIService uiService ) {
        super( Children.LEAF, Lookups.fixed( panel, prop ), panel, uiService );
        setNodeDisplayName();
    }

    protected final void setNodeDisplayName() {
        // The label is read from the bundle of GeneralNodeTree's package, not this class.
        setName( NbBundle.getMessage( GeneralNodeTree.class, "DataCompressionProperties.name" ) );
    }

}
