/*
 * Builds and runs a Swing dialog that lets the user pick an analog input channel and describe it
 * as an AnalogDBInput, with name, optional display format and precision, factor, offset and unit.
 * One of the two doBinding overloads must run before showGUI. doBinding fills the channel combo
 * box, sets up or hides the format section, wires the OK and Cancel labels and actions, and
 * attaches validation. showGUI then wraps the panel in a modeless dialog and adds the close
 * handling. Each OK press fires an APPROVE_BUTTON_PRESSED property change on the panel carrying a
 * new AnalogDBInput, so callers listen on the panel's property change support rather than on a
 * return value.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.AnalogDBInput;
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

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * UI controller for analog data base (AI channel) signal selection.
 *
 */
public class AnalogDBPanelController {

    /**
     * Panel whose widgets this controller fills, reads and listens to; every method reaches the UI
     * only through its getters.
     */
    private final AnalogDBPanel panel;
    /**
     * Channels offered for selection, in the order they are added to the combo box.
     */
    private final List<? extends AIChannel> aiChannels;
    /**
     * When false, the format section is hidden and the OK action leaves format type and precision
     * unset on the produced signal.
     */
    private final boolean showFormatPanel;
    /**
     * Taken from a ValidationPanel that is never placed in the UI; problems reach the user only
     * through the ValidationUI registered in initValidation.
     */
    private final ValidationGroup valGroup;

    /**
     * New instance of analog signal selection UI controller.
     *
     * @param aiChannels all analog channels
     * @param showFormatPanel set to true if you want the signal format settings
     * shown in the panel otherwise set to false
     */
    AnalogDBPanelController(AnalogDBPanel panel, List<? extends AIChannel> aiChannels, boolean showFormatPanel) {
        this.panel = panel;
        this.aiChannels = aiChannels;
        this.showFormatPanel = showFormatPanel;
        valGroup = new ValidationPanel().getValidationGroup();
    }

    /**
     * Binds the panel with every known channel selectable; the call order matches the other
     * overload and only the channel filter differs.
     */
    void doBinding(String okButtonText, String cancelButtonText) {
        initChannelChooser(true, 0);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }
    
    /**
     * Binds the panel with the combo box limited to the single channel whose ID equals the given
     * channel; if none matches, the combo box stays empty.
     */
    void doBinding(String okButtonText, String cancelButtonText, int channel) {
        initChannelChooser(false, channel);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /**
     * When the format section is shown, only the decimal entry is added and the combo box is
     * locked, so the OK action always takes its decimal branch and reads the precision combo box.
     */
    private void initSignalFormatPanel() {
        if (!showFormatPanel) {
            panel.getSignalFormatConfigPanel().setVisible(false);
            return;
        }
        panel.getFormatComboBox().addItem(NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.format.dec.text"));
        panel.getFormatComboBox().setEnabled(false);
    }

    /**
     * Wraps each channel in a ChannelChooserAIEntry so the combo box shows its label. With
     * allChannels set, every channel is added. Otherwise the loop adds only the first channel
     * whose ID matches and stops there.
     */
    private void initChannelChooser(boolean allChannels, int channel) {
        if (aiChannels.isEmpty()) return;
        for (AIChannel aiChannel : aiChannels) {
            // This check comes before the allChannels test so the single-channel case can break
            // out on the first match.
            if (!allChannels && aiChannel.getChannelID() == channel) {
                panel.getChannelChooserComboBox().addItem(new ChannelChooserAIEntry(aiChannel));
                break;
            }
            if (allChannels) panel.getChannelChooserComboBox().addItem(new ChannelChooserAIEntry(aiChannel));     
        }
        
    }

    /**
     * Each press builds a fresh AnalogDBInput from the current widget values. It publishes the
     * signal through the panel's property change support with a null old value, then clears the
     * free-text fields for the next entry. The channel combo box and format selections keep their
     * state between presses.
     */
    private void addAddOkButtonAction(String buttonText) {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                AnalogDBInput signal = new AnalogDBInput();
                // An empty name falls back to the selected channel's own name, so the produced
                // signal always carries a name.
                if (panel.getNameTextField().getText().isEmpty()) {
                    signal.setUserdefinedName(((ChannelChooserAIEntry)panel.getChannelChooserComboBox().getSelectedItem()).channel.getName());
                } else {
                    signal.setUserdefinedName(panel.getNameTextField().getText());
                }
                // Format comparison uses the localized bundle text, so a change to the bundle
                // strings changes which branch is taken.
                if (showFormatPanel) {
                    if (panel.getFormatComboBox().getSelectedItem()
                            .equals(NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.format.hex.text"))) {
                        signal.setFormatType(FormatType.HEX_DECIMAL);
                    } else {
                        signal.setFormatType(FormatType.DECIMAL);
                        // Precision is parsed from the selected combo box string as a short; only
                        // the decimal branch sets it.
                        signal.setNumPrecision(Short
                                .parseShort((String) panel.getNumPrecisionComboBox().getSelectedItem()));
                    }
                }
                // Blank factor and offset default to 1.0 and 0.0, an identity scaling. For
                // example, factor "2.5" with offset left empty yields factor 2.5 and offset 0.0.
                // Non-blank text is checked by the FloatValidator added in initValidation, which
                // disables OK while it reports a problem.
                if (panel.getFactorTextField().getText().isEmpty()) {
                    signal.setFactor(1.0);
                } else {
                    signal.setFactor(Double.valueOf(panel.getFactorTextField().getText()));
                }
                if (panel.getOffsetTextField().getText().isEmpty()) {
                    signal.setOffset(0.0);
                } else {
                    signal.setOffset(Double.valueOf(panel.getOffsetTextField().getText()));
                }
                signal.setUnit(panel.getUnitTextField().getText());
                signal.setChannel(((ChannelChooserAIEntry)panel.getChannelChooserComboBox().getSelectedItem()).channel.getChannelID());
                // Listeners receive the finished signal as the new value; the fields are cleared
                // only afterwards, so listeners still see the entered text in the widgets.
                panel.getPcs().firePropertyChange(AnalogDBPanel.APPROVE_BUTTON_PRESSED, null, signal);
                panel.getNameTextField().setText("");
                panel.getFactorTextField().setText("");
                panel.getOffsetTextField().setText("");
                panel.getUnitTextField().setText("");
            }
        });
    }

