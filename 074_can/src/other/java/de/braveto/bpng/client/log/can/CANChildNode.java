/*
 * Tree node for a CAN channel that ties the channel to the activatable-item base node. Both
 * constructors run initNode, which sets the channel's base clock from the device type and
 * refreshes the display name when the remote-control interface or high-speed flag changes. The
 * public constructor adds a CANPanelProvider for the configuration panel, while the protected one,
 * used by subclasses, omits it. The context menu gets one extra entry that toggles acknowledge.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

public class CANChildNode extends ActivatableItemNode<CANChannel> {

    public CANChildNode(CANChannel canChannel, CANChannelProvider canHSConfigFile, DeviceConfig devConfig, DBCANConfigFile dBCANConfigFile, ConfigurationUIService uiService) {
        this(canChannel, new CANPanelProvider(canChannel, canHSConfigFile, dBCANConfigFile, uiService), devConfig);
    }
    
    private void initNode(final CANChannel canChannel, final DeviceConfig devConfig) {
        canChannel.setBaseClock(devConfig.getDeviceType());
        // Each node construction adds another listener to the channel, so several nodes for one
        // channel all refresh their names.
        canChannel.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only these two properties affect the display name; other channel changes leave
                // it as it is.
                if("rcInterface".equals(pce.getPropertyName()) || "highSpeed".equals(pce.getPropertyName()))
                    setNodeDisplayName();
            }
        });
    }
    
    private CANChildNode(CANChannel canChannel, ConfigPanelProvider panelProvider, DeviceConfig devConfig) {
        super(canChannel, panelProvider);
        initNode(canChannel, devConfig);
    }

    protected CANChildNode(CANChannel canChannel, DeviceConfig devConfig) {
        super(canChannel);
        initNode(canChannel, devConfig);
    }
    
    @Override
    public Action[] getActions(boolean context) {
        final Action[] actions = super.getActions(context);
        // This picks the opposite of the current state: an acknowledged channel offers deactivate,
        // otherwise activate.
        Class<? extends SystemAction> activateAcknowledgeAction = 
                activatable.isAcknowledge() ? DeactivateCANChannelAcknowledgeAction.class : 
                                                    ActivateCANChannelAcknowledgeAction.class;
        // The parent's actions are copied into an array one element longer; for example, three
        // parent actions give four, with the toggle at index 3.
        final Action[] result = Arrays.copyOf(actions, actions.length+1);
        result[actions.length] = SystemAction.get(activateAcknowledgeAction);
        return result;
    }
}
