/*
 * Shows a pair of mutually exclusive radio buttons that choose decimal or hexadecimal input for
 * VLAN IDs, and passes each choice on to both a VlanIdValidator and a FilterPanel. The panel
 * starts disabled with decimal selected. The owner must hand over both targets through
 * setVlanFilterPanel before the user can switch, because the item handlers use them without null
 * checks.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.log.ethernet.VlanIdValidator;

import java.awt.event.ItemEvent;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class VlanHexDecRadioButtonPanel extends JPanel {

    private FilterPanel vlanFilterPanel;
    private VlanIdValidator vlanValidator;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup decHexButtonGroup;
    private javax.swing.JRadioButton decRadioButton;
    private javax.swing.JRadioButton hexRadioButton;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form VlanHexDecRadioButtonPanel
     */
    public VlanHexDecRadioButtonPanel() {
        initComponents();
        setEnabled(false);
    }

    /**
     * Final because the constructor calls it, so an override in a subclass would run before that
     * subclass is initialised. Enabling or disabling the panel itself does not reach the child
     * buttons, so both buttons are switched explicitly.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        decRadioButton.setEnabled(enabled);
        hexRadioButton.setEnabled(enabled);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        decHexButtonGroup = new javax.swing.ButtonGroup();
        decRadioButton = new javax.swing.JRadioButton();
        hexRadioButton = new javax.swing.JRadioButton();

        decHexButtonGroup.add(decRadioButton);
        // Decimal is selected before its listener is attached. This default therefore fires no
        // item event while vlanValidator and vlanFilterPanel are still null.
        decRadioButton.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(decRadioButton, org.openide.util.NbBundle.getMessage(VlanHexDecRadioButtonPanel.class, "VlanHexDecRadioButtonPanel.decRadioButton.text")); // NOI18N
        decRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                decRadioButtonItemStateChanged(evt);
            }
        });

        decHexButtonGroup.add(hexRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(hexRadioButton, org.openide.util.NbBundle.getMessage(VlanHexDecRadioButtonPanel.class, "VlanHexDecRadioButtonPanel.hexRadioButton.text")); // NOI18N
        hexRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                hexRadioButtonItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(decRadioButton)
                .addComponent(hexRadioButton)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(decRadioButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hexRadioButton))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void decRadioButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_decRadioButtonItemStateChanged
        // A ButtonGroup switch fires DESELECTED on the old button and SELECTED on the new one.
        // Reacting only to SELECTED means each switch gives one update per target, carrying the
        // value of the newly chosen base.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vlanValidator.setHexActive(false);
            vlanFilterPanel.setHexActive(false);
        }
    }//GEN-LAST:event_decRadioButtonItemStateChanged

    private void hexRadioButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_hexRadioButtonItemStateChanged
        // Uses the same SELECTED filter as the decimal handler. The validator and the filter panel
        // both receive true, in the same order as in the decimal handler.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vlanValidator.setHexActive(true);
            vlanFilterPanel.setHexActive(true);
        }
    }//GEN-LAST:event_hexRadioButtonItemStateChanged

    /**
     * Only stores the targets and does not push the current selection to them. They must therefore
     * already agree with the selected button, which is decimal by default.
     */
    void setVlanFilterPanel(FilterPanel vlanFilterPanel, VlanIdValidator validator) {
        this.vlanFilterPanel = vlanFilterPanel;
        this.vlanValidator = validator;
    }

    /**
     * Exposes the buttons so the owner can read or preselect the base. Selecting one from code
     * fires the same item handlers as a user click.
     */
    public JRadioButton getDecRadioButton() {
        return decRadioButton;
    }

    public JRadioButton getHexRadioButton() {
        return hexRadioButton;
    }

}
