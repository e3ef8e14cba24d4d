package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Content of the confirmation dialog shown when the loggers of a TSL report an invalid channel
 * cascading: it explains the problem and lets the user choose the logger ("name (sn)") whose
 * cascading is used for the trace collector.
 */
class InvalidCascadingConfirmPanel extends JPanel {

    private final JComboBox<String> loggerComboBox = new JComboBox<>();

    InvalidCascadingConfirmPanel() {
        super(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JLabel messageLabel = new JLabel(NbBundle.getMessage(InvalidCascadingConfirmPanel.class,
                "InvalidCascadingConfirmPanel.message.text"));
        JLabel loggerLabel = new JLabel(NbBundle.getMessage(InvalidCascadingConfirmPanel.class,
                "InvalidCascadingConfirmPanel.logger.label"));
        // Linking the label to the combo box lets the label's mnemonic move focus to it and gives
        // assistive tools the label as the combo box's name.
        loggerLabel.setLabelFor(loggerComboBox);

        JPanel choicePanel = new JPanel(new BorderLayout(5, 0));
        choicePanel.add(loggerLabel, BorderLayout.WEST);
        choicePanel.add(loggerComboBox, BorderLayout.CENTER);

        add(messageLabel, BorderLayout.NORTH);
        add(choicePanel, BorderLayout.CENTER);
    }

    void setLoggerComboBoxModel(ComboBoxModel<String> model) {
        loggerComboBox.setModel(model);
        // JComboBox rejects setSelectedIndex(0) on an empty model, so an empty model is left with
        // no selection.
        if (model.getSize() > 0) {
            loggerComboBox.setSelectedIndex(0);
        }
    }

    /**
     * @return the chosen entry as shown, "name (sn)"
     */
    String getSelectedDevice() {
        // Null when the model is empty or nothing is selected; the cast holds because the model is
        // typed to String.
        return (String) loggerComboBox.getSelectedItem();
    }
}
