/*
 * Drives a DigitalDBPanel dialog that turns a chosen digital input channel into DigitalDBInput
 * signals. doBinding must run before showGUI. It fills the channel combo box, makes OK build a
 * signal and publish it through the panel's property change support under APPROVE_BUTTON_PRESSED,
 * sets the cancel text and attaches validation to the name field. showGUI puts the panel in a
 * JDialog and wires Escape and button closing. Validation problems show in the panel's error label
 * and disable OK until they are cleared.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanel;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JDialog;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

public class DigitalDBPanelController {

    private final DigitalDBPanel panel;
    private final List<? extends DIChannel> diChannels;
    private final ValidationGroup valGroup;

    DigitalDBPanelController(DigitalDBPanel panel, List<? extends DIChannel> diChannels) {
        this.panel = panel;
        this.diChannels = diChannels;

        // Only the validation group of this ValidationPanel is used. Its problems reach the screen
        // through the ValidationUI added in initValidation.
        valGroup = new ValidationPanel().getValidationGroup();
    }

    /**
     * Fills the channel chooser with all channels and sets up buttons and validation.
     * @param okButtonText
     * @param cancelButtonText
     */
    void doBinding(String okButtonText, String cancelButtonText) {
        initChannelChooser(true, 0);

        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /**
     * Same as the other doBinding, but the chooser offers only the given channel ID.
     */
    void doBinding(String okButtonText, String cancelButtonText, int channel) {
        // Each doBinding call adds another OK listener and more combo entries, so one call per
        // panel is expected.
        initChannelChooser(false, channel);

        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /**
     * With allChannels false, only the first channel whose ID matches is added. If no ID matches,
     * no channel is added.
     */
    private void initChannelChooser(boolean allChannels, int channel) {
        // With no channels the combo stays empty, and the OK action then returns at once because
        // nothing is selected.
        if (diChannels.isEmpty()) {
            return;
        }

        for (DIChannel diChannel : diChannels) {
            // Example: channel 3 with channel IDs 1, 3, 3 adds only the first ID-3 channel and
            // stops the loop.
            if (!allChannels && diChannel.getChannelID() == channel) {
                panel.getChannelChooserComboBox().addItem(new ChannelChooserDIEntry(diChannel));
                break;
            } else if (allChannels) {
                panel.getChannelChooserComboBox().addItem(new ChannelChooserDIEntry(diChannel));
            }
        }
    }

    /**
     * Pressing OK with no selected channel does nothing. An empty name falls back to the channel's
     * own name, while the unit is taken as typed, even if empty. Both fields are cleared after the
     * event, so an open dialog is ready for the next signal.
     */
    private void addAddOkButtonAction(String buttonText) {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (panel.getChannelChooserComboBox().getSelectedItem() == null) {
                    return;
                }
                DigitalDBInput signal = new DigitalDBInput();
                if (panel.getNameTextField().getText().isEmpty()) {
                    signal.setName(((ChannelChooserDIEntry)panel.getChannelChooserComboBox().getSelectedItem()).channel.getName());
                } else {
                    signal.setName(panel.getNameTextField().getText());
                }
                signal.setUnit(panel.getUnitTextField().getText());
                signal.setChannelID(((ChannelChooserDIEntry)panel.getChannelChooserComboBox().getSelectedItem()).channel.getChannelID());

                // Listeners get the new signal as the new value, with null as the old value.
                panel.getPcs().firePropertyChange(DigitalDBPanel.APPROVE_BUTTON_PRESSED, null, signal);

                panel.getNameTextField().setText("");
                panel.getUnitTextField().setText("");
            }
        });
    }

    /**
     * The JDialog(Window, String) constructor makes a modeless dialog, so setVisible returns at
     * once and the close bindings below are attached while the dialog is already showing. An empty
     * title is replaced with the bundle's default title.
     */
    public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {

        if (title.isEmpty()) {
            title = NbBundle.getMessage(DigitalDBPanelController.class, "DigitalDBPanelController.default.window.title");
        }

        final JDialog dialog = new JDialog(parent, title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        panel.setOpaque(true);
        dialog.setContentPane(panel);
        dialog.getRootPane().setDefaultButton(panel.getOkButton());

        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);

        addCloseBindings(dialog, closeDialogOnSignalSelection);
        dialog.toFront();
    }

    private void setCancelButtonText(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
    }

    /**
     * Escape works from whatever component has focus because the key listener is put on every
     * component. Cancel always closes the dialog. OK closes it only when
     * closeDialogOnSignalSelection is true, and the signal listener added in doBinding still runs
     * on that same click.
     */
    private void addCloseBindings(final JDialog dialog, boolean closeDialogOnSignalSelection) {
        // ESC-Button-Close-Listener
        KeyAdapter keyCloseListener = new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };
        addKeyListenerRecursive(dialog, keyCloseListener);

        // Button-Close-Listener
        ActionListener buttonCloseListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        };
        panel.getCancelButton().addActionListener(buttonCloseListener);
        if (closeDialogOnSignalSelection) {
            panel.getOkButton().addActionListener(buttonCloseListener);
        }
    }

    /**
     * Walks the component tree depth-first as it is at call time. Components added later get no
     * listener.
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        component.addKeyListener(keyListener);
        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component subComponent : container.getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    /**
     * The name may contain only ASCII letters, digits, underscore and hyphen, up to 35 characters.
     * An empty name passes, which matches the OK action's fallback to the channel name.
     */
    private void initValidation() {
        valGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem prblm) {
                showSettingsError(prblm);
            }

            @Override
            public void clearProblem() {
                showSettingsError(null);
            }
        });
        valGroup.add(panel.getNameTextField(), new Validator[]{StringValidators.regexp("[0-9a-zA-Z_-]*", NbBundle.getMessage(DigitalDBPanelController.class, "DBPanelController.name.invalidNameMsg"), false), StringValidators.maxLength(35)});
    }

    /**
     * A null problem means validation passed, so the label is hidden and OK is enabled again.
     */
    private void showSettingsError(Problem problem) {

        if (problem == null) {
            panel.getErrorLabel().setText(""); //NOI18N
            panel.getErrorLabel().setVisible(false);
            panel.getOkButton().setEnabled(true);
        } else {
            panel.getErrorLabel().setText(problem.getMessage()); //NOI18N
            panel.getErrorLabel().setVisible(true);
            panel.getOkButton().setEnabled(false);
        }
    }

    /**
     * Wraps a channel so that the combo box shows its toString text and the OK action can reach
     * the channel itself.
     */
    class ChannelChooserDIEntry {

        private final DIChannel channel;

        public ChannelChooserDIEntry(DIChannel channel) {
            this.channel = channel;
        }

        @Override
        public String toString() {
            // A mapped channel shows its zero-based mapping ID plus one, and an unmapped one shows
            // its ID plus its TSL offset. Example: mapping ID 4 gives "Digital #5"; unmapped ID 2
            // with offset 1 gives "Digital #3".
            return "Digital #" + (channel.isMappingActive() ? channel.getMappingChannelID() + 1 : (channel.getChannelID() + channel.getTslOffset()));
        }
    }
}
