/*
 * Builds a folder node in a NetBeans node tree whose only child is a TTYNode over the given TTY
 * configuration files, and supplies the folder's normal, warning and error icons. The constructor
 * passes a ChildFactory to Children.create. The factory emits one enum key and turns it into the
 * TTYNode, handing on the same configuration list and UI service.
 */
package de.braveto.bpng.client.log.usb;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;
import de.braveto.bpng.client.log.tty.ui.TTYNode;

import java.awt.Image;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class UsbFolderNode extends ValidatingFolderNode {

	/**
	 * Child keys; USB_NODE is the only constant, so the folder always shows exactly one child.
	 */
	private enum DisplayNodeType {
		USB_NODE(1);
		private final int index;
		DisplayNodeType(int index){
			this.index = index;
		}
		public int getIndex() {
			return index;
		}
	}

	public UsbFolderNode(ConfigFileList<? extends TTYConfiguration> ttyConfigFiles, ConfigurationUIService uiService) {
		// Passing false makes the children be created synchronously rather than on a background
		// thread.
		super(Children.create(new ChildNodeFactory(ttyConfigFiles, uiService), false), uiService);
		setDisplayName(
				NbBundle.getMessage(UsbFolderNode.class, "UsbFolderNode.name"));
	}

	private static class ChildNodeFactory extends ChildFactory<DisplayNodeType> {

		private final ConfigFileList<? extends TTYConfiguration> ttyConfigFiles;
		private final ConfigurationUIService uiService;

		public ChildNodeFactory(
				ConfigFileList<? extends TTYConfiguration> ttyConfigFiles,
				ConfigurationUIService uiService) {
			this.ttyConfigFiles = ttyConfigFiles;
			this.uiService = uiService;
		}

		@Override
		protected boolean createKeys(List<DisplayNodeType> list) {
			list.add(DisplayNodeType.USB_NODE);
			// Returning true marks the key list as complete, so no further batches are requested.
			return true;
		}

		@Override
		protected Node createNodeForKey(DisplayNodeType key) {
			// A key other than USB_NODE would give null, but the enum has no other constant.
			TTYNode node = null;
			if(key.equals(DisplayNodeType.USB_NODE)){
				node = new TTYNode(this.ttyConfigFiles, this.uiService);
			}
			return node;
		}
	}

	@Override
	protected Image errorIcon() {
		// Each icon is scaled to 16 by 16 pixels.
		return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16); //$NON-NLS-1$
	}

	@Override
	protected Image defaultIcon() {
		return ImageGetter.getScaledImage("folder_connector.png", 16, 16); //$NON-NLS-1$
	}

	@Override
	protected Image warningIcon() {
		return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16); //$NON-NLS-1$
	}

}
