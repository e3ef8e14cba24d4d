/*
 * The constructor builds a label, the selector combo box and the go-to-channel button and lays
 * them out in one row. Only the box and the button are exposed, so the owner has to fill the box's
 * model and attach the button's actions. Both getters return the same instances for the panel's
 * whole lifetime.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANSelector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * One CAN selector row of the CAN common panel: the selector mode box and a button that goes to
 * the channel of the selected mode. Modes, selection and button state are bound by CANCommonPanel.
 */
public class CANSelectorPanel extends JPanel {

    public CANSelectorPanel() {
        initComponents();
    }

    /**
     * The box starts empty; every item comes from the caller.
     */
    public JComboBox<CANSelector> getCanSelectorBox() {
        return canSelectorBox;
    }

    public JButton getGoToChannelButton() {
        return goToChannelButton;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All three components must exist before the layout groups refer to them below.
        canSelectorLabel = new JLabel();
        canSelectorBox = new JComboBox<>();
        goToChannelButton = new JButton();

        canSelectorLabel.setText(NbBundle.getMessage(CANSelectorPanel.class, "CANSelectorPanel.canSelectorLabel.text")); // NOI18N

        goToChannelButton.setText(NbBundle.getMessage(CANSelectorPanel.class, "CANSelectorPanel.goToChannelButton.text")); // NOI18N

        // Horizontally: a container gap, the label, a related gap, the box fixed at 160 pixels, a
        // related gap, the button, and then a stretchable trailing gap. That last gap takes up
        // extra width, so the row stays left-aligned.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(canSelectorLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(canSelectorBox, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(goToChannelButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the three components share one baseline-aligned row, with a gap above and a
        // stretchable gap below that takes up extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(canSelectorLabel)
                    .addComponent(canSelectorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(goToChannelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<CANSelector> canSelectorBox;
    /**
     * The label is used only inside this panel's layout and has no getter.
     */
    private JLabel canSelectorLabel;
    private JButton goToChannelButton;
    // End of variables declaration//GEN-END:variables
}
