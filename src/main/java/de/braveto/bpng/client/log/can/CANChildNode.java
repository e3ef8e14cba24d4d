/*
 * Tree node for one CAN channel that keeps its display name in step with the channel. The public
 * constructor builds a CANPanelProvider, so selecting the node can open the channel's
 * configuration panel. The protected constructor, used by subclasses such as the table row,
 * registers no panel provider. Both paths run initNode, which listens for "rcInterface" and
 * "transceiver" changes and then recomputes the display name. getActions adds one acknowledge
 * toggle to the inherited actions, chosen from the channel's state at the moment the menu is
 * built.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

/**
 * This node presents information about a CAN <i>channel</i>.
 */
public class CANChildNode extends ActivatableItemNode<CANChannel> {

    public CANChildNode(CANChannel canChannel,
            CANChannelProvider canHSConfigFile,
			DBConfigFile dBCANConfigFile,
            PowerBackupConfiguration powerBackupConfiguration,
            ConfigurationUIService uiService) {
		this(canChannel, new CANPanelProvider(canChannel, canHSConfigFile, dBCANConfigFile, powerBackupConfiguration, uiService), uiService);
	}

	/**
	 * Only these two property names change the display name; other channel events are ignored.
	 */
	private void initNode(final CANChannel canChannel) {
		canChannel.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent pce) {
				if ("rcInterface".equals(pce.getPropertyName())
					|| "transceiver".equals(pce.getPropertyName())){
					setNodeDisplayName();
				}
			}

		});
	}

	private CANChildNode(final CANChannel canChannel, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(canChannel, panelProvider, uiService);
		initNode(canChannel);
	}

	protected CANChildNode(final CANChannel canChannel, DeviceConfig devConfig, ConfigurationUIService uiService) {
		super(canChannel, uiService);
		initNode(canChannel);
	}

    @Override
    public Action[] getActions(boolean context) {
		final Action[] actions = super.getActions(context);
		final Class<? extends SystemAction> activateAcknowledgeAction;
		// activatable is the channel handed to the superclass; channels that already acknowledge
		// get the deactivate action, others the activate one.
		if (((CANChannel) activatable).isAcknowledge()) {
			activateAcknowledgeAction = DeactivateCANChannelAcknowledgeAction.class;
		} else {
			activateAcknowledgeAction = ActivateCANChannelAcknowledgeAction.class;
		}
		// One slot is appended; for example three inherited actions give an array of four, with
		// the toggle last.
		final Action[] result = Arrays.copyOf(actions, actions.length + 1);
		result[actions.length] = SystemAction.get(activateAcknowledgeAction);
		return result;
	}
}
