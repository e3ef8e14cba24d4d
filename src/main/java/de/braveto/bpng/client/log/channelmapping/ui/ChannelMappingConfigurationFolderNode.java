/*
 * Folder node that groups one child node per channel mapping; the given factory produces the
 * children, and the node shows a fixed localized name and no context actions.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * The folder node holding the channel mapping configuration nodes.
 */
public class ChannelMappingConfigurationFolderNode extends ValidatingFolderNode {

	public ChannelMappingConfigurationFolderNode(ChannelMappingConfigurationNodeFactory factory, ConfigurationUIService uiService) {
		// The false argument makes the factory build the children synchronously rather than on a
		// background thread.
		this(Children.create(factory, false), uiService);
	}

	ChannelMappingConfigurationFolderNode(Children children, ConfigurationUIService uiService) {
		super(children, uiService);

		setDisplayName(NbBundle.getMessage(ChannelMappingConfigurationFolderNode.class, "ChannelMappingFolderNode.name"));
	}

	@Override
	public Action[] getActions(boolean context) {
		return new Action[]{};
	}

}
