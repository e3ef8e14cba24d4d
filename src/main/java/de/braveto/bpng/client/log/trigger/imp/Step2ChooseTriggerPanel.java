/*
 * Second wizard page, where the user picks one package of the imported configuration and ticks the
 * triggers to import from it. setConfig fills the package combo box, chooses a starting package
 * and builds the trigger tree. After that, an item listener rebuilds the tree each time another
 * package is selected. Each rebuild resets the shared import mappings to the chosen package's
 * trigger container before new nodes are created. The outline view finds the tree through the
 * explorer manager, because this panel is its provider.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.log.ctevent.CTEventProperty;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.TriggerActionProperty;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public final class Step2ChooseTriggerPanel extends JPanel implements ExplorerManager.Provider {

    /**
     * Holds the root of the trigger tree; a new trigger list appears in the outline view when the
     * root context is replaced.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    private Config importedConfig;
    private TriggerConfig originalTriggerConfig;
    private JComboBox jComboBox1;
    private OutlineView outlineView1;
    private JLabel selectConfigLabel;
    private ItemListener packageListener;

    public Step2ChooseTriggerPanel() {
        initComponents();
        // Hiding the root makes the triggers the top rows of the table.
        outlineView1.getOutline().setRootVisible(false);

        // Adds one column each for the event and action properties, headed by their display names.
        outlineView1.addPropertyColumn("event", CTEventProperty.DISPLAY_NAME);
        outlineView1.addPropertyColumn("action", TriggerActionProperty.DISPLAY_NAME);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(Step2ChooseTriggerPanel.class, "Step2ChooseTriggerPanel.chooseTriggers");
    }

    /**
     * Picks the package whose trigger configuration holds the most triggers, skipping packages
     * that have none. Because the comparison is strict, a tie keeps the earlier package. Null
     * comes back when no package has a trigger configuration. For example, counts of 3, 5 and 5
     * select the second package.
     */
    private ConfigPackage initSelection(Config importedConfig) {
        TriggerConfig best = null;
        ConfigPackage bestPackage = null;
        for (ConfigPackage configPackage : importedConfig.getReadingPackages()) {
            TriggerConfig config = importedConfig.lookup(TriggerConfig.class, configPackage.getPackageId());
            if (config != null) {
                if (best == null
                        || config.getNumTriggers() > best.getNumTriggers()) {
                    best = config;
                    bestPackage = configPackage;
                }
            }
        }

        return bestPackage;
    }

    private void initTriggerList(Collection<? extends Trigger> importedTriggers,
                                 ImportTriggerMappings importMap,
                                 ConfigurationUIService uiService) {
        // The children are created synchronously, so the whole list is built as soon as the tree
        // asks for it.
        explorerManager.setRootContext(new AbstractNode(Children.create(
                new ImportTriggerNodeFactory(importedTriggers, importMap, uiService), false)));
    }

    void setConfig(TriggerConfig originalTriggerConfig, Config importedConfig, ConfigPackage selectedPackage,
                   final ImportTriggerMappings importMap,
                   final ConfigurationUIService uiService) {
        // Removing items may fire deselect events, and the item listener added at the end of the
        // previous call still refers to the previous import map, so it is removed first.
        if (packageListener != null) {
            jComboBox1.removeItemListener(packageListener);
        }
        jComboBox1.removeAllItems();
        jComboBox1.setRenderer(new ConfigPackageRenderer());

        this.importedConfig = importedConfig;
        this.originalTriggerConfig = originalTriggerConfig;
        // Items are added before the new listener exists, so filling and selecting here does not
        // run setConfigPackage through the listener.
        for (ConfigPackage configPackage : importedConfig.getReadingPackages()) {
            jComboBox1.addItem(configPackage);
        }

        // A package passed in by the caller takes precedence; otherwise the package with the most
        // triggers is chosen.
        ConfigPackage firstSelection = selectedPackage == null ? initSelection(importedConfig) : selectedPackage;
        // With one package or none there is nothing to choose, so the combo box is disabled.
        jComboBox1.setEnabled(jComboBox1.getItemCount() > 1);
        jComboBox1.setSelectedItem(firstSelection);
        // The tree is built explicitly for the first selection, because no listener is attached
        // yet to react to it.
        setConfigPackage(firstSelection, importMap, uiService);

        // The listener is kept so that the next call can remove it before adding a new one.
        packageListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // Only the selection half of each deselect/select pair triggers a rebuild, so each
                // package switch rebuilds once.
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    setConfigPackage((ConfigPackage) ie.getItem(), importMap, uiService);
                }
            }
        };
        jComboBox1.addItemListener(packageListener);
    }

    private void setConfigPackage(ConfigPackage configPackage, ImportTriggerMappings importMap,
                                  ConfigurationUIService uiService) {
        // A null package, or one without a trigger configuration, returns early and leaves the
        // mappings and the tree as they were.
        if (configPackage == null) {
            return;
        }

        TriggerConfig importedTriggerConfig = importedConfig.lookup(TriggerConfig.class, configPackage.getPackageId());
        if (importedTriggerConfig == null) {
            return;
        }
        // The mappings are reset before the nodes are built, because each node's check box reads
        // its state from them.
        importMap.reset(importedTriggerConfig.getTriggerContainer());
        initTriggerList(importedTriggerConfig.getTriggerContainer().getCTList(), importMap, uiService);
    }

    ConfigPackage getSelectedPackage() {
        return (ConfigPackage) jComboBox1.getSelectedItem();
    }

    private void initComponents() {

        outlineView1 = new OutlineView(NbBundle.getMessage(Step2ChooseTriggerPanel.class, "Step2ChooseTriggerPanel.nodeColumn")); // NOI18N
        selectConfigLabel = new JLabel();
        jComboBox1 = new JComboBox<>();

        Mnemonics.setLocalizedText(selectConfigLabel, NbBundle.getMessage(Step2ChooseTriggerPanel.class, "Step2ChooseTriggerPanel.selectConfigLabel.text")); // NOI18N

        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The outline view spans the full width and takes all extra height, while the label and a
        // 192-pixel combo box sit in a row above it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(selectConfigLabel)
                        .addGap(18, 18, 18)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(selectConfigLabel)
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
                );
    }

    /**
     * Shows a package by its display name instead of its toString text. Null becomes an empty
     * cell, and other values fall back to toString.
     */
    private static class ConfigPackageRenderer implements ListCellRenderer {

        protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

        @Override
        public Component getListCellRendererComponent(JList jlist, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {

            String text;

            if (value == null) {
                text = "";
            } else if (value instanceof ConfigPackage) {
                text = ((ConfigPackage) value).getDisplayName();
            } else {
                text = value.toString();
            }

            // The default renderer supplies the colours and borders for the selection and focus
            // state; only its text is then replaced.
            JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(jlist,
                    value, index, isSelected, cellHasFocus);
            renderer.setText(text);

            return renderer;
        }
    }
}
