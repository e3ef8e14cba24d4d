/*
 * Shows one row of three components, left to right: a caption label, a baud rate combo box 120
 * pixels wide and a unit label, placed by a GroupLayout. The constructor creates the components
 * and lays them out. The combo box starts with no items and is handed out through getBaudrateBox.
 * setUnit can replace the unit label's bundle text at any time after construction.
 */
package de.braveto.bpng.client.log.flexray.ui;

import de.braveto.bpng.client.log.global.FlexRayBaudRate;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Panel of one FlexRay controller: the baud rate selection with its unit. The items and the
 * selection of the combo box are bound by FlexRayControllerPanelBuilder.
 */
public class FlexRayControllerPanel extends JPanel {

    public FlexRayControllerPanel() {
        // Fills the three component fields; getBaudrateBox and setUnit depend on these fields
        // being set.
        initComponents();
    }

    public JComboBox<FlexRayBaudRate> getBaudrateBox() {
        // Returns the displayed component itself, so items, selection and listeners the caller
        // sets act directly on what the panel shows.
        return baudrateBox;
    }

    /**
     * Sets the unit text shown behind the baud rate box.
     */
    public void setUnit(final String unit) {
        // Replaces the unit text that initComponents loaded from the resource bundle.
        unitLabel.setText(unit);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        baudrateLabel = new JLabel();
        // Starts without items; its typed model takes only FlexRayBaudRate values.
        baudrateBox = new JComboBox<>();
        unitLabel = new JLabel();

        // The caption is looked up by key in the resource bundle of this class's package, so
        // translations change it without touching code.
        baudrateLabel.setText(NbBundle.getMessage(FlexRayControllerPanel.class, "FlexRayControllerPanel.baudrateLabel.text")); // NOI18N

        // Initial unit text, shown until setUnit overwrites it.
        unitLabel.setText(NbBundle.getMessage(FlexRayControllerPanel.class, "FlexRayControllerPanel.unitLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Minimum and maximum of the box are both set to its preferred width of 120 pixels, so it
        // never stretches; the last gap can grow up to Short.MAX_VALUE and takes all extra width,
        // keeping the row against the left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(baudrateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(baudrateBox, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(unitLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The three components share one baseline-aligned row, and the growable bottom gap keeps
        // the row at the top when the panel is taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(baudrateLabel)
                    .addComponent(baudrateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<FlexRayBaudRate> baudrateBox;
    private JLabel baudrateLabel;
    private JLabel unitLabel;
    // End of variables declaration//GEN-END:variables
}
