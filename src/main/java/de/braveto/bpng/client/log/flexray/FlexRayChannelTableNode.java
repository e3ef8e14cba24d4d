/*
 * Represents one FlexRay channel as a row of the folder overview table, built by the folder
 * panel's node factory from a properties bundle that holds the channel and, when present, its
 * wake-up entry, keep-awake entry or wake group. The constructor wires listeners so that a change
 * on either entry refreshes the keep-awake cell. createSheet decides which cells exist from which
 * bundle parts are non-null. getActions hands the panel's explorer manager to shared
 * activate/deactivate actions before returning them. The preferred action and the first menu entry
 * both jump to the channel's own node.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.ui.ChannelKeepAwakeProperty;
import de.braveto.bpng.client.app.ui.ChannelWakeUpProperty;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class FlexRayChannelTableNode extends FlexRayChildNode {

    /**
     * Source of every property and action on this row; its getters are read again on each call
     * rather than cached in fields here.
     */
    private final FlexRayPropertiesBundle flexRayPropertiesBundle;
    /**
     * Selection context of the overview table, passed to each activate/deactivate action in
     * getActions.
     */
    private final ExplorerManager explorerManager;

    /**
     * Uses the protected superclass constructor, which passes no panel provider and sets no node
     * name.
     */
    public FlexRayChannelTableNode(FlexRayPropertiesBundle flexRayPropertiesBundle,
                                   ExplorerManager explorerManager, ConfigurationUIService uiService) {
        super(flexRayPropertiesBundle.getChannel(), uiService);
        this.flexRayPropertiesBundle = flexRayPropertiesBundle;
        this.explorerManager = explorerManager;

        // Listeners are attached only when both entries exist. Each listener reports the
        // keep-awake entry, so a wake-up change also refreshes the keep-awake cell, which is built
        // from both entries.
        if ((flexRayPropertiesBundle.getWakeUpEntry() != null) && (flexRayPropertiesBundle.getKeepAwakeEntry() != null)) {
            flexRayPropertiesBundle.getWakeUpEntry().addPropertyChangeListener(new UpdateKeepAwakeOnChange(flexRayPropertiesBundle.getKeepAwakeEntry()));
            flexRayPropertiesBundle.getKeepAwakeEntry().addPropertyChangeListener(new UpdateKeepAwakeOnChange(flexRayPropertiesBundle.getKeepAwakeEntry()));
        }
    }

    @Override
    public Action getPreferredAction() {
        // Opens the channel's own node, the same target as the first popup entry.
        return new GoToNodeAction(uiService, flexRayPropertiesBundle.getChannel());
    }

    @Override
    protected Sheet createSheet() {
        final Sheet sheet = new Sheet();
        final Sheet.Set set = new Sheet.Set();

        // A package id of -1 leaves out the device-name cell; the folder panel adds that column
        // only for TSL configs.
        if (flexRayPropertiesBundle.getChannel().getPackageId() != -1)
            set.put(new DeviceNameProperty(flexRayPropertiesBundle.getChannel()));
        set.put(new ChannelActiveProperty(flexRayPropertiesBundle.getChannel()));
        // The name and short description of each recording cell use the same bundle text that
        // labels the matching overview column, so cell and header captions stay in step.
        set.put(new FlexRayRecordStaticFramesProperty(
                flexRayPropertiesBundle.getChannel(),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecStaticFrames.name"),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecStaticFrames.name")));
        set.put(new FlexRayRecordDynamicFramesProperty(
                flexRayPropertiesBundle.getChannel(),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecDynamicFrames.name"),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecDynamicFrames.name")));
        set.put(new FlexRayRecordSymbolsProperty(
                flexRayPropertiesBundle.getChannel(),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecSymbols.name"),
                NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecSymbols.name")));

        // A per-channel wake-up entry takes precedence. The group-level WakeUpProperty is used
        // only when there is no entry and a wake group exists; with neither, the row has no
        // wake-up cell.
        if (flexRayPropertiesBundle.getWakeUpEntry() != null)
            set.put(
                    new ChannelWakeUpProperty(
                            flexRayPropertiesBundle.getWakeUpEntry(),
                            NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.wakeUpColumn.name"),
                            NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.wakeUpColumn.name"),
                            true));
        else if (flexRayPropertiesBundle.getFlexRayWakeGroup() != null) {
            set.put(new WakeUpProperty((flexRayPropertiesBundle.getFlexRayWakeGroup())));
        }

        if (flexRayPropertiesBundle.getKeepAwakeEntry() != null)
            set.put(
                    new ChannelKeepAwakeProperty(
                            flexRayPropertiesBundle.getKeepAwakeEntry(),
                            flexRayPropertiesBundle.getWakeUpEntry(),
                            NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.keepAwakeColumn.name"),
                            NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.keepAwakeColumn.name"),
                            true));
        else if (flexRayPropertiesBundle.getFlexRayWakeGroup() != null) {
            set.put(new KeepAwakeProperty((flexRayPropertiesBundle.getFlexRayWakeGroup())));
        }


        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns one shared instance per class, so each call rebinds these
        // actions to this row's explorer manager; the last node asked for actions decides which
        // manager they use.
        ActivateTableChannelAction activateChannelAction = SystemAction.get(ActivateTableChannelAction.class);
        DeactivateTableChannelAction deactivateChannelAction = SystemAction.get(DeactivateTableChannelAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        ActivateFlexRayChannelRecordStaticFramesAction activateStaticFrameAction = SystemAction.get(ActivateFlexRayChannelRecordStaticFramesAction.class);
        DeactivateFlexRayChannelRecordStaticFramesAction deactivateStaticFrameAction = SystemAction.get(DeactivateFlexRayChannelRecordStaticFramesAction.class);
        activateStaticFrameAction.setExplorerManager(explorerManager);
        deactivateStaticFrameAction.setExplorerManager(explorerManager);

        ActivateFlexRayChannelRecordDynamicFramesAction activateDynamicFrameAction = SystemAction.get(ActivateFlexRayChannelRecordDynamicFramesAction.class);
        DeactivateFlexRayChannelRecordDynamicFramesAction deactivateDynamicFrameAction = SystemAction.get(DeactivateFlexRayChannelRecordDynamicFramesAction.class);
        activateDynamicFrameAction.setExplorerManager(explorerManager);
        deactivateDynamicFrameAction.setExplorerManager(explorerManager);

        ActivateFlexRayChannelRecordSymbolAction activateSymbolAction = SystemAction.get(ActivateFlexRayChannelRecordSymbolAction.class);
        DeactivateFlexRayChannelRecordSymbolAction deactivateSymbolAction = SystemAction.get(DeactivateFlexRayChannelRecordSymbolAction.class);
        activateSymbolAction.setExplorerManager(explorerManager);
        deactivateSymbolAction.setExplorerManager(explorerManager);

        // Null entries become separators in the popup, which groups the items into navigation,
        // channel, static frames, dynamic frames and symbols.
        return new Action[]{
                new GoToNodeAction(uiService, flexRayPropertiesBundle.getChannel()),
                null,
                activateChannelAction,
                deactivateChannelAction,
                null,
                activateStaticFrameAction,
                deactivateStaticFrameAction,
                null,
                activateDynamicFrameAction,
                deactivateDynamicFrameAction,
                null,
                activateSymbolAction,
                deactivateSymbolAction};
    }

    /**
     * Turns a change on a wake-up or keep-awake entry into a node property change so the table
     * redraws the keep-awake cell.
     */
    private class UpdateKeepAwakeOnChange implements PropertyChangeListener {

        private final KeepAwakeEntry keepAwakeEntry;

        public UpdateKeepAwakeOnChange(KeepAwakeEntry keepAwakeEntry) {
            this.keepAwakeEntry = keepAwakeEntry;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // A null old value keeps the event from being dropped as unchanged. The name matches
            // the keepAwake column key in the folder panel, and the new value is read from the
            // keep-awake entry whichever entry fired.
            firePropertyChange("keepAwake", null, keepAwakeEntry.isActive());
        }

    }
}
