/*
 * Builds a leaf node for the data compression settings of a list of general configurations. The
 * public constructor creates the panel provider and takes the first configuration's compression
 * properties, so the list must not be empty. Both objects go into the node's fixed lookup, and the
 * provider is also handed to the base class as its panel.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class DataCompressionChildNode extends ValidatingNode {

	public DataCompressionChildNode(ConfigFileList<? extends GeneralConfig> configFile) {
		this(new DataCompressionPanelProvider(configFile),
				configFile.iterator().next().getDataCompressionProperties());
	}

	// parameter list of private c'tor may differ from the parameter list of public c'tor
	private DataCompressionChildNode(DataCompressionPanelProvider panel,
			DataCompressionProperties prop) {
		super(Children.LEAF, Lookups.fixed(panel, prop), panel);
		this.setNodeDisplayName();
	}

	protected final void setNodeDisplayName() {
		this.setName(NbBundle.getMessage(GeneralNodeTree.class, "STR_DATA_COMPRESSION"));
	}
}
