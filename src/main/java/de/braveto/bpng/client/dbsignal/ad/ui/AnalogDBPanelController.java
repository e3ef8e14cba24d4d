package de.braveto.bpng.client.dbsignal.ad.ui;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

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

/**
 * 
 * class for binding the analog DB signal to the corresponding GUI components
 * 
 */
public class AnalogDBPanelController
{

    /** Instance of the GUI panel */
    private final AnalogDBPanel panel;
    /**
     * validation of the user input; problems are shown to the user and disable the OK button
     */
    private final ValidationGroup valGroup;
    /** stores the available analog channels */
    private final List<ChannelChooserEntry> aiChannels;
    /** flag to indicate if the signal format panel is to be shown */
    private final boolean showFormatPanel;

    /**
     * Constructor
     * 
     * @param panel
     *            instance of the corresponding GUI panel
     */
    AnalogDBPanelController(AnalogDBPanel panel, List<ChannelChooserEntry> aiChannels,
        boolean showFormatPanel)
    {
        // The channel list is used as given and only read, in initChannelChooser.
        this.panel = panel;
        this.aiChannels = aiChannels;
        this.showFormatPanel = showFormatPanel;
        this.valGroup = new ValidationPanel().getValidationGroup();
    }

    /**
     * Binds GUI components and show all available analog channels
     * 
     * @param okButtonText
     *            Text of the OK button
     * @param cancelButtonText
     *            Text of the CANCEL button
     */
    void doBinding(String okButtonText, String cancelButtonText)
    {
        // When all channels are offered, the channel argument is ignored, so 0 is only a
        // placeholder.
        initChannelChooser(true, 0);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /**
     * Binds GUI components and shows only the passed channel
     * 
     * @param okButtonText
     *            Text of the OK button
     * @param cancelButtonText
     *            Text of the CANCEL button
     * @param channel
     *            channel which will be shown
     */
    void doBinding(String okButtonText, String cancelButtonText,
        int channel)
    {
        // Only the entry whose channel equals the argument is added. If none matches, the chooser
        // stays empty and OK will fail on a null selection.
        initChannelChooser(false, channel);
        initSignalFormatPanel();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        initValidation();
    }

    /**
     * Initializes the signal format panel
     */
    private void initSignalFormatPanel()
    {
        // With the panel hidden, the OK action skips format handling and the signal keeps the
        // DECIMAL default and precision 0.
        if (!showFormatPanel) {
            panel.getSignalFormatConfigPanel().setVisible(false);
            return;
        }

        // AI only support decimal values
        panel.getFormatComboBox().addItem(
            NbBundle.getMessage(AnalogDBPanelController.class, "AnalogDBPanelController.format.dec.text"));
        // Only the decimal entry exists, so the hex branch in the OK action can never match here.
        panel.getFormatComboBox().setEnabled(false);
    }

    /**
     * Initializes channel chooser according to the available channels or channel restrictions
     * (channel).
     * 
     * @param allChannels
     *            if TRUE initializes ALL available channels
     * @param channel
     *            if allChannels==false initializes only the passed channel
     */
    private void initChannelChooser(boolean allChannels, int channel)
    {
        // With no channels the chooser stays empty. Selecting nothing and pressing OK then throws
        // when reading the channel.
        if (aiChannels.isEmpty()) {
            return;
        }

        for (ChannelChooserEntry aiChannel : aiChannels) {
            if (!allChannels && aiChannel.getChannel() == channel) {
                panel.getChannelChooserComboBox().addItem(aiChannel);
                // Stops at the first match, so duplicate channel IDs add only one entry.
                break;
            }
            else if (allChannels) {
                panel.getChannelChooserComboBox().addItem(aiChannel);
            }
        }
    }

    /**
     * Creates a new analog DB signal and sends it to all property listeners of the panel if OK
     * button was pressed.
     * 
     * @param buttonText
     *            Button text
     */
    private void addAddOkButtonAction(String buttonText)
    {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // A fresh signal is built on each press, so earlier approvals are not changed
                // afterwards.
                AnalogDBInput signal = new AnalogDBInput();

                if (showFormatPanel) {
                    if (panel.getFormatComboBox().getSelectedItem().equals(
                        NbBundle.getMessage(AnalogDBPanelController.class,
                            "AnalogDBPanelController.format.hex.text"))) {
                        signal.setFormatType(FormatType.HEX_DECIMAL);
                    }
                    else {
                        signal.setFormatType(FormatType.DECIMAL);
                        // Precision is parsed from the combo box selection; this throws if the
                        // selection is null or not a short.
                        signal.setNumPrecision(Short.parseShort((String) panel.getNumPrecisionComboBox().getSelectedItem()));
                    }
                }

                // An empty field falls back to the defaults (scale 1.0, offset 0.0). Other text
                // has already passed FloatValidator, because a validation problem disables OK.
                if (panel.getFactorTextField().getText().isEmpty()) {
                    signal.setScale(1.0);
                }
                else {
                    signal.setScale(Double.valueOf(panel.getFactorTextField().getText()));
                }

                if (panel.getOffsetTextField().getText().isEmpty()) {
                    signal.setOffset(0.0);
                }
                else {
                    signal.setOffset(Double.valueOf(panel.getOffsetTextField().getText()));
                }

                signal.setUnit(panel.getUnitTextField().getText());

                signal.setChannelID(((ChannelChooserEntry) panel.getChannelChooserComboBox().getSelectedItem()).getChannel());

                String name = panel.getNameTextField().getText();
                // An empty name leaves the name null, so getName later derives it from the
                // channel, for example "AnalogIn #3".
                if (!name.isEmpty()) {
                    signal.setName(name);
                }

                // The old value is null, so the event always fires and listeners get the new
                // signal as the new value.
                panel.getPcs().firePropertyChange("AnalogDBPanelApproveButtonPressed", null, signal);

                // Fields are cleared so the dialog can create further signals when it stays open.
                // Unit, channel and format are kept.
                panel.getNameTextField().setText("");
                panel.getFactorTextField().setText("");
                panel.getOffsetTextField().setText("");
                panel.getUnitTextField().setText("");
            }
        });
    }

    /**
     * Creates a new dialog and shows the GUI
     * 
     * @param dialogTitle
     *            Title of the window
     * @param parent
     *            Window to which the dialog belongs
     * @param closeDialogOnSignalSelection
     *            Defines if the dialog will be closed, if the user selects a new input
     */
    public void showGUI(String dialogTitle, Window parent,
        boolean closeDialogOnSignalSelection)
    {

        // dialogTitle must not be null; only an empty title falls back to the localized default.
        if (dialogTitle.isEmpty()) {
            dialogTitle = NbBundle.getMessage(AnalogDBPanelController.class,
                "AnalogDBPanelController.default.window.title");
        }
        JDialog dialog = new JDialog(parent, dialogTitle);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel.setOpaque(true); // content panes must be opaque
        dialog.setContentPane(panel);
        dialog.getRootPane().setDefaultButton(panel.getOkButton());

        // Display the window.
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);

        // Close bindings are added after setVisible. The dialog is not modal, so this still runs
        // before any user input.
        addCloseBindings(dialog, closeDialogOnSignalSelection);

        dialog.toFront();
    }

    /**
     * Sets the text of the CANCEL button
     * 
     * @param cancelButtonText
     *            Button text
     */
    private void setCancelButtonText(String cancelButtonText)
    {
        panel.getCancelButton().setText(cancelButtonText);
    }

    /**
     * Defines all actions which are related to a GUI close event
     * 
     * @param dialog
     *            Dialog GUI component
     * @param closeDialogOnSignalSelection
     *            Defines if the dialog will be closed, if the user selects a new input
     */
    private void addCloseBindings(final JDialog dialog,
        boolean closeDialogOnSignalSelection)
    {

        KeyAdapter keyCloseListener = new KeyAdapter()
        {

            @Override
            public void keyPressed(KeyEvent evt)
            {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };
        // Every component gets the listener, so Escape closes the dialog whichever field has
        // focus. Components added later do not get it.
        addKeyListenerRecursive(dialog, keyCloseListener);

        ActionListener buttonCloseListener = new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                dialog.setVisible(false);
                dialog.dispose();
            }
        };

        panel.getCancelButton().addActionListener(buttonCloseListener);
        if (closeDialogOnSignalSelection) {
            // The close listener is added after the create listener, so on OK the signal is fired
            // first and the dialog closes afterwards.
            panel.getOkButton().addActionListener(buttonCloseListener);
        }
    }

    /**
     * Adds KeyListener to all GUI componenet
     * 
     * @param component
     *            Parent GUI component
     * @param keyListener
     *            Instance of the keyListener
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener)
    {
        component.addKeyListener(keyListener);

        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component subComponent : container.getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    /**
     * Initializes validation of the GUI input component
     */
    private void initValidation()
    {
        this.valGroup.addUI(new ValidationUI()
        {

            @Override
            public void showProblem(Problem problem)
            {
                AnalogDBPanelController.this.showSettingsError(problem);
            }

            @Override
            public void clearProblem()
            {
                AnalogDBPanelController.this.showSettingsError(null);
            }
        });
        // The name may hold only letters, digits, underscore and hyphen, up to 35 characters; an
        // empty name is allowed and leads to the derived default.
        this.valGroup.add(this.panel.getNameTextField(), new Validator[] {
            StringValidators.regexp("[0-9a-zA-Z_-]*", NbBundle.getMessage(DigitalDBPanelController.class, "DBPanelController.name.invalidNameMsg"), false),
            StringValidators.maxLength(35) });
        this.valGroup.add(this.panel.getFactorTextField(), new FloatValidator());
        this.valGroup.add(this.panel.getOffsetTextField(), new FloatValidator());
    }

    /**
     * Shows a problem message and enables/disables APPROVE button
     * 
     * @param problem
     *            Problem message, if NULL all labels and buttons are reseted
     */
    private void showSettingsError(final Problem problem)
    {
        // A null problem re-enables OK; any problem disables it, which keeps invalid numbers out
        // of the OK action.
        if (problem == null) {
            this.panel.getErrorLabel().setText("");
            this.panel.getErrorLabel().setVisible(false);
            this.panel.getOkButton().setEnabled(true);
        }
        else {
            this.panel.getErrorLabel().setText(problem.getMessage());
            this.panel.getErrorLabel().setVisible(true);
            this.panel.getOkButton().setEnabled(false);
        }
    }
}
