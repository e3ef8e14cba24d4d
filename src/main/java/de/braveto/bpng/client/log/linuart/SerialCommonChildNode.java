/*
 * Leaf node for the common serial settings of one package. It uses a SerialCommonPanelProvider as
 * its editor panel, offers no popup actions and builds its display name from the package id.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class SerialCommonChildNode extends ValidatingNode {
	
	private final int packageId;

	public SerialCommonChildNode(SerialCommon serialCommon, List<? extends SerialChannelProvider> channelProvider, ConfigurationUIService uiService) {
    	// The provider is created first so the private constructor can use it both in the lookup
    	// and as the panel.
    	this(new SerialCommonPanelProvider(serialCommon, channelProvider, uiService), serialCommon, uiService);
    }
    
    private SerialCommonChildNode(SerialCommonPanelProvider panel, SerialCommon commonProp, ConfigurationUIService uiService) {
        // Lookups.fixed makes the panel provider and the common settings available to lookup
        // queries on this node.
        super(Children.LEAF, Lookups.fixed(panel, commonProp), panel, uiService);
        // The package id is read once here; later display names use this stored value.
        this.packageId = commonProp.getPackageId();
        initChangeListener();
    }

    public void setNodeName(String name) {
        setName(name);
    }

    public String getNodeName() {
        return getName();
    }

    @Override
    public Action[] getActions(boolean popup) {
		return new Action[0];
	}

    @Override
    protected void setNodeDisplayName() {
    	// The label text comes from the LINFolderNode bundle, and generateNodeName combines it
    	// with the package id.
    	setDisplayName(generateNodeName(NbBundle.getMessage(LINFolderNode.class, "CommonSettings.name"), packageId));
    }
}
