/*
 * Builds the property sheet and context actions of a table node for one analog channel. The sheet
 * always carries the active flag. It adds a device name only when the package ID is not -1. It
 * adds a sampling interval when the channel group supports one, bound to the group for the JOINED
 * FPGA type and otherwise to the channel. In the group case an inner listener turns the group's
 * samplingInterval events into property changes on this node, so the shown value follows the
 * group.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.SamplingIntervalProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

class AIChannelTableNode extends AIChildNode {

    private final ExplorerManager explorerManager;
    private final AIChannelGroup aiChannelGroup;
    private final AIChannel aiChannel;

    public AIChannelTableNode(AIChannelGroup aiChannelGroup, AIChannel key, final ExplorerManager explorerManager, ConfigurationUIService uiService) {
        super(key, uiService);
        this.aiChannelGroup = aiChannelGroup;
        this.aiChannel = key;
        this.explorerManager = explorerManager;
    }

    @Override
    public Action getPreferredAction() {
        // The default action, such as a double-click, jumps to the channel's own node.
        return new GoToNodeAction(uiService, aiChannel);
    }

    @Override
    protected Sheet createSheet() {
        Sheet result = new Sheet();
        
        Sheet.Set set = new Sheet.Set();

        DeviceNameProperty dnProp = null;
        // A package ID of -1 gets no device name row.
        if (aiChannel.getPackageId() != -1) {
            dnProp = new DeviceNameProperty(aiChannel);
            set.put(dnProp);
        }

        ChannelActiveProperty activeProp = new ChannelActiveProperty(aiChannel);
        set.put(activeProp);

        // A null group means no sampling interval row at all.
        if (aiChannelGroup != null && aiChannelGroup.isSamplingIntervallSupported()) {
            if (aiChannelGroup.getAIDIFPGAType().equals(AIDIFPGAType.JOINED)) {
                // In JOINED mode the interval belongs to the group, so the row edits the group and
                // the listener relays the group's changes to this node.
                aiChannelGroup.addPropertyChangeListener(new UpdateSampleIntervalOnChange(aiChannelGroup));
                set.put(new SamplingIntervalProperty(aiChannelGroup));
            } else {
                SamplingIntervalProperty samplingIntervalProperty = new SamplingIntervalProperty(aiChannel);
                set.put(samplingIntervalProperty);
            }
        }

        result.put(set);
        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get hands back one shared instance per class, so the explorer manager is
        // set again on each call to point these actions at this node's manager.
        SystemAction activateChannelAction = (ActivateItemAction)SystemAction.get(ActivateItemAction.class);
        SystemAction deactivateChannelAction = (DeactivateItemAction)SystemAction.get(DeactivateItemAction.class);

        ((ActivateItemAction)activateChannelAction).setExplorerManager(explorerManager);
        ((DeactivateItemAction)deactivateChannelAction).setExplorerManager(explorerManager);

        // The null entry is drawn as a separator between the go-to action and the
        // activate/deactivate pair.
        return new Action[] { new GoToNodeAction(uiService, aiChannel), null, activateChannelAction, deactivateChannelAction };
    }
    
    /**
     * Relays only samplingInterval events from the group; events for any other property name are
     * ignored.
     */
    private class UpdateSampleIntervalOnChange implements PropertyChangeListener {

        private final AIChannelGroup keepAwakeEntry;

        public UpdateSampleIntervalOnChange(AIChannelGroup keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("samplingInterval")) {
                // A null old value keeps the event from being dropped as unchanged, and the new
                // value is read from the group at the time of the event.
                AIChannelTableNode.this.firePropertyChange("samplingInterval", null, keepAwakeEntry.getSamplingInterval());
            }
        }
    }
}
