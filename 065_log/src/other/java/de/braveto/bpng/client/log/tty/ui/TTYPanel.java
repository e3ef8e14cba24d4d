/*
 * Swing form with an "active" checkbox and, indented below it, a name label, a name text field and
 * a hint label. All visible texts and the field's initial value come from the class's resource
 * bundle. Mnemonics applies those texts so that a mnemonic marked in a bundle string becomes the
 * component's keyboard mnemonic. A GroupLayout positions the four components. The checkbox and
 * text field are exposed through getters and setters.
 */
package de.braveto.bpng.client.log.tty.ui;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class TTYPanel extends JPanel {

    private JCheckBox activeCheckBox;

    private JLabel nameHintLabel;
    private JLabel nameLabel;
    private JTextField nameTextField;

    public  TTYPanel() {
        initComponents();
    }


    /**
     * All four components must exist before the layout groups below refer to them, so they are
     * created first.
     */
    private void initComponents() {

        activeCheckBox = new JCheckBox();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        nameHintLabel = new JLabel();

        Mnemonics.setLocalizedText(activeCheckBox, NbBundle.getBundle(TTYPanel.class).getString("TTYPanel.activeCheckBox.text"));

        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameLabel.text"));

        nameTextField.setText(NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameTextField.text"));
        // Sets the component's name property, which is separate from the text shown in the field.
        nameTextField.setName(NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameField.name"));

        Mnemonics.setLocalizedText(nameHintLabel, NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameHintLabel.text"));

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the checkbox starts at the container gap, while label, field and hint are
        // shifted 21 pixels right of it; the field has a fixed preferred width of 344, the hint
        // shares the field's left edge, and the trailing gap can grow up to Short.MAX_VALUE to
        // absorb extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(activeCheckBox)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(21, 21, 21)
                                                .addComponent(nameLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(nameHintLabel)))
                                )
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the order is checkbox, then label and field aligned on a common text
        // baseline, then the hint under them; the final gap stretches so extra height collects at
        // the bottom instead of spreading the rows.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(activeCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(nameLabel)
                                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nameHintLabel)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }


    public JCheckBox getActiveCheckBox() {
        return activeCheckBox;
    }

    /**
     * Only the stored reference returned by getActiveCheckBox changes; the layout keeps the
     * checkbox that initComponents placed.
     */
    public void setActiveCheckBox(JCheckBox activeCheckBox) {
        this.activeCheckBox = activeCheckBox;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    /**
     * Likewise, only the reference returned by getNameTextField changes; the panel still holds the
     * field created in initComponents.
     */
    public void setNameTextField(JTextField nameTextField) {
        this.nameTextField = nameTextField;
    }
}
