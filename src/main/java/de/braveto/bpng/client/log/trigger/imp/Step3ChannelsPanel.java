/*
 * Third wizard page, where each imported channel is mapped onto a target channel. setChannels
 * first lets the mappings map themselves automatically. It then replaces the page content with one
 * tab per non-empty channel type, each tab a two-column table of imported channel labels and combo
 * boxes preselected with the current mapping. Changing a combo box writes the new target into that
 * type's map. setValid later marks a tab with an error icon, finding it through the type-to-tab
 * index recorded while building.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.app.ui.TablePanelBuilder;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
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

public final class Step3ChannelsPanel extends JPanel {

    private JTabbedPane tabbedPane;
    private JLabel noChannelsLabel;
    /**
     * Maps each channel type to the position of its tab; types whose map is empty get no tab and
     * no entry.
     */
    private final Map<ImportChannelMappings.ImportChannelType, Integer> tabIndexMap =
            new EnumMap<>(ImportChannelMappings.ImportChannelType.class);

    public Step3ChannelsPanel() {
        initComponents();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.mapChannels");
    }

    void setChannels(ImportChannelMappings channelMap) {
        // Automatic mapping runs before the combo boxes are built, so their preselection shows its
        // result.
        channelMap.autoMap();

        // Old indices are dropped because the tabs they pointed to are removed below.
        tabIndexMap.clear();

        // Removing whatever the previous call added lets the page be filled again on each call
        // without stacking components.
        if (tabbedPane != null) {
            remove(tabbedPane);
        }
        if (noChannelsLabel != null) {
            remove(noChannelsLabel);
        }

        // With no channels at all, only an explanatory label is shown and no tab index is
        // recorded, so setValid then does nothing.
        if (channelMap.isEmpty()) {
            noChannelsLabel = new JLabel(NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.noChannelLabel.text")); // NOI18N
            add(noChannelsLabel);
            return;
        }

        tabbedPane = new JTabbedPane();
        add(tabbedPane, BorderLayout.CENTER);

        // Counts only the tabs actually added, so it matches the tab position even when empty maps
        // are skipped. For maps A (empty), B and C, B gets 0 and C gets 1.
        int index = 0;
        for (ImportChannelMap<Channel> map : channelMap.getImportChannelMaps()) {
            if (map.isEmpty()) {
                continue;
            }

            TablePanelBuilder builder = new TablePanelBuilder();

            TablePanelBuilder.Column importColumn = new TablePanelBuilder.Column();
            TablePanelBuilder.Column mappingColumn = new TablePanelBuilder.Column();

            JLabel importHeadLabel = new JLabel(
                    NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.importHeadLabel.text")); // NOI18N
            importHeadLabel.setToolTipText(
                    NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.importHeadLabel.toolTip")); // NOI18N
            importColumn.addComponent(importHeadLabel);

            JLabel mappingHeadLabel = new JLabel(
                    NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.mappingHeadLabel.text")); // NOI18N
            mappingHeadLabel.setToolTipText(
                    NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.mappingHeadLabel.toolTip")); // NOI18N
            mappingColumn.addComponent(mappingHeadLabel);

            for (Channel importedChannel : map.getImported()) {
                JLabel channelLabel = new JLabel(importedChannel.toString() + ":"); // NOI18N
                channelLabel.setToolTipText(NbBundle.getMessage(Step3ChannelsPanel.class, "Step3ChannelsPanel.channelLabel.toolTip", importedChannel.getName())); // NOI18N
                importColumn.addComponent(channelLabel);

                JComboBox comboBox = new JComboBox(map.getMappingSelection());

                // The mapped ID is looked up among the combo box items to find the target's
                // position; null or an unmatched ID becomes -1, meaning no selection.
                Integer mappedID = map.getChannelID(importedChannel.getChannelID());
                int selectedIndex = -1;
                if (mappedID != null) {
                    for (int i = 0; i < comboBox.getItemCount(); i++) {
                        Object item = comboBox.getItemAt(i);
                        if (item instanceof Channel && mappedID.equals(((Channel) item).getChannelID())) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                // The listener is attached after the preselection, so setting the initial index
                // does not write back into the map.
                comboBox.setSelectedIndex(selectedIndex);
                comboBox.addItemListener(new ItemListenerImpl(map, importedChannel));

                comboBox.setRenderer(new ChannelRenderer());

                mappingColumn.addComponent(comboBox);
            }

            builder.addColumn(importColumn);
            builder.addColumn(mappingColumn);

            tabbedPane.addTab(map.getChannelType().toString(), builder.build());
            tabIndexMap.put(map.getChannelType(), index);

            index++;
        }


    }

    void setValid(ImportChannelMappings.ImportChannelType channelType, boolean valid) {
        Integer index = tabIndexMap.get(channelType);
        if (index != null) {
            // An invalid type gets the fatal severity icon and a valid one has its icon cleared; a
            // type without a tab is ignored.
            tabbedPane.setIconAt(index, valid ? null : Severity.FATAL.icon());
        }
    }

    private void initComponents() {
        // BorderLayout lets the single tabbed pane or label fill the whole page.
        setLayout(new BorderLayout());
    }

    private static class ChannelRenderer implements ListCellRenderer {

        protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

        public ChannelRenderer() {
        }

        @Override
        public Component getListCellRendererComponent(JList jlist, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {

            // A null item stands for an unmapped channel and is shown with a localized
            // no-selection text.
            String text = value == null
                    ? NbBundle.getMessage(Step3ChannelsPanel.class, "ChannelRenderer.noSelection") // NOI18N
                    : value.toString();

            JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(jlist,
                    value, index, isSelected, cellHasFocus);
            renderer.setText(text);

            return renderer;
        }
    }

    /**
     * Writes one imported channel's combo box choice back into the map for its channel type.
     */
    private static class ItemListenerImpl implements ItemListener {

        private final ImportChannelMap channelMap;
        private final Channel importedChannel;

        public ItemListenerImpl(ImportChannelMap channelMap,
                                Channel importedChannel) {
            this.channelMap = channelMap;
            this.importedChannel = importedChannel;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            // On selection, the imported channel's ID is mapped to the chosen channel's ID, or to
            // null when the null item is chosen.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                Channel selected = (Channel) ie.getItem();
                channelMap.mapChannel(importedChannel.getChannelID(),
                        selected == null ? null : selected.getChannelID());
            }
        }
    }
}
