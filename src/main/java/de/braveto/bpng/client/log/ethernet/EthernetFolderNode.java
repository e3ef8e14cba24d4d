/*
 * Builds the tree node for the Ethernet folder. Its children come from a factory that walks the
 * Ethernet config files in the UI context, adds one key per channel plus the file's common
 * properties when present, sorts the keys, and turns each one into a channel node or a
 * common-settings node. The folder's panel comes from an EthernetFolderPanelProvider built on the
 * same context, and the three icon overrides pick the scaled folder image for the error, default
 * and warning states.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class EthernetFolderNode extends ActivatableFolderNode {

    public EthernetFolderNode(EthernetUIContext context) {
	// Passing false to Children.create makes the factory build its keys synchronously.
	super(NbBundle.getMessage(EthernetFolderNode.class, "EthernetFolderNode.name"), 
		Children.create(new ChildNodeFactory(context), false), 
		new EthernetFolderPanelProvider(context), context.getUiService());
	
    }
    
    private static class ChildNodeFactory extends ChildFactory<NodeItem>{
	private final EthernetUIContext context;
	
	public ChildNodeFactory(EthernetUIContext context) {
	    this.context = context;
	}

	@Override
	protected boolean createKeys(List<NodeItem> keyList) {
	    for (EthernetConfigFile file : context.getEthernetConfigs()) {
		final int ethernetChannelSize = file.getNumEthernetChannels();
		for (int numChannel = 0; numChannel < ethernetChannelSize; numChannel++) {
		    keyList.add(file.getEthernetProperties(numChannel));
		}

		// Common properties are optional for each file; a file without them adds only its channel
		// keys.
		if(file.getCommonProperties() != null)
		    keyList.add(file.getCommonProperties());
	    }

	    // Channel and common keys from all files share one list, so NodeItemComparator decides the
	    // order across files; returning true marks the key list as complete.
	    Collections.sort(keyList, new NodeItemComparator());
	    return true;
	}

	@Override
	protected Node createNodeForKey(NodeItem key) {
	    if(key instanceof EthernetProperties) {
		return new EthernetChildNode(context.createChannelContext((EthernetProperties)key));		
	    } else if(key instanceof EthernetCommonProperties) {
		// The common node needs its owning config file, which is looked up again by the package id
		// stored in the common properties.
		final EthernetConfigFile cfg =
			context.getEthernetConfigWithPackageId(((EthernetCommonProperties) key).getPackageId());
		EthernetCommonNode result = new EthernetCommonNode(cfg, cfg, context.getUiService());
		return result;
	    } else {
		// Keys of any other NodeItem type produce no node.
		return null;
	    }
	}
    }

    @Override
    protected Image errorIcon() {
	return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    @Override
    protected Image defaultIcon() {
	return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    @Override
    protected Image warningIcon() {
	return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }
    
    
}
