package de.braveto.bpng.client.nativelib;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

/**
 * Modal dialog asking for the password of an encrypted archive.
 */
public final class ExtractionPasswordDialog {

    /**
     * Only the static method is used, so no instances are ever created.
     */
    private ExtractionPasswordDialog() {
    }

    /**
     * Shows the dialog; must run on the event dispatch thread.
     *
     * @param parent the window the dialog is placed over
     * @param message the text shown above the password field
     * @return the entered password, or null when the user cancels or closes the dialog
     */
    public static String showExtractionPasswordDialog(Component parent, String message) {
        // A read-only, transparent text area in the label font can show a message with line breaks
        // while still looking like a plain label.
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setOpaque(false);
        text.setFont(UIManager.getFont("Label.font"));
        JPasswordField passwordField = new JPasswordField(24);

        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(text, BorderLayout.CENTER);
        panel.add(passwordField, BorderLayout.SOUTH);

        DialogDescriptor descriptor = new DialogDescriptor(panel,
                NbBundle.getMessage(ExtractionPasswordDialog.class, "ExtractionPasswordDialog.title"),
                true, DialogDescriptor.OK_CANCEL_OPTION, DialogDescriptor.OK_OPTION, null);
        // The descriptor is modal, so setVisible blocks and getValue is read only after the dialog
        // has closed.
        java.awt.Dialog dialog = DialogDisplayer.getDefault().createDialog(descriptor);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        if (descriptor.getValue() != DialogDescriptor.OK_OPTION) {
            return null;
        }
        return new String(passwordField.getPassword());
    }
}
