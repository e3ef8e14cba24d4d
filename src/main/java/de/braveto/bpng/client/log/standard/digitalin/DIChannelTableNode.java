/*
 * Shows one DI channel as a row in a table view. The row has a property sheet whose columns depend
 * on what the channel supports. Its actions are a go-to action for the channel plus activate and
 * deactivate actions bound to the table's explorer manager. When the channel belongs to a JOINED
 * group, the mode, sampling interval, edge type and threshold columns edit the group instead of
 * the channel. An inner listener then passes the group's changes on as property changes of this
 * node.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class DIChannelTableNode extends DIChildNode {

    /**
     * This may be null, and it is used only when its FPGA type is JOINED.
     */
    private final DIChannelGroup diChannelGroup;
    private final DIChannel diChannel;
    private final ExplorerManager expManager;
    /**
     * A null value means the row gets no wake-up column.
     */
    private final WakeUpEntry wakeUpEntry;

    public DIChannelTableNode(final DIChannelGroup diChannelGroup, final DIChannel key, final WakeUpEntry wakeUpEntry,
                              final ExplorerManager explorerManager,
                              final ConfigurationUIService uiService) {
        super(key, uiService);
        this.diChannelGroup = diChannelGroup;
        this.diChannel = key;
        this.expManager = explorerManager;
        this.wakeUpEntry = wakeUpEntry;
    }

    @Override
    public Action getPreferredAction() {
        // Double-clicking the row runs the same go-to action as the first context menu entry.
        return new GoToNodeAction(this.uiService, this.diChannel);
    }

    @Override
    protected Sheet createSheet() {
        final Sheet result = new Sheet();
        final Sheet.Set set = new Sheet.Set();
        // A package ID of -1 is the default set by the no-argument DIChannelProperties
        // constructor, and such channels get no device name column.
        if (this.diChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(this.diChannel));
        }
        set.put(new ChannelActiveProperty(this.diChannel));
        if (this.wakeUpEntry != null) {
            // The column's name and its short description both come from the same bundle key.
            set.put(new ChannelWakeUpProperty(this.wakeUpEntry,
                    NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanel.wakeUpColumn.name"),
                    NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanel.wakeUpColumn.name")));
        }
        if (this.diChannel.isKeepAwakable()) {
            set.put(new KeepAwakeProperty(this.diChannel));
        }
        if (this.diChannel.isWakeable()) {
            set.put(new WakeUpProperty(this.diChannel));
        }
        DIChannelCommonInterface diChannelOrGroup;
        // Only a JOINED group replaces the channel here; with no group, or with any other FPGA
        // type, the channel's own settings are shown.
        if ((this.diChannelGroup != null) && this.diChannelGroup.getAIDIFPGAType().equals(AIDIFPGAType.JOINED)) {
            diChannelOrGroup = this.diChannelGroup;
            this.diChannelGroup.addPropertyChangeListener(new UpdateOnChange(this.diChannelGroup));
        } else {
            diChannelOrGroup = this.diChannel;
        }
        // The mode, sampling interval and edge type columns appear together or not at all, while
        // the threshold column is decided separately.
        if (diChannelOrGroup.isModeActive()) {
            set.put(new DigitalInModeProperty(diChannelOrGroup));
            set.put(new DigitalInSamplingIntervalProperty(diChannelOrGroup));
            set.put(new DigitalInEdgeTypeProperty(diChannelOrGroup));
        }
        if (diChannelOrGroup.isThresholdActive()) {
            set.put(new DigitalInThresholdProperty(diChannelOrGroup));
        }
        result.put(set);
        return result;
    }

    @Override
    public Action[] getActions(final boolean context) {
        // SystemAction.get hands back shared instances, so each time the menu is built they are
        // rebound to this node's explorer manager.
        final ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        final DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(this.expManager);
        deactivateChannelAction.setExplorerManager(this.expManager);
        // The null entry puts a menu separator between the go-to action and the activate and
        // deactivate pair.
        return new Action[]{new GoToNodeAction(this.uiService, this.diChannel), null, activateChannelAction,
                deactivateChannelAction};
    }

    /**
     * The old value is passed as null so the node does not drop the change as equal to the new
     * value. The new value is read back from the group at the moment the event arrives.
     */
    private class UpdateOnChange implements PropertyChangeListener {

        private final DIChannelGroup item;

        public UpdateOnChange(final DIChannelGroup item) {
            this.item = item;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
                case "mode":
                    DIChannelTableNode.this.firePropertyChange("mode", null, this.item.getMode());
                    break;
                case "samplingInterval":
                    DIChannelTableNode.this.firePropertyChange("samplingInterval", null,
                            this.item.getSamplingInterval());
                    break;
                case "edgeType":
                    DIChannelTableNode.this.firePropertyChange("edgeType", null, this.item.getEdgeType());
                    break;
                case "threshold":
                    DIChannelTableNode.this.firePropertyChange("threshold", null, this.item.getThreshold());
                    break;
                default:
                    break;
            }
        }

    }
}
