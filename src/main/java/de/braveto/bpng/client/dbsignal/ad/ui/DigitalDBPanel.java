/*
 * Builds a grid form with three labelled inputs (channel chooser, name and unit), a hidden error
 * line and an OK/Cancel row, all laid out once by initComponents in the constructor. The panel
 * wires no behaviour itself. A controller fills the combo box, reads the fields, shows errors and
 * binds the buttons through the getters. It then fires the approved signal through getPcs, which
 * reaches the listeners added with the one-argument addPropertyChangeListener.
 */
package de.braveto.bpng.client.dbsignal.ad.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Form for defining a signal of a digital input: channel, name and unit. The approved
 * signal is sent to the listeners as the new value of {@link #APPROVE_BUTTON_PRESSED}; the
 * controller fills the channel chooser and binds the buttons.
 */
public class DigitalDBPanel extends JPanel {

    /**
     * Property name of the approval event fired through pcs.
     */
    public static final String APPROVE_BUTTON_PRESSED = "DigitalDBPanelApproveButtonPressed";

    /**
     * Listeners registered through addPropertyChangeListener go here; the controller fires through
     * getPcs().
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Items are plain Objects, so the controller may put in any value; the default renderer shows
     * each item's toString.
     */
    private final JComboBox<Object> channelChooserComboBox = new JComboBox<>();
    private final JTextField nameTextField = new JTextField();
    private final JTextField unitTextField = new JTextField();
    private final JLabel errorLabel = new JLabel();
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();

    public DigitalDBPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Rows 0 to 2 hold a label and a field. Rows 3 and 4 below are the error line and the
        // buttons, so adding a field row means moving those rows down.
        addRow(0, "DigitalDBPanel.channelLabel.text", channelChooserComboBox); // NOI18N
        addRow(1, "DigitalDBPanel.nameLabel.text", nameTextField); // NOI18N
        addRow(2, "DigitalDBPanel.unitLabel.text", unitTextField); // NOI18N

        // shows the validation problem; hidden while the input is valid
        errorLabel.setForeground(java.awt.Color.RED);
        errorLabel.setVisible(false);
        // Spans both columns so a long message is not squeezed into the label column.
        GridBagConstraints error = constraints(0, 3, 1.0);
        error.gridwidth = 2;
        add(errorLabel, error);

        // Mnemonics.setLocalizedText reads an ampersand in the bundle text as the mnemonic marker,
        // so one bundle value sets both the caption and the shortcut.
        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(DigitalDBPanel.class, "DigitalDBPanel.okButton.text")); // NOI18N
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(DigitalDBPanel.class, "DigitalDBPanel.cancelButton.text")); // NOI18N
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        GridBagConstraints buttons = constraints(0, 4, 1.0);
        buttons.gridwidth = 2;
        // NONE keeps the buttons at their preferred size, and LINE_END moves them to the trailing
        // edge. weighty 1.0 lets this last row take all extra height, which keeps the field rows
        // at the top.
        buttons.fill = GridBagConstraints.NONE;
        buttons.anchor = GridBagConstraints.LINE_END;
        buttons.weighty = 1.0;
        add(buttonPanel, buttons);
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }

    private void addRow(int row, String labelKey, java.awt.Component field) {
        JLabel label = new JLabel();
        Mnemonics.setLocalizedText(label, NbBundle.getMessage(DigitalDBPanel.class, labelKey));
        // setLabelFor makes the label's mnemonic move focus to its field.
        label.setLabelFor(field);
        label.setHorizontalAlignment(SwingConstants.LEADING);
        add(label, constraints(0, row, 0.0));
        add(field, constraints(1, row, 1.0));
    }

    /**
     * Shared cell settings: cells stretch horizontally, align to the leading edge and keep a
     * 3-pixel gap. weightx 0 for labels and 1.0 for fields gives all extra width to the field
     * column.
     */
    private static GridBagConstraints constraints(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(3, 3, 3, 3);
        return c;
    }

    /**
     * The controller fires the approval through this support. Only listeners added with the
     * one-argument addPropertyChangeListener are registered in it.
     */
    public PropertyChangeSupport getPcs() {
        return pcs;
    }

    /**
     * Overridden so listeners land in pcs.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is still null while the JPanel super constructor runs
        if (null != pcs) {
            // A listener passed in before pcs exists is dropped, not queued.
            pcs.addPropertyChangeListener(listener);
        }
    }

    public JComboBox<Object> getChannelChooserComboBox() {
        return channelChooserComboBox;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JTextField getUnitTextField() {
        return unitTextField;
    }

    public JLabel getErrorLabel() {
        return errorLabel;
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }
}
