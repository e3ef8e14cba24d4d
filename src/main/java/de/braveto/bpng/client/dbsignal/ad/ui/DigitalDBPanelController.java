/*
 * Builds a dialog in which the user picks a digital input channel, enters an optional name and a
 * unit, and creates DigitalDBInput signals. doBinding must run before showGUI: it fills the
 * channel chooser, installs the OK handler, sets the cancel text and attaches name validation.
 * showGUI then packs the panel into a modeless JDialog and adds the closing bindings. Each created
 * signal leaves through the panel's property-change support, and validation problems disable OK
 * until they clear.
 */
package de.braveto.bpng.client.dbsignal.ad.ui;

import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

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
import javax.swing.WindowConstants;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

public class DigitalDBPanelController {
    private final DigitalDBPanel panel;
    private final List<ChannelChooserEntry> diChannels;
    /**
     * Taken from a ValidationPanel that is never shown; problems reach the panel only through the
     * ValidationUI added in initValidation.
     */
    private final ValidationGroup valGroup;

    /*package*/ DigitalDBPanelController(DigitalDBPanel panel, List<ChannelChooserEntry> diChannels) {
        this.panel = panel;
        this.diChannels = diChannels;
        valGroup = new ValidationPanel().getValidationGroup();
    }

    /*package*/ void doBinding(String okButtonText, String cancelButtonText) {
        // Every entry is offered, so no channel filter applies here.
        initChannelChooser(true, 0);
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /*package*/ void doBinding(String okButtonText, String cancelButtonText, int channel) {
        // Offers only the first entry whose channel matches; if none matches, no entry is
        // added.
        initChannelChooser(false, channel);
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    private void initChannelChooser(boolean allChannels, int channel) {
        // An empty list leaves the combo box empty, so the OK handler has no selected item and
        // creates no signal.
        if (diChannels.isEmpty()) {
            return;
        }

        for (ChannelChooserEntry diChannel : diChannels) {
            // In single-channel mode the loop stops at the first entry with the given channel, so
            // later entries with the same number never appear.
            if (!allChannels && (diChannel.getChannel() == channel)) {
                panel.getChannelChooserComboBox().addItem(diChannel);
                break;
            }
            if (allChannels) {
                panel.getChannelChooserComboBox().addItem(diChannel);
            }
        }
    }

    private void addAddOkButtonAction(String buttonText) {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // With nothing selected no signal is created, but if closeDialogOnSignalSelection
                // was set, the separate close listener on OK still closes the dialog.
                if (panel.getChannelChooserComboBox().getSelectedItem() == null) {
                    return;
                }
                DigitalDBInput signal = new DigitalDBInput();
                // The unit is always set, even when empty, while the name is set only when
                // non-empty, so a blank name keeps whatever DigitalDBInput starts with.
                signal.setUnit(panel.getUnitTextField().getText());
                signal.setChannelID(((ChannelChooserEntry) panel.getChannelChooserComboBox().getSelectedItem()).getChannel());

                String name = panel.getNameTextField().getText();
                if (!name.isEmpty()) {
                    signal.setName(name);
                }

                // The old value is null, so PropertyChangeSupport delivers the event every time,
                // even if an equal signal was sent before.
                panel.getPcs().firePropertyChange(DigitalDBPanel.APPROVE_BUTTON_PRESSED, null, signal);

                // Clearing the text fields lets the next signal start blank when the dialog stays
                // open.
                panel.getNameTextField().setText("");
                panel.getUnitTextField().setText("");
            }
        });
    }
    
    public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {
        // A null title throws here; an empty one is replaced by the bundle's default title.
        if (title.isEmpty()) {
            title = NbBundle.getMessage(DigitalDBPanelController.class, "DigitalDBPanelController.default.window.title");
        }

        // create the window
        JDialog dialog = new JDialog(parent, title);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // add the panel
        panel.setOpaque(true);
        dialog.setContentPane(panel);
        // Making OK the default button lets Enter create the signal.
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();

        // show the window at location relative to the given parent frame
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        
        // Key listeners go only onto the components that exist now, so anything added to the panel
        // later ignores Escape.
        addCloseBindings(dialog, closeDialogOnSignalSelection);
        
        dialog.toFront();
    }
    
    private void setCancelButtonText(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
    }
    
    private void addCloseBindings(final JDialog dialog,
                                  boolean closeDialogOnSignalSelection) {
        final KeyAdapter keyCloseListener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };
        addKeyListenerRecursive(dialog, keyCloseListener);

        ActionListener buttonCloseListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        };
        panel.getCancelButton().addActionListener(buttonCloseListener);
        
        // Without this flag OK only creates signals and the dialog stays open; Cancel and Escape
        // close it either way.
        if (closeDialogOnSignalSelection) {
            panel.getOkButton().addActionListener(buttonCloseListener);
        }
    }
    
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        component.addKeyListener(keyListener);

        // The dialog is itself a Container, so the walk reaches its root pane, the content panel
        // and every nested widget, letting Escape work whichever one has focus.
        if (component instanceof Container) {
            Container container = (Container) component;
            Component[] subComponents = container.getComponents();

            for (Component subComponent : subComponents) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }
    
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

        // Names may hold only ASCII letters, digits, underscore and hyphen, up to 35 characters;
        // Temp_1 passes, my sig fails because of the space, and an empty name passes both checks.
        valGroup.add(panel.getNameTextField(), StringValidators.regexp("[0-9a-zA-Z_-]*",
                NbBundle.getMessage(DigitalDBPanelController.class,"DBPanelController.name.invalidNameMsg"), false),
                StringValidators.maxLength(35));
    }

    private void showSettingsError(Problem problem) {
        // A null problem means the group is valid again: the label is hidden and OK is re-enabled.
        if (problem == null) {
            panel.getErrorLabel().setText("");
            panel.getErrorLabel().setVisible(false);
            panel.getOkButton().setEnabled(true);
        } else {
            panel.getErrorLabel().setText(problem.getMessage());
            panel.getErrorLabel().setVisible(true);
            panel.getOkButton().setEnabled(false);
        }
    }
}
