/*
 * Runs the wizard step in which the user picks one reading package of the imported configuration
 * from a combo box and sees that package's triggers in an outline tree with event and action
 * columns. setConfig fills the combo and chooses a starting package: the one passed in, or else
 * the package whose trigger config holds the most triggers. It loads that package's triggers, then
 * attaches a listener that reloads them whenever another package is selected. Loading a package
 * resets the shared ImportTriggerMappings from its trigger container and rebuilds the explorer
 * root from those mappings. getSelectedPackage hands the current choice back to the wizard.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.model.Trigger;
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

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public final class Step2ChooseTriggerPanel extends JPanel implements ExplorerManager.Provider {
    private final ExplorerManager explorerManager = new ExplorerManager();
    private Config importedConfig;
    private TriggerConfig originalTriggerConfig;
    private ItemListener packageListener;

    public Step2ChooseTriggerPanel() {
        initComponents();
        // initComponents must run first because it creates outlineView1; the root node is hidden
        // so the trigger nodes appear as the top level.
        outlineView1.getOutline().setRootVisible(false);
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
     * Returns null when there are no reading packages. A package with no TriggerConfig is kept
     * only until any later package replaces it, because best stays null. On a tie the earlier
     * package stays, since only a strictly larger count replaces it. Example: trigger counts 3, 5,
     * 5 give the second package.
     */
    private ConfigPackage initSelection(Config importedConfig) {
        TriggerConfig best = null;
        ConfigPackage bestPackage = null;

        for (ConfigPackage configPackage : importedConfig.getReadingPackages()) {
            TriggerConfig config = importedConfig.lookup(TriggerConfig.class, configPackage.getPackageId());
            // Config with the most triggers wins
            if ((best != null) && ((config == null) || (config.getNumTriggers() <= best.getNumTriggers()))) {
                continue;
            }
            best = config;
            bestPackage = configPackage;
        }
        return bestPackage;
    }

    /**
     * Replaces the whole root on each call; the false flag makes Children.create build the child
     * nodes synchronously instead of in the background.
     */
    private void initTriggerList(Collection<? extends Trigger> importedTriggers, final ImportTriggerMappings importMap) {
        explorerManager.setRootContext(new AbstractNode(Children.create(
                                       new ImportTriggerNodeFactory(importedTriggers,importMap), false)));
    }

    void setConfig(TriggerConfig originalTriggerConfig,
                   Config importedConfig,
                   ConfigPackage selectedPackage,
                   final ImportTriggerMappings importMap) {
        // The combo is cleared first because this can run again each time the wizard re-enters the
        // step; the previous call's listener is removed first, as it refers to the previous map.
        if (packageListener != null) {
            jComboBox1.removeItemListener(packageListener);
        }
        jComboBox1.removeAllItems();
        jComboBox1.setRenderer(new ConfigPackageRenderer());
        this.importedConfig = importedConfig;
        this.originalTriggerConfig = originalTriggerConfig;
        for (ConfigPackage configPackage : importedConfig.getReadingPackages()) {
            jComboBox1.addItem(configPackage);
        }
        // A package remembered from an earlier visit wins over the automatic choice, so returning
        // to this step keeps the user's pick.
        ConfigPackage firstSelection = selectedPackage == null ? initSelection(importedConfig) : selectedPackage;
        
        // With zero or one package there is nothing to choose, so the combo is disabled.
        jComboBox1.setEnabled(jComboBox1.getItemCount() > 1);
        // No listener is attached at this point, so neither the addItem calls nor this selection
        // reload the tree; the direct call below loads it exactly once.
        jComboBox1.setSelectedItem(firstSelection);
        setConfigPackage(firstSelection, importMap);

        // The listener is kept so that the next call can remove it before adding a new one.
        packageListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // A selection change also fires DESELECTED for the old item; ignoring it keeps the
                // tree from being rebuilt twice.
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    setConfigPackage((ConfigPackage)ie.getItem(), importMap);
                }
            }
        };
        jComboBox1.addItemListener(packageListener);
    }

    /**
     * Leaves the previous tree and mappings untouched when the package is null or has no
     * TriggerConfig. Otherwise the mappings are reset before the tree is rebuilt, so the new nodes
     * are built with the reset mappings.
     */
    private void setConfigPackage(ConfigPackage configPackage, ImportTriggerMappings importMap) {
        if (configPackage == null) {
            return;
        }
        TriggerConfig importedTriggerConfig = importedConfig.lookup(TriggerConfig.class, configPackage.getPackageId());
        if (importedTriggerConfig ==  null) {
            return;
        }
        importMap.reset(importedTriggerConfig.getTriggerContainer());
        initTriggerList(importedTriggerConfig.getTriggerContainer().getCTList(), importMap);
    }

    /**
     * Null when the combo is empty; the cast holds because setConfig adds only ConfigPackage
     * items.
     */
    ConfigPackage getSelectedPackage() {
        return (ConfigPackage)jComboBox1.getSelectedItem();
    }

    /**
     * Places the label and a combo with a fixed width of 192 on the top row, with the outline
     * filling all remaining space below.
     */
    private void initComponents() {

        outlineView1 = new org.openide.explorer.view.OutlineView(org.openide.util.NbBundle.getMessage(Step2ChooseTriggerPanel.class, "Step2ChooseTriggerPanel.nodeColumn")); // NOI18N
        selectConfigLabel = new JLabel();
        jComboBox1 = new JComboBox<>();

        org.openide.awt.Mnemonics.setLocalizedText(selectConfigLabel, org.openide.util.NbBundle.getMessage(Step2ChooseTriggerPanel.class, "Step2ChooseTriggerPanel.selectConfigLabel.text")); // NOI18N

        // Starts with an empty model; setConfig supplies the real items.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { }));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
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

    private javax.swing.JComboBox jComboBox1;
    private org.openide.explorer.view.OutlineView outlineView1;
    private javax.swing.JLabel selectConfigLabel;

    /**
     * Shows a ConfigPackage by its display name rather than toString, and shows empty text for
     * null.
     */
    private static class ConfigPackageRenderer implements ListCellRenderer {
        protected DefaultListCellRenderer defaultRenderer =
            new DefaultListCellRenderer(); 

        @Override
        public Component getListCellRendererComponent(
            JList jlist, Object value, int index, 
            boolean isSelected, boolean cellHasFocus) {
            final String text;
            if(value == null)
                text = "";
            else if (value instanceof ConfigPackage) {
                text = ((ConfigPackage) value).getDisplayName();
            } else {
                text = value.toString();
            }
            // The default renderer supplies the selection colours and focus border; only its text
            // is replaced afterwards.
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