    /**
     * Shows the signal selection GUI.
     *
     * @param title string which is shown in the dialog title
     * @param closeDialogOnSignalSelection true closes the UI after a signal got
     * selected otherwise false. If false is given the user needs to close the
     * dialog manually.
     * @param parent the parent window of the dialog; can be
     * <code>null</code>
     */
    public void showGUI(String title, final Window parent, boolean closeDialogOnSignalSelection) {
        if (title.isEmpty()) {
            title = NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.default.window.title");
        }
        final JDialog dialog = new JDialog(parent, title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        panel.setOpaque(true);
        dialog.setContentPane(panel);
        // Makes Enter trigger the OK button anywhere in the dialog.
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
     * Escape (via keyTyped) and Cancel always close and dispose the dialog. OK also closes it only
     * when closeDialogOnSignalSelection is true. Otherwise the dialog stays open for more
     * selections, and the fields are cleared by the OK action.
     */
    private void addCloseBindings(final JDialog dialog, boolean closeDialogOnSignalSelection) {
        KeyAdapter keyCloseListener = new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                // key typed events carry no key code, the escape key is reported as character 27
                if (27 == evt.getKeyChar()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }

        };
        // Key events go to the focused component, not the dialog, so the listener is added to
        // every component in the tree.
        addKeyListenerRecursive(dialog, keyCloseListener);
        
        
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
     * Depth-first walk adding the same listener instance to the component and all its descendants.
     * Components added later are not covered.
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
     * Links validation results to the error label and OK button, then registers the name, factor
     * and offset fields.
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
        
        // The name may contain only ASCII letters, digits, underscore and hyphen, and at most 35
        // characters; "Temp_1" passes while "Temp 1" fails on the space. The star allows an empty
        // name, which the OK action replaces with the channel name.
        valGroup.add(
                panel.getNameTextField(),
                StringValidators.regexp(
                "[0-9a-zA-Z_-]*",
                NbBundle.getMessage(DigitalDBPanelController.class, "DBPanelController.name.invalidNameMsg"),
                false),
                StringValidators.maxLength(35));
        valGroup.add(panel.getFactorTextField(), new FloatValidator());
        valGroup.add(panel.getOffsetTextField(), new FloatValidator());
    }

    /**
     * A null problem clears and hides the error label and re-enables OK. Any problem shows its
     * message and disables OK, so an invalid form cannot be submitted.
     */
    private void showSettingsError(Problem problem) {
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
     * Combo box item that holds its channel for the OK action and supplies the visible label.
     */
    class ChannelChooserAIEntry {
        private final AIChannel channel;
        
        public ChannelChooserAIEntry(AIChannel channel){
            this.channel = channel;
        }
        
        @Override
        public String toString() {
            return "Analog #" + (channel.isMappingActive() ? channel.getMappingChannelID() + 1 : channel.getChannelID() + channel.getTslOffset());
        }

    }

}
