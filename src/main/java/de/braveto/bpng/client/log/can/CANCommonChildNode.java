/*
 * Leaf node for the CAN common settings of one device. Its lookup holds a CANCommonPanelProvider
 * that opens the settings panel. It offers no context actions. Its display name joins a bundle
 * title with the device's package id, which is read once at construction.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * This node presents information about a CAN <i>Common</i>.
 */
public class CANCommonChildNode extends ValidatingNode {
	/**
	 * Copied from canCommons at construction; later changes there do not affect the name.
	 */
	private final int packageId;

    public CANCommonChildNode(CANCommonForDevice canCommons, ConfigurationUIService uiService) {
		super(Children.LEAF, Lookups.singleton(new CANCommonPanelProvider(canCommons, uiService)), uiService);
		this.setName(NbBundle.getMessage(CANCommonChildNode.class, "CANHSCommonChildNode.name"));
		packageId = canCommons.getPackageId();
		initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives this node no context-menu entries.
        return new Action[0];
    }

	@Override
	protected void setNodeDisplayName() {
		setDisplayName(ValidatingNode.generateNodeName(NbBundle.getMessage(CANCommonChildNode.class,
				"CANHSCommonPanel.border.title"), packageId));
	}
}
