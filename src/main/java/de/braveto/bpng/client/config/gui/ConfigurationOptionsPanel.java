/*
 * Shows two check boxes in the IDE options dialog and keeps them in sync with stored preferences.
 * The first check box is stored under this module's preferences. The second is stored under the
 * preferences of the module that holds DeviceTimeToolbar. The constructor builds the components
 * and then calls load, which copies the stored values into the boxes. Each click on a box fires a
 * property change through pcs, which the options controller listens to. The controller later calls
 * store to write the boxes back, or discard to reload them.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

import org.openide.util.NbPreferences;

public class ConfigurationOptionsPanel extends JPanel {

    /**
     * Property names sent to listeners when a box is clicked; the controller's switch matches on
     * these exact strings.
     */
    public static final String PROP_SHOW_CONFIG_WARNINGS = "showConfigWarnings";
    public static final String PROP_SHOW_FEATURE_MANUAL_HINT = "showFeatureManualHint";

    /**
     * Transient so the panel can be serialized without its listener list, which is not
     * serializable.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public ConfigurationOptionsPanel() {
        // Must run before load, because load reads and sets the check box fields that this call
        // creates.
        initComponents();
        load();
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        showConfigWarningsCheckBox = new javax.swing.JCheckBox();
        showFeatureManualHintCheckBox = new javax.swing.JCheckBox();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConfigurationOptionsPanel.class, "ConfigurationOptionsPanel.jPanel1.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(showConfigWarningsCheckBox, org.openide.util.NbBundle.getMessage(ConfigurationOptionsPanel.class, "ConfigurationOptionsPanel.showConfigWarningsCheckBox.text")); // NOI18N
        showConfigWarningsCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showConfigWarningsCheckBoxActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(showFeatureManualHintCheckBox, org.openide.util.NbBundle.getBundle(ConfigurationOptionsPanel.class).getString("ConfigurationOptionsPanel.showFeatureManualHintCheckBox.text")); // NOI18N
        showFeatureManualHintCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showFeatureManualHintCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Both boxes share one left-aligned column, and the trailing container gap stretches to
        // absorb extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(showConfigWarningsCheckBox)
                    .addComponent(showFeatureManualHintCheckBox))
                .addContainerGap(169, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(showConfigWarningsCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(showFeatureManualHintCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The titled panel is pinned at its preferred height, and the trailing gap takes all extra
        // height, so the boxes stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(206, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void showConfigWarningsCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_showConfigWarningsCheckBoxActionPerformed
    {//GEN-HEADEREND:event_showConfigWarningsCheckBoxActionPerformed
        // The old value is the negation of the new one, so the two always differ and
        // PropertyChangeSupport never suppresses the event; for example, ticking the box fires
        // false to true.
        pcs.firePropertyChange(PROP_SHOW_CONFIG_WARNINGS, !showConfigWarningsCheckBox.isSelected(), showConfigWarningsCheckBox.isSelected());
    }//GEN-LAST:event_showConfigWarningsCheckBoxActionPerformed

private void showFeatureManualHintCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_showFeatureManualHintCheckBoxActionPerformed
{//GEN-HEADEREND:event_showFeatureManualHintCheckBoxActionPerformed
    // Same scheme as the warnings box: unticking fires true to false under
    // PROP_SHOW_FEATURE_MANUAL_HINT.
    pcs.firePropertyChange(PROP_SHOW_FEATURE_MANUAL_HINT, !showFeatureManualHintCheckBox.isSelected(), showFeatureManualHintCheckBox.isSelected());
}//GEN-LAST:event_showFeatureManualHintCheckBoxActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JCheckBox showConfigWarningsCheckBox;
    private javax.swing.JCheckBox showFeatureManualHintCheckBox;
    // End of variables declaration//GEN-END:variables

    final void load() {
        // Defaults to true when the key has never been stored, so a new installation starts with
        // warnings shown.
        showConfigWarningsCheckBox.setSelected(NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean(ConfigurationOptionsPanelController.SHOW_WARNING_DIALOGS_OPTION, true));
        // This key lives in the preferences node of DeviceTimeToolbar's module rather than this
        // one, so it shares storage with code reading that node.
        showFeatureManualHintCheckBox.setSelected(NbPreferences.forModule(DeviceTimeToolbar.class).getBoolean("ShowFeatureManualHint", true));
    }

    final void store() {
        // Writes only the current box states; nothing is persisted until the controller calls this
        // on apply.
        NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean(ConfigurationOptionsPanelController.SHOW_WARNING_DIALOGS_OPTION, showConfigWarningsCheckBox.isSelected());
        NbPreferences.forModule(DeviceTimeToolbar.class).putBoolean("ShowFeatureManualHint", showFeatureManualHintCheckBox.isSelected());
    }

    final void discard() {
        // Dropping unsaved edits means re-reading the stored preferences, which overwrites
        // whatever the boxes currently show.
        load();
    }

    final boolean valid() {
        // There is no input that can be invalid, so the options dialog never blocks saving for
        // this panel.
        return true;
    }

    /**
     * These overrides route listeners into pcs, so they receive the events that pcs fires, namely
     * the two check box properties. pcs is still null if this runs from the JPanel superclass
     * constructor before field initializers, and the check skips registration then.
     */
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(pl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pl) {
        pcs.removePropertyChangeListener(pl);
    }
}
