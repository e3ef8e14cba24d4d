/*
 * A small panel with decimal and hex radio buttons in one ButtonGroup. It chooses how VLAN IDs are
 * entered. Selecting a button pushes the mode into the VlanIdValidator and FilterPanel given
 * through setVlanFilterPanel. The factory uses the exposed buttons to save and restore the choice.
 * The panel starts disabled, with decimal preselected.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.log.ethernet.VlanIdValidator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class VlanHexDecRadioButtonPanel extends JPanel {
    /**
     * Null until setVlanFilterPanel runs; both item handlers dereference it.
     */
    private FilterPanel vlanFilterPanel;
    /**
     * Null until setVlanFilterPanel runs, like the filter panel above.
     */
    private VlanIdValidator vlanValidator;

    /**
     * Ensures that selecting one button deselects the other.
     */
    private ButtonGroup decHexButtonGroup;
    private JRadioButton decRadioButton;
    private JRadioButton hexRadioButton;

    /**
     * Creates new form VlanHexDecRadioButtonPanel
     */
    public VlanHexDecRadioButtonPanel() {
        initComponents();
        // The panel and both buttons stay disabled until a caller enables them.
        setEnabled(false);
    }

    /**
     * Passes the state on to both buttons, which a plain JPanel would not do. Being final, it
     * cannot be overridden, and the constructor calls it.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        decRadioButton.setEnabled(enabled);
        hexRadioButton.setEnabled(enabled);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        decHexButtonGroup = new ButtonGroup();
        decRadioButton = new JRadioButton();
        hexRadioButton = new JRadioButton();

        decHexButtonGroup.add(decRadioButton);
        // Decimal is preselected before any item listener is attached. As a result no handler runs
        // during construction, while the filter panel and validator are still null.
        decRadioButton.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(decRadioButton, NbBundle.getMessage(VlanHexDecRadioButtonPanel.class, "VlanHexDecRadioButtonPanel.decRadioButton.text")); // NOI18N
        decRadioButton.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                decRadioButtonItemStateChanged(evt);
            }
        });

        decHexButtonGroup.add(hexRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(hexRadioButton, NbBundle.getMessage(VlanHexDecRadioButtonPanel.class, "VlanHexDecRadioButtonPanel.hexRadioButton.text")); // NOI18N
        hexRadioButton.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                hexRadioButtonItemStateChanged(evt);
            }
        });

        // Both buttons are left-aligned and stacked vertically, decimal above hex, with related
        // spacing between them.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(decRadioButton)
            .addComponent(hexRadioButton)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(decRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hexRadioButton))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void decRadioButtonItemStateChanged(java.awt.event.ItemEvent evt) { //GEN-FIRST:event_decRadioButtonItemStateChanged
        // Reacts only to SELECTED. The DESELECTED event fired on the other button of the group
        // therefore does not undo the mode just set.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vlanValidator.setHexActive(false);
            vlanFilterPanel.setHexActive(false);
        }
    }//GEN-LAST:event_decRadioButtonItemStateChanged

    private void hexRadioButtonItemStateChanged(java.awt.event.ItemEvent evt) { //GEN-FIRST:event_hexRadioButtonItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vlanValidator.setHexActive(true);
            vlanFilterPanel.setHexActive(true);
        }
    }//GEN-LAST:event_hexRadioButtonItemStateChanged

    /**
     * Stores the targets of the hex/dec switch. Call this before any selection change can reach
     * the handlers.
     */
    public void setVlanFilterPanel(FilterPanel vlanFilterPanel, VlanIdValidator validator) {
        this.vlanFilterPanel = vlanFilterPanel;
        this.vlanValidator = validator;
    }

    /**
     * Exposed so that LoadHexSettingListener can restore the selection.
     */
    public JRadioButton getDecRadioButton() {
        return decRadioButton;
    }

    /**
     * Exposed so that the factory can save the mode on changes and restore it when the panel is
     * shown.
     */
    public JRadioButton getHexRadioButton() {
        return hexRadioButton;
    }
}
