/*
 * Builds one tab per channel type, and in each tab pairs every imported channel with a combo box
 * of candidate target channels. setChannels first lets the mappings map automatically, then
 * rebuilds the tabs from scratch and preselects each combo from the current mapping. A combo
 * selection writes back into its ImportChannelMap through ItemListenerImpl. tabIndexMap records
 * which tab shows which type, so setValid can put an error icon on that tab. Tabs exist only for
 * non-empty maps, so tab positions need not match the order of the maps.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.app.ui.TablePanelBuilder;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.log.ctevent.ImportChannelMap;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public final class Step3CanChannelsPanel extends JPanel{
    private JTabbedPane tabbedPane;
    private JLabel noChannelsLabel;
    /**
     * Holds only the types that received a tab; types with empty maps have no entry.
     */
    private final Map<ImportChannelMappings.ImportChannelType,Integer> tabIndexMap = new EnumMap<>(ImportChannelMappings.ImportChannelType.class);

    public Step3CanChannelsPanel() {
        initComponents();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(Step3CanChannelsPanel.class, 
                                   "Step3CanChannelsPanel.mapCanChannels");
    }

    /**
     * autoMap runs before the widgets are built, so the combos show the automatic mapping.
     * Removing the old tab pane and label lets this run again each time the step is re-entered.
     */
    void setChannels(ImportChannelMappings channelMap) {
        channelMap.autoMap();

        tabIndexMap.clear();
        if(tabbedPane != null)
            remove(tabbedPane);
        if(noChannelsLabel != null)
            remove(noChannelsLabel);
        // With no channels at all a single label replaces the tabs; tabIndexMap stays empty, so
        // setValid ignores every type.
        if(channelMap.isEmpty()) {
            noChannelsLabel = new JLabel(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                             "Step3CanChannelsPanel.noChannelLabel.text"));
            add(noChannelsLabel);
            return;
        }
        tabbedPane = new JTabbedPane();
        add(tabbedPane, BorderLayout.CENTER);
        // Counts only tabs actually added. Example: an empty CAN map with non-empty DI and DO maps
        // puts DI at index 0 and DO at index 1.
        int index= 0;
        for(ImportChannelMap<? extends Channel> map : channelMap.getImportChannelMaps()) {
            if(map.isEmpty())
                continue;
            TablePanelBuilder builder = new TablePanelBuilder();
            TablePanelBuilder.Column importColumn = new TablePanelBuilder.Column();
            TablePanelBuilder.Column mappingColumn = new TablePanelBuilder.Column();
            JLabel importHeadLabel = new JLabel(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                                    "Step3CanChannelsPanel.importHeadLabel.text"));
            importHeadLabel.setToolTipText(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                               "Step3CanChannelsPanel.importHeadLabel.toolTip"));
            // Each column gets a header first, then one entry per imported channel in the same
            // order, so the label and combo of a channel are added at matching positions.
            importColumn.addComponent(importHeadLabel);
            JLabel mappingHeadLabel = new JLabel(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                                     "Step3CanChannelsPanel.mappingHeadLabel.text"));
            mappingHeadLabel.setToolTipText(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                                "Step3CanChannelsPanel.mappingHeadLabel.toolTip"));
            mappingColumn.addComponent(mappingHeadLabel);
            for(Channel importedChannel : map.getImported()) {
                JLabel channelLabel = new JLabel(importedChannel.toString() + ":");
                channelLabel.setToolTipText(NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                                "Step3CanChannelsPanel.channelLabel.toolTip",
                                                                importedChannel.getName()));
                importColumn.addComponent(channelLabel);
                final JComboBox comboBox = new JComboBox(map.getMappingSelection());
                // The mapped ID is looked up among the combo box items to find the target's
                // position; null or an unmatched ID gives -1, meaning no selection.
                Integer mappedID = map.getChannelID(importedChannel.getChannelID());
                int selectedIndex = -1;
                for (int i = 0; mappedID != null && i < comboBox.getItemCount(); i++) {
                    Object item = comboBox.getItemAt(i);
                    if (item instanceof Channel && mappedID.equals(((Channel) item).getChannelID())) {
                        selectedIndex = i;
                        break;
                    }
                }
                // An index of -1 leaves the combo empty. The selection is set before the listener
                // is attached, so preselection does not write back into the map.
                comboBox.setSelectedIndex(selectedIndex);
                comboBox.addItemListener(new ItemListenerImpl(map, importedChannel));
                comboBox.setRenderer(new CANChannelRenderer());
                mappingColumn.addComponent(comboBox);
            }
            builder.addColumn(importColumn);
            builder.addColumn(mappingColumn);
            tabbedPane.addTab(map.getChannelType().toString(), builder.build());
            tabIndexMap.put(map.getChannelType(), index++);
        }
    }

    /**
     * Does nothing for a type without a tab; a null icon clears a previous error mark.
     */
    void setValid(ImportChannelMappings.ImportChannelType channelType, boolean valid) {
        Integer index = tabIndexMap.get(channelType);
        if(index != null)
            tabbedPane.setIconAt(index.intValue(), valid ? null : Severity.FATAL.icon());
    }

    private void initComponents() {
        setLayout(new BorderLayout());
    }

    /**
     * Maps the imported channel's ID to the selected target's ID, or to null when the selected
     * item is null. Only SELECTED events write, so the DESELECTED event for the old item does not
     * overwrite the new mapping.
     */
    private static class ItemListenerImpl implements ItemListener {
        private final ImportChannelMap channelMap;
        private final Channel importedChannel;

        public ItemListenerImpl(ImportChannelMap channelMap, Channel importedChannel) {
            this.channelMap = channelMap;
            this.importedChannel = importedChannel;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                Channel selected = (Channel)ie.getItem();
                channelMap.mapChannel(importedChannel.getChannelID(),
                                      (selected == null ? null : selected.getChannelID()));
            }
        }
    }

    /**
     * Shows the localized noSelection text for a null item and toString for everything else,
     * keeping the default renderer's colours.
     */
    private static class CANChannelRenderer implements ListCellRenderer {
        protected DefaultListCellRenderer defaultRenderer =
            new DefaultListCellRenderer();

        public CANChannelRenderer() {
        }


        @Override
        public Component getListCellRendererComponent(
            JList jlist, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
            final String text = value == null ? NbBundle.getMessage(Step3CanChannelsPanel.class,
                                                                    "CANChannelRenderer.noSelection") : value.toString();
            JLabel renderer= 
                (JLabel) defaultRenderer.
                    getListCellRendererComponent(
                        jlist, value, index,
                        isSelected, cellHasFocus);
            renderer.setText(text);
            return renderer;
        }
    }
}
