package de.braveto.bpng.client.app.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Message for a question dialog with a check box to remember the answer, and below it a hint on
 * where the remembered answer can be reset.
 */
public class RememberDecisionPanel extends JPanel {

    private final JCheckBox rememberDecisionCheckBox;

    private RememberDecisionPanel(String message, String resetHint) {
        super(new BorderLayout(0, 8));
        add(new JLabel(message), BorderLayout.NORTH);
        rememberDecisionCheckBox = new JCheckBox(NbBundle.getMessage(RememberDecisionPanel.class,
                "RememberDecisionPanel.rememberDecisionCheckBox.text"));
        add(rememberDecisionCheckBox, BorderLayout.CENTER);
        JLabel hintLabel = new JLabel(resetHint);
        // Shown disabled, so the hint is drawn in the look and feel's disabled colour, apart from
        // the message.
        hintLabel.setEnabled(false);
        hintLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        add(hintLabel, BorderLayout.SOUTH);
    }

    public static RememberDecisionPanel create(String message, String resetHint) {
        return new RememberDecisionPanel(message, resetHint);
    }

    /**
     * Reflects the box at the moment of the call. The answer can only be read from it once the
     * user has closed the dialog.
     */
    public boolean isRememberDecisionSelected() {
        return rememberDecisionCheckBox.isSelected();
    }
}
