/*
 * Options panel with two linked checkboxes for the online monitor: one for showing a hint about
 * loading online settings and one for loading the most recent settings. load copies both values
 * from the shared client GUI properties, store writes them back and saves the properties to XML,
 * and discard reloads them, dropping unsaved changes. Every checkbox click fires
 * PROP_ONLINE_MONITOR_SETTINGS_CHANGED so the panel's listeners learn that its state changed.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

final class OnlineMonitorOptionPanel extends JPanel {

    public static final String PROP_ONLINE_MONITOR_SETTINGS_CHANGED = "OnlineMonitorSettingsChanged";

    private JCheckBox loadRecentPropCB;
    private JCheckBox showLoadPropHintCB;
    private JPanel viewOptionsPanel;


    OnlineMonitorOptionPanel(OnlineMonitorOptionsPanelController controller) {
        // The components must exist before load sets their selection.
        initComponents();
        load();
    }


    // Component initialization
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        viewOptionsPanel = new JPanel();
        loadRecentPropCB = new JCheckBox();
        showLoadPropHintCB = new JCheckBox();

        // The white background is not painted, because the panel is made non-opaque two lines
        // later.
        viewOptionsPanel.setBackground(new Color(255, 255, 255));
        viewOptionsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnlineMonitorOptionPanel.class, "OnlineMonitorOptionPanel.viewOptionsPanel.border.title"))); // NOI18N
        viewOptionsPanel.setOpaque(false);

        Mnemonics.setLocalizedText(loadRecentPropCB, NbBundle.getMessage(OnlineMonitorOptionPanel.class, "OnlineMonitorOptionPanel.loadRecentPropCB.text")); // NOI18N
        loadRecentPropCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                loadRecentPropCBActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(showLoadPropHintCB, NbBundle.getMessage(OnlineMonitorOptionPanel.class, "OnlineMonitorOptionPanel.showLoadPropHintCB.text")); // NOI18N
        showLoadPropHintCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showLoadPropHintCBActionPerformed(evt);
            }
        });

        GroupLayout viewOptionsPanelLayout = new GroupLayout(viewOptionsPanel);
        viewOptionsPanel.setLayout(viewOptionsPanelLayout);
        // loadRecentPropCB is indented 21 pixels under showLoadPropHintCB, matching its dependence
        // on that checkbox in the action handler.
        viewOptionsPanelLayout.setHorizontalGroup(
                viewOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(viewOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(loadRecentPropCB))
                .addComponent(showLoadPropHintCB))
                .addContainerGap(394, Short.MAX_VALUE))
        );
        // The hint checkbox comes first and the load-recent checkbox sits below it after an
        // unrelated-size gap; the trailing gap absorbs any extra height.
        viewOptionsPanelLayout.setVerticalGroup(
                viewOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(showLoadPropHintCB)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(loadRecentPropCB)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(viewOptionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(147, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(viewOptionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void showLoadPropHintCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showLoadPropHintCBActionPerformed
        // Showing the hint disables the load-recent option, and either way that option is cleared,
        // so after a toggle it always reads unselected.
        loadRecentPropCB.setEnabled(!showLoadPropHintCB.isSelected());
        loadRecentPropCB.setSelected(false);
        // Null old and new values still fire, because the equality check that suppresses events
        // applies only when both values are non-null.
        firePropertyChange(PROP_ONLINE_MONITOR_SETTINGS_CHANGED, null, null);
    }//GEN-LAST:event_showLoadPropHintCBActionPerformed

    private void loadRecentPropCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadRecentPropCBActionPerformed
        firePropertyChange(PROP_ONLINE_MONITOR_SETTINGS_CHANGED, null, null);
    }//GEN-LAST:event_loadRecentPropCBActionPerformed

    void load() {
        BPNGClientGUIProperties cGUIProperties = BPNGClientGUIProperties.getDefault();
        this.loadRecentPropCB.setSelected(cGUIProperties.clientGUIProperties.loadRecentOnlineSettings);
        // The hint checkbox shows the inverse of dontShowLoadOnlineSettingsAgain, and store
        // inverts it back.
        this.showLoadPropHintCB.setSelected(!cGUIProperties.clientGUIProperties.dontShowLoadOnlineSettingsAgain);

    }


    void store() {
        BPNGClientGUIProperties.getDefault().clientGUIProperties.loadRecentOnlineSettings = this.loadRecentPropCB.isSelected();
        BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadOnlineSettingsAgain = !this.showLoadPropHintCB.isSelected();
        // Saves the properties to their XML file after both fields are set.
        BPNGClientGUIProperties.getDefault().writeToXmlFile();

    }


    boolean valid() {
        // Every combination of the two checkboxes is accepted.
        return true;
    }


    /**
     * Unsaved selections are overwritten with the stored values.
     */
    void discard() {
        // reload the stored settings
        load();
    }
}
