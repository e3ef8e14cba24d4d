/*
 * Swing form for defining a condition on a logger signal. The top row holds a signal combo box, a
 * compare-operator combo box and a value area whose editor is swapped at runtime; below them are a
 * red error label and abort and OK buttons. Callers fill and read the controls through the getters
 * and call one display method whenever the chosen signal changes. Each display method empties the
 * value area, shows or hides the operator box, inserts the matching editor, sets the unit caption
 * and re-adds the unit label before relayout.
 */
package de.braveto.bpng.client.dbsignal.logger.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ReceiveLoggerSignalPanel extends JPanel {

    public ReceiveLoggerSignalPanel() {
        initComponents();
    }

    /**
     * The getters return the same component references held in the fields, so bindings, listeners
     * and validators attached by callers act directly on what is displayed.
     */
    public JComboBox getSignalComboBox() {
        return signalCombobox;
    }

    public JComboBox getOperatorComboBox() {
        return operatorComboBox;
    }

    public JPanel getValuePanel() {
        return valuePanel;
    }

    public JComboBox getLoggerStatusComboBox() {
        return loggerStatusValueComboBox;
    }

    public JTextField getInMemTextField() {
        return inMemTextfield;
    }

    public JTextField getTimerValueTextField() {
        return timerValueTextField;
    }

    public JTextField getExtMemTextField() {
        return extMemTextfield;
    }

    public JLabel getUnitLabel() {
        return unitLabel;
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getAbortButton() {
        return abortButton;
    }

    public JLabel getErrorLabel() {
        return errorLabel;
    }

    /**
     * Builds every component once. The memory fields and the timer panel are created here but not
     * placed; they appear only after a display method adds them to valuePanel. Initially the value
     * area holds the status combo box in column 0 and the unit label in column 1.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        inMemTextfield = new JTextField();
        extMemTextfield = new JTextField();
        timerPanel = new JPanel();
        timerLabel = new JLabel();
        timerValueTextField = new JTextField();
        timerUnitLabel = new JLabel();
        signalCombobox = new JComboBox<de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames>();
        operatorComboBox = new JComboBox<de.braveto.bpng.client.app.util.CompareOperator>();
        okButton = new JButton();
        errorLabel = new JLabel();
        abortButton = new JButton();
        valuePanel = new JPanel();
        unitLabel = new JLabel();
        loggerStatusValueComboBox = new JComboBox();

        inMemTextfield.setText(org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.inMemTextfield.text")); // NOI18N
        // Minimum and preferred size are both 30x20 pixels, so GridBagLayout keeps the field at
        // that width even when the value area is short of space.
        inMemTextfield.setMinimumSize(new Dimension(30, 20));
        inMemTextfield.setPreferredSize(new Dimension(30, 20));

        extMemTextfield.setText(org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.extMemTextfield.text")); // NOI18N
        extMemTextfield.setMinimumSize(new Dimension(30, 20));
        extMemTextfield.setPreferredSize(new Dimension(30, 20));

        org.openide.awt.Mnemonics.setLocalizedText(timerLabel, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.timerLabel.text")); // NOI18N

        timerValueTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.Timer.text")); // NOI18N
        // Minimum, preferred and maximum are all 50x20, and the GroupLayout below pins the field
        // to its preferred size, so its width stays fixed.
        timerValueTextField.setMaximumSize(new Dimension(50, 20));
        timerValueTextField.setMinimumSize(new Dimension(50, 20));
        timerValueTextField.setName("Timer"); // NOI18N
        timerValueTextField.setPreferredSize(new Dimension(50, 20));

        org.openide.awt.Mnemonics.setLocalizedText(timerUnitLabel, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.timerUnitLabel.text")); // NOI18N

        GroupLayout timerPanelLayout = new GroupLayout(timerPanel);
        timerPanel.setLayout(timerPanelLayout);
        // Places label, value field and timer unit label left to right after a 6 px lead-in, with
        // related spacing between them.
        timerPanelLayout.setHorizontalGroup(
            timerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timerPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(timerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timerValueTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timerUnitLabel)
                .addContainerGap())
        );
        // A zero top gap keeps the row flush with the panel's top edge, and baseline alignment
        // lines up the text of the label, field and unit label.
        timerPanelLayout.setVerticalGroup(
            timerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timerPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(timerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(timerValueTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timerUnitLabel)
                    .addComponent(timerLabel)))
        );

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.okButton.text")); // NOI18N

        // The error label's text is drawn in red (RGB 255, 51, 51).
        errorLabel.setForeground(new Color(255, 51, 51));
        org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.errorLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(abortButton, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.abortButton.text")); // NOI18N

        // GridBagLayout is used here because the content changes at runtime; later editors get
        // their constraints from clearValuePanel.
        valuePanel.setLayout(new GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(unitLabel, org.openide.util.NbBundle.getMessage(ReceiveLoggerSignalPanel.class, "ReceiveLoggerSignalPanel.unitLabel.text")); // NOI18N
        // The unit label starts in column 1 with weightx 1.0, so it absorbs all spare width and
        // keeps the editor in column 0 pressed to the left; 6 px insets separate it from that
        // editor.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        valuePanel.add(unitLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        valuePanel.add(loggerStatusValueComboBox, gridBagConstraints);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontal: signal and operator boxes sit at their preferred widths with 18 px gaps,
        // followed by valuePanel, which may grow to fill the row. Underneath, abort is
        // right-aligned after the error label with a gap of at least 82 px, and OK sits to the
        // right of both rows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(signalCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(operatorComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(valuePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(errorLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 82, Short.MAX_VALUE)
                        .addComponent(abortButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okButton)
                .addContainerGap())
        );
        // Vertical: the top row's parallel group is not resizable, so the row keeps its preferred
        // height and valuePanel only stretches to match it. A stretchable gap then pushes the
        // baseline-aligned button row down to the bottom edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(signalCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(operatorComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(valuePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(abortButton)
                    .addComponent(errorLabel))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the status combo box, leaves the operator box visible and clears the unit caption.
     * clearValuePanel runs as an argument of add, so the panel is emptied before the new editor is
     * inserted.
     */
    void displayStatusValueComboBox() {
        valuePanel.add(loggerStatusValueComboBox, clearValuePanel(true));
        unitLabel.setText("");
        initValuePanel();
    }

    /**
     * The unit label shows 0...100 as a range hint beside the internal memory field.
     */
    void displayInMemTextField() {
        valuePanel.add(inMemTextfield, clearValuePanel(true));
        unitLabel.setText("0...100");
        initValuePanel();
    }

    void displayExtMemTextField() {
        valuePanel.add(extMemTextfield, clearValuePanel(true));
        unitLabel.setText("0...100");
        initValuePanel();
    }

    /**
     * Passing false hides the operator combo box while the timer panel is shown. That panel
     * carries its own unit label, so the shared caption is cleared.
     */
    void displayLoggerTimer() {
        valuePanel.add(timerPanel, clearValuePanel(false));
        unitLabel.setText("");
        initValuePanel();
    }

    /**
     * Adds no editor, so only the empty unit label stays in valuePanel, and the operator box is
     * hidden; the builder calls this for LOGGER_START.
     */
    void displayNothing() {
        clearValuePanel(false);
        unitLabel.setText("");
        initValuePanel();
    }

    /**
     * Restores the unit label after removeAll. With gridx and gridy left at RELATIVE it lands in
     * the cell after the editor just added, or alone in the first cell when none was added.
     * Weightx 1.0 lets it take the spare width so the editor stays left.
     */
    private void addUnitLabelToLayout() {
        // add unit label for all
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        valuePanel.add(unitLabel, gridBagConstraints);
    }

    /**
     * Empties valuePanel and applies the requested visibility to the operator box. It then returns
     * fresh constraints for the next editor: row 0, the next free column (gridx stays RELATIVE),
     * anchored top-left.
     */
    private GridBagConstraints clearValuePanel(boolean showOperatorComboBox) {
        valuePanel.removeAll();
        operatorComboBox.setVisible(showOperatorComboBox);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        return gridBagConstraints;
    }

    /**
     * Shared last step of every display method: re-adds the unit label, then calls doLayout and
     * revalidate so the swapped editor is measured and the enclosing GroupLayout recomputes the
     * row. Finally updateUI is called on this panel.
     */
    private void initValuePanel() {
        addUnitLabelToLayout();
        valuePanel.doLayout();
        valuePanel.revalidate();
        updateUI();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton abortButton;
    private JLabel errorLabel;
    private JTextField extMemTextfield;
    private JTextField inMemTextfield;
    private JComboBox loggerStatusValueComboBox;
    private JButton okButton;
    private JComboBox operatorComboBox;
    private JComboBox signalCombobox;
    private JLabel timerLabel;
    private JPanel timerPanel;
    private JLabel timerUnitLabel;
    private JTextField timerValueTextField;
    private JLabel unitLabel;
    /**
     * Holds at most one editor followed by unitLabel, or only unitLabel; the display methods
     * replace its children.
     */
    private JPanel valuePanel;
    // End of variables declaration//GEN-END:variables
}
