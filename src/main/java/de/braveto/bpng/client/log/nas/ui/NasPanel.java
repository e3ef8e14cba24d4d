/*
 * Lays out a label and a NAS mode combo box in a single row with GroupLayout. The combo box starts
 * empty, and callers reach it through the getter to add the modes and bind its selection. The
 * label is tied to the combo box, so its localized mnemonic moves focus there.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.log.nas.model.NasMode;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel of the NAS page: one combo box choosing the NAS operation mode.
 */
@SuppressWarnings("serial")
class NasPanel extends JPanel {

    private JLabel nasModeLabel;
    private JComboBox<NasMode> nasModeComboBox;

    public NasPanel() {
        initComponents();
    }

    private void initComponents() {
        nasModeLabel = new JLabel();
        // No items are added here; the list stays empty until a caller fills it.
        nasModeComboBox = new JComboBox<>();

        // Linking the label makes its mnemonic key focus the combo box.
        nasModeLabel.setLabelFor(nasModeComboBox);
        // Mnemonics takes the mnemonic marker out of the bundle text and sets it as the label's
        // key.
        Mnemonics.setLocalizedText(nasModeLabel, NbBundle.getMessage(NasPanel.class, "NasPanel.nasModeLabel.text")); // NOI18N
        nasModeComboBox.setToolTipText(NbBundle.getMessage(NasPanel.class, "NasPanel.nasModeComboBox.toolTipText")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo box has a fixed preferred width of 200. The trailing gap can grow to
        // Short.MAX_VALUE and takes all extra width, so the row stays at the left.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(nasModeLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nasModeComboBox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // BASELINE aligns the label text with the combo box text, and the growing bottom gap keeps
        // the row at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(nasModeLabel)
                                        .addComponent(nasModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Returned so the bindings can fill the combo box with the modes and bind its selection.
     */
    public JComboBox<NasMode> getNasModeComboBox() {
        return nasModeComboBox;
    }
}
