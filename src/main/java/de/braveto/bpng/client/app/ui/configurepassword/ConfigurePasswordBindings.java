package de.braveto.bpng.client.app.ui.configurepassword;

import de.braveto.bpng.client.app.ui.Dialoger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.openide.util.NbBundle;

/**
 * Ties the parts of a ConfigurePasswordPanel to a {@link ConfigurablePasswordInterface}. The add
 * methods only collect the bindings; they take effect with {@link #bind()}.
 */
public class ConfigurePasswordBindings {

    private final List<Runnable> bindings = new ArrayList<>();

    public void addNameBinding(final JLabel nameLabel, final ConfigurablePasswordInterface item) {
        bindings.add(() -> nameLabel.setText(item.getFeatureName()));
    }

    public void addHintBinding(final JLabel hintLabel, final ConfigurablePasswordInterface item) {
        bindings.add(() -> {
            hintLabel.setVisible(item.hasPasswordHint());
            if (item.hasPasswordHint()) {
                hintLabel.setText(item.getPasswordHint());
            }
        });
    }

    public void addAdditionalHintBinding(final JLabel hintLabel, final ConfigurablePasswordInterface item) {
        bindings.add(() -> {
            hintLabel.setVisible(item.hasAdditionalPasswordHint());
            if (item.hasAdditionalPasswordHint()) {
                hintLabel.setText(item.getAdditionalPasswordHint());
            }
        });
    }

    /**
     * The change button opens the dialog. OK sets the new password when the old one matches the
     * current password (if one is set) and the new one is given twice the same.
     */
    public void addChangePasswordBinding(final JButton changeButton, final JDialog dialog, final JPasswordField oldField,
            final JPasswordField newField, final JPasswordField confirmField, final JButton abortButton, final JButton okButton,
            final JLabel errorLabel, final ConfigurablePasswordInterface item) {
        bindings.add(() -> {
            changeButton.addActionListener(e -> {
                oldField.setText("");
                newField.setText("");
                confirmField.setText("");
                errorLabel.setText(" ");
                oldField.setEnabled(isPasswordSet(item));
                dialog.pack();
                dialog.setLocationRelativeTo(changeButton);
                dialog.setVisible(true);
            });
            abortButton.addActionListener(e -> dialog.setVisible(false));
            okButton.addActionListener(e -> {
                final char[] newPassword = newField.getPassword();
                if (isPasswordSet(item) && !Arrays.equals(oldField.getPassword(), item.getPassword().toCharArray())) {
                    errorLabel.setText(NbBundle.getMessage(ConfigurePasswordBindings.class, "ConfigurePasswordBindings.wrongPassword.text"));
                } else if (newPassword.length == 0) {
                    errorLabel.setText(NbBundle.getMessage(ConfigurePasswordBindings.class, "ConfigurePasswordBindings.emptyPassword.text"));
                } else if (!Arrays.equals(newPassword, confirmField.getPassword())) {
                    errorLabel.setText(NbBundle.getMessage(ConfigurePasswordBindings.class, "ConfigurePasswordBindings.passwordsDiffer.text"));
                } else {
                    item.setPassword(new String(newPassword));
                    dialog.setVisible(false);
                }
                Arrays.fill(newPassword, '\0');
            });
        });
    }

    /**
     * The field shows the current password masked; it cannot be edited.
     */
    public void addCurrentPasswordBinding(final JPasswordField currentField, final ConfigurablePasswordInterface item) {
        bindings.add(() -> {
            currentField.setEditable(false);
            currentField.setText(item.getPassword());
            item.addPropertyChangeListener(evt -> {
                if (ConfigurablePasswordInterface.PROP_PASSWORD.equals(evt.getPropertyName())) {
                    currentField.setText(item.getPassword());
                }
            });
        });
    }

    /**
     * The delete button, enabled while a password is set, opens the dialog. OK deletes the
     * password when the entered one matches it. The active label tells whether a password is set.
     */
    public void addDeletePasswordBinding(final JButton deleteButton, final JPasswordField currentField, final JPasswordField passwordField,
            final JDialog dialog, final JButton abortButton, final JButton okButton, final JLabel activeLabel,
            final ConfigurablePasswordInterface item) {
        bindings.add(() -> {
            final Runnable updateState = () -> {
                final boolean set = isPasswordSet(item);
                deleteButton.setEnabled(set);
                activeLabel.setText(NbBundle.getMessage(ConfigurePasswordBindings.class,
                        set ? "ConfigurePasswordBindings.active.text" : "ConfigurePasswordBindings.inactive.text"));
                currentField.setText(item.getPassword());
            };
            updateState.run();
            item.addPropertyChangeListener(evt -> {
                if (ConfigurablePasswordInterface.PROP_PASSWORD.equals(evt.getPropertyName())) {
                    updateState.run();
                }
            });
            deleteButton.addActionListener(e -> {
                passwordField.setText("");
                dialog.pack();
                dialog.setLocationRelativeTo(deleteButton);
                dialog.setVisible(true);
            });
            abortButton.addActionListener(e -> dialog.setVisible(false));
            okButton.addActionListener(e -> {
                if (Arrays.equals(passwordField.getPassword(), item.getPassword().toCharArray())) {
                    item.setPassword("");
                    dialog.setVisible(false);
                } else {
                    passwordField.setText("");
                    Dialoger.error(NbBundle.getMessage(ConfigurePasswordBindings.class, "ConfigurePasswordBindings.wrongPassword.text"));
                }
            });
        });
    }

    public void bind() {
        for (Runnable binding : bindings) {
            binding.run();
        }
        bindings.clear();
    }

    private static boolean isPasswordSet(ConfigurablePasswordInterface item) {
        final String password = item.getPassword();
        return password != null && !password.isEmpty();
    }
}
