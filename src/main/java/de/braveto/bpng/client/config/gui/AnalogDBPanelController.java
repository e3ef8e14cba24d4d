/*
 * Wires an AnalogDBPanel into a dialog that builds AnalogDBInput signals from analog input
 * channels. A doBinding overload fills the channel chooser with all channels or one channel ID,
 * then sets up the format panel, the OK and Cancel buttons and field validation. showGUI, which
 * the provider calls after binding, wraps the panel in a modeless JDialog and attaches the close
 * bindings. Each OK press reads the fields into a new signal, publishes it as an
 * APPROVE_BUTTON_PRESSED property change on the panel's support object and clears the text fields.
 * Validation problems show in the error label and disable OK until they clear.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanel;
import de.braveto.bpng.client.dbsignal.ad.ui.FloatValidator;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;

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
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

public class AnalogDBPanelController {

    private final AnalogDBPanel panel;
    /**
     * These are the source of the chooser entries; an empty list leaves the chooser with no items.
     */
    private final List<? extends AIChannel> aiChannels;
    private final boolean showFormatPanel;
    /**
     * Only the group of a freshly built ValidationPanel is kept, and its problems are shown
     * through the ValidationUI added in initValidation rather than by that panel.
     */
    private final ValidationGroup valGroup;

    AnalogDBPanelController(AnalogDBPanel panel, List<? extends AIChannel> aiChannels, boolean showFormatPanel) {
        this.panel = panel;
        this.aiChannels = aiChannels;
        this.showFormatPanel = showFormatPanel;

        valGroup = new ValidationPanel().getValidationGroup();
    }

    void doBinding(final String okButtonText, final String cancelButtonText) {
        // With allChannels true the channel argument is ignored, so 0 simply fills in every entry
        // of aiChannels.
        initChannelChooser(true, 0 /* dummy */);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    void doBinding(final String okButtonText, final String cancelButtonText, int channel) {
        // Only the first channel whose ID equals channel is offered; if none matches, the chooser
        // stays empty.
        initChannelChooser(false, channel);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }
    
    private void initSignalFormatPanel() {
        // When the format panel is hidden, the OK handler also skips format type and precision, so
        // they stay unset on each signal.
        if (!showFormatPanel) {
            panel.getSignalFormatConfigPanel().setVisible(false);
            return;
        }
        
        // Only the decimal entry is added and the combo is disabled, so the user cannot change the
        // choice here.
        panel.getFormatComboBox().addItem(NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.format.dec.text"));
        panel.getFormatComboBox().setEnabled(false);
    }    

    private void initChannelChooser(boolean allChannels, int channel) {
        if (aiChannels.isEmpty()) {
            return;
        }

        for (AIChannel aiChannel : aiChannels) {
            // The break stops at the first match, so duplicate IDs still give one entry.
            if (!allChannels && aiChannel.getChannelID() == channel) {
                panel.getChannelChooserComboBox().addItem(new ChannelChooserAIEntry(aiChannel));
                break;
            } else if (allChannels) {
                panel.getChannelChooserComboBox().addItem(new ChannelChooserAIEntry(aiChannel));
            }
        }
    }

    private void addAddOkButtonAction(final String buttonText) {

        panel.getOkButton().setText(buttonText);

        panel.getOkButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final AnalogDBInput signal = new AnalogDBInput();

                if (showFormatPanel) {
                    // The selection is matched by its localized text, and anything other than the
                    // hex label counts as decimal. The decimal path also needs a precision string
                    // in the precision combo, which is parsed with Short.parseShort.
                    if (panel.getFormatComboBox().getSelectedItem().equals(NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.format.hex.text"))) {
                        signal.setFormatType(FormatType.HEX_DECIMAL);
                    } else {
                        signal.setFormatType(FormatType.DECIMAL);
                        signal.setNumPrecision(Short.parseShort((String) panel.getNumPrecisionComboBox().getSelectedItem()));
                    }
                }

                // An empty factor gives scale 1.0 and an empty offset gives 0.0; other text is
                // parsed with Double.valueOf. FloatValidator disables OK while these fields hold a
                // problem. For example, factor "2.5" with an empty offset gives scale 2.5 and
                // offset 0.0.
                if (panel.getFactorTextField().getText().isEmpty()) {
                    signal.setScale(1.0);
                } else {
                    signal.setScale(Double.valueOf(panel.getFactorTextField().getText())); 
                }

                if (panel.getOffsetTextField().getText().isEmpty()) {
                    signal.setOffset(0.0);
                } else {
                    signal.setOffset(Double.valueOf(panel.getOffsetTextField().getText()));
                }

                signal.setUnit(panel.getUnitTextField().getText());
                // This expects a selected ChannelChooserAIEntry, and it stores the channel's ID,
                // not its displayed number, in the signal.
                signal.setChannelID(((ChannelChooserAIEntry) panel.getChannelChooserComboBox().getSelectedItem()).channel.getChannelID());

                final String name = panel.getNameTextField().getText();
                // An empty name leaves the signal's name unset instead of setting an empty string.
                if (!name.isEmpty()) {
                    signal.setName(name);
                }

                // The old value is null and the new value is the signal, so the change is always
                // fired and listeners receive the signal as the new value.
                panel.getPcs().firePropertyChange(AnalogDBPanel.APPROVE_BUTTON_PRESSED, null, signal);

                // clear current UI for next signal to add
                panel.getNameTextField().setText("");
                // Only the text fields are reset; the channel chooser and the format choices keep
                // their selection for the next signal.
                panel.getFactorTextField().setText("");
                panel.getOffsetTextField().setText("");
                panel.getUnitTextField().setText("");
            }
        });
    }

    public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {
        // An empty title is replaced by the default window title from the bundle.
        if (title.isEmpty()) {
            title = NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.default.window.title");
        }

        final JDialog dialog = new JDialog(parent, title);
        // Closing the window through its frame disposes it, matching what Escape and the buttons
        // do in addCloseBindings.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel.setOpaque(true);
        dialog.setContentPane(panel);
        // OK becomes the default button, so Enter triggers signal creation whenever OK is enabled.
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();
        dialog.setLocationRelativeTo(parent);

        // A JDialog built with an owner and a title is modeless, so setVisible returns at once and
        // the bindings below attach to the dialog that is already showing.
        dialog.setVisible(true);
        addCloseBindings(dialog, closeDialogOnSignalSelection);
        dialog.toFront();
    }

    private void setCancelButtonText(final String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
    }

    private void addCloseBindings(final JDialog dialog, boolean closeDialogOnSignalSelection) {

        final KeyAdapter keyCloseListener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };

        // The key listener goes on the dialog and on every component inside it at this moment, so
        // Escape works wherever focus is. Components added later get no listener.
        addKeyListenerRecursive(dialog, keyCloseListener);

        final ActionListener buttonCloseListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();

            }
        };

        // Add Cancel and OK button close action
        panel.getCancelButton().addActionListener(buttonCloseListener);
        // When this flag is false, OK keeps the dialog open, so the user can add several signals
        // in a row using the cleared fields.
        if (closeDialogOnSignalSelection) {
            panel.getOkButton().addActionListener(buttonCloseListener);
        }

    }

    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        // Each component gets the listener first, and then, if it is a Container, each of its
        // children in turn, depth first.
        component.addKeyListener(keyListener);

        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component subComponent : container.getComponents()) {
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

        // The name may be empty, or up to 35 letters, digits, underscores and hyphens; its error
        // message comes from the DigitalDBPanelController bundle. Factor and offset must pass
        // FloatValidator.
        valGroup.add(panel.getNameTextField(), new Validator[]{StringValidators.regexp("[0-9a-zA-Z_-]*", NbBundle.getMessage(DigitalDBPanelController.class, "DBPanelController.name.invalidNameMsg"), false), StringValidators.maxLength(35)});
        valGroup.add(panel.getFactorTextField(), new FloatValidator());
        valGroup.add(panel.getOffsetTextField(), new FloatValidator());
    }

    private void showSettingsError(Problem problem) {
        // A null problem means all fields are valid, so the label is hidden and OK is re-enabled.
        // Otherwise the message is shown and OK is disabled so invalid input cannot be submitted.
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

    /**
     * This combo item wraps an AIChannel so the chooser shows a readable label while the OK
     * handler reads the channel back.
     */
    class ChannelChooserAIEntry {

        private final AIChannel channel;

        public ChannelChooserAIEntry(AIChannel channel) {
            this.channel = channel;
        }

        @Override
        public String toString() {
            // Mapped channels show mappingChannelID + 1, and other channels show channelID +
            // tslOffset; the parentheses make the sum happen before string concatenation. For
            // example, mapping ID 3 shows "Analog #4".
            return "Analog #" + (channel.isMappingActive() ? channel.getMappingChannelID() + 1 : channel.getChannelID() + channel.getTslOffset());
        }
    }
}
