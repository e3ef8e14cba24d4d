/*
 * Builds a fixed form of labelled input rows, a format subpanel, an error line and a button row,
 * then exposes each component through getters so outside code can fill and read them. Change
 * notice runs through a separate PropertyChangeSupport: addPropertyChangeListener puts listeners
 * there, and getPcs hands the same object to whoever fires. The panel adds no listeners or actions
 * to its own components, so all behaviour comes from the code that uses the getters.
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
 * Form for defining a signal of an analog input: channel, name and unit, scaling factor and offset and the display format. The approved
 * signal is sent to the listeners as the new value of {@link #APPROVE_BUTTON_PRESSED}; the
 * controller fills the channel chooser and binds the buttons.
 */
public class AnalogDBPanel extends JPanel {

    /**
     * Listeners tell this event apart from others fired on pcs only by this name, so it has to
     * match the name used when firing through getPcs.
     */
    public static final String APPROVE_BUTTON_PRESSED = "AnalogDBPanelApproveButtonPressed";

    /**
     * Listeners registered through addPropertyChangeListener go here; the controller fires through
     * getPcs().
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Starts empty; its element type is Object, so whatever items the caller adds are shown
     * through their toString.
     */
    private final JComboBox<Object> channelChooserComboBox = new JComboBox<>();
    private final JTextField nameTextField = new JTextField();
    private final JTextField unitTextField = new JTextField();
    private final JTextField factorTextField = new JTextField();
    private final JTextField offsetTextField = new JTextField();
    private final JPanel signalFormatConfigPanel = new JPanel(new GridBagLayout());
    /**
     * Like the channel chooser, this starts with no items; nothing in this class adds any.
     */
    private final JComboBox<Object> formatComboBox = new JComboBox<>();
    /**
     * The choices are the texts 0 to 7, so the selected item is a String, not a number.
     */
    private final JComboBox<String> numPrecisionComboBox = new JComboBox<>(new String[]{"0", "1", "2", "3", "4", "5", "6", "7"});
    private final JLabel errorLabel = new JLabel();
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();

    public AnalogDBPanel() {
        initComponents();
    }

    /**
     * Grid plan: column 0 holds labels with no extra width, column 1 the fields that take all
     * extra width; rows 0 to 4 are the input rows, 5 the format panel, 6 the error line and 7 the
     * buttons.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        addRow(0, "AnalogDBPanel.channelLabel.text", channelChooserComboBox); // NOI18N
        addRow(1, "AnalogDBPanel.nameLabel.text", nameTextField); // NOI18N
        addRow(2, "AnalogDBPanel.unitLabel.text", unitTextField); // NOI18N
        addRow(3, "AnalogDBPanel.factorLabel.text", factorTextField); // NOI18N
        addRow(4, "AnalogDBPanel.offsetLabel.text", offsetTextField); // NOI18N

        signalFormatConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(AnalogDBPanel.class, "AnalogDBPanel.signalFormatConfigPanel.border.title"))); // NOI18N
        JLabel formatLabel = new JLabel();
        Mnemonics.setLocalizedText(formatLabel, NbBundle.getMessage(AnalogDBPanel.class, "AnalogDBPanel.formatLabel.text")); // NOI18N
        formatLabel.setLabelFor(formatComboBox);
        JLabel numPrecisionLabel = new JLabel();
        Mnemonics.setLocalizedText(numPrecisionLabel, NbBundle.getMessage(AnalogDBPanel.class, "AnalogDBPanel.numPrecisionLabel.text")); // NOI18N
        numPrecisionLabel.setLabelFor(numPrecisionComboBox);
        signalFormatConfigPanel.add(formatLabel, constraints(0, 0, 0.0));
        signalFormatConfigPanel.add(formatComboBox, constraints(1, 0, 1.0));
        signalFormatConfigPanel.add(numPrecisionLabel, constraints(2, 0, 0.0));
        signalFormatConfigPanel.add(numPrecisionComboBox, constraints(3, 0, 1.0));
        // Spanning both columns lets the format panel stretch across the label and field columns
        // instead of sitting in column 0 only.
        GridBagConstraints formatPanel = constraints(0, 5, 1.0);
        formatPanel.gridwidth = 2;
        add(signalFormatConfigPanel, formatPanel);

        // shows the validation problem; hidden while the input is valid
        errorLabel.setForeground(java.awt.Color.RED);
        errorLabel.setVisible(false);
        GridBagConstraints error = constraints(0, 6, 1.0);
        error.gridwidth = 2;
        add(errorLabel, error);

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(AnalogDBPanel.class, "AnalogDBPanel.okButton.text")); // NOI18N
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(AnalogDBPanel.class, "AnalogDBPanel.cancelButton.text")); // NOI18N
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        GridBagConstraints buttons = constraints(0, 7, 1.0);
        buttons.gridwidth = 2;
        // NONE keeps the buttons at their preferred size, LINE_END pushes them to the trailing
        // edge, and weighty 1.0 gives this last row all spare height so the rows above stay packed
        // at the top.
        buttons.fill = GridBagConstraints.NONE;
        buttons.anchor = GridBagConstraints.LINE_END;
        buttons.weighty = 1.0;
        add(buttonPanel, buttons);
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }

    /**
     * setLabelFor links the label's mnemonic to the field, so the key from the bundle text moves
     * focus into that field.
     */
    private void addRow(int row, String labelKey, java.awt.Component field) {
        JLabel label = new JLabel();
        Mnemonics.setLocalizedText(label, NbBundle.getMessage(AnalogDBPanel.class, labelKey));
        label.setLabelFor(field);
        label.setHorizontalAlignment(SwingConstants.LEADING);
        add(label, constraints(0, row, 0.0));
        add(field, constraints(1, row, 1.0));
    }

    /**
     * Shared defaults for every cell: fill across, anchor at the leading edge, 3-pixel gap on each
     * side; callers then change gridwidth, fill or anchor where a row needs it.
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
            // Because super is never called, these listeners receive none of the panel's own Swing
            // property events, only what is fired on pcs.
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * These getters return the live components rather than copies, so outside code reads and sets
     * values and attaches actions on them directly.
     */
    public JComboBox<Object> getChannelChooserComboBox() {
        return channelChooserComboBox;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JTextField getUnitTextField() {
        return unitTextField;
    }

    public JTextField getFactorTextField() {
        return factorTextField;
    }

    public JTextField getOffsetTextField() {
        return offsetTextField;
    }

    public JPanel getSignalFormatConfigPanel() {
        return signalFormatConfigPanel;
    }

    public JComboBox<Object> getFormatComboBox() {
        return formatComboBox;
    }

    public JComboBox<String> getNumPrecisionComboBox() {
        return numPrecisionComboBox;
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
