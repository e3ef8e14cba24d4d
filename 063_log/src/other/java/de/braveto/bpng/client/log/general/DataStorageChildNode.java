package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * SuperNode DataStorage Child Nodes (Time spans)
 *
 */
public class DataStorageChildNode extends ValidatingNode {

    /**
     * The lookup exposes only the first config's time spans properties; an empty list throws
     * NoSuchElementException.
     */
    public DataStorageChildNode(ConfigFileList<? extends GeneralConfig> configFile) {
    	this(new DataStoragePanelProvider(configFile), configFile);
    }

    // parameter list of private c'tor may differ from the parameter list of public c'tor
	private DataStorageChildNode(DataStoragePanelProvider panel,
			ConfigFileList<? extends GeneralConfig> dataStorageProp) {
		super(Children.LEAF, Lookups.fixed(panel,
			dataStorageProp.iterator().next().getTimeSpansProperties()), panel);
		this.setNodeDisplayName();
	}

    /**
     * An empty array disables the context menu for this node.
     */
    public Action[] getActions(boolean popup) {
        return new Action[0]; // disable Popup Menu
    }

	protected final void setNodeDisplayName() {
		this.setName(NbBundle.getMessage(
			GeneralNodeTree.class, "STR_BUFFER"));
	}
}
