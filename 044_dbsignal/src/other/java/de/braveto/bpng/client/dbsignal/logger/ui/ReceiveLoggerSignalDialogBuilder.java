package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JDialog;
import javax.xml.ws.Holder;

import org.jdesktop.beansbinding.BindingGroup;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Class for a LoggerSignalPanel in a dialog.
 */
public class ReceiveLoggerSignalDialogBuilder extends ReceiveLoggerSignalPanelBuilder {

    /**
     * Property fired through this builder's own change support, not the panel's, when OK is
     * pressed.
     */
    public static final String PROP_RECEIVE_LOGGER_SIGNAL_DIALOG_OK_BUTTON_PRESSED = "ReceiveLoggerSignalDialogBuilderOkButtonPressed";

    /**
     * Factory method for creation. The specified PropertyChangeListener must
     * handle the pcs property change when the ok button is pressed. this button
     * is only shown in a dialog and not, if this panel is add to other panels.
     *
     * @param panelListener PropertyChangeListener
     * @return A new panel builder.
     */
    public static ReceiveLoggerSignalDialogBuilder create(PropertyChangeListener panelListener) {
        // Each builder gets its own validation panel, whose group drives the error label and the
        // OK button state.
        ValidationPanel validationPanel = new ValidationPanel();
        ValidationGroupWrapper valGroup = new ValidationGroupWrapper(validationPanel.getValidationGroup());
        return new ReceiveLoggerSignalDialogBuilder(valGroup, panelListener);
    }
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * The panel shown in the dialog.
     */
    private final ReceiveLoggerSignalPanel panel;

    private ReceiveLoggerSignalDialogBuilder(ValidationGroupWrapper valGroup, PropertyChangeListener panelListener) {
        super(valGroup);
        // Registered before anything can fire, so panelListener receives every OK event.
        pcs.addPropertyChangeListener(panelListener);
        panel = getPanel();
        //connect error label with validationGroup
        valGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem problem) {
                // A validation problem disables OK and shows its message; clearing the problem
                // enables OK again.
                showSettingsError(problem);
            }

            @Override
            public void clearProblem() {
                showSettingsError(null);
            }
        });
    }

    /**
     * @param group The binding group.
     * @param panel The reference to a on screen or offscreen panel.
     */
    @Override
    protected void initCustomBindings(BindingGroup group, ReceiveLoggerSignalPanel panel) {

        // Both buttons are shown only in the dialog form; when embedded in other panels they are
        // not made visible here.
        panel.getAbortButton().setVisible(true);
        panel.getOkButton().setVisible(true);

        // ok button listener
        panel.getOkButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // old value false to new value true, so the change is always fired
                pcs.firePropertyChange(PROP_RECEIVE_LOGGER_SIGNAL_DIALOG_OK_BUTTON_PRESSED, false, true);
            }
        });
    }

    /**
     * Creates and shows a dialog with the panel.
     *
     * @param title Dialog title.
     * @param parent Parent of the dialog.
     */
    public void showGUI(String title, Window parent) {

        // title must not be null here; only an empty title falls back to the bundle default.
        if (title.isEmpty()) {
            title = NbBundle.getMessage(ReceiveLoggerSignalDialogBuilder.class, "LoggerSignalDialogBuilder.default.window.title");
        }

        final JDialog dialog = new JDialog(parent, title);
        // A minimum width and height keep the dialog usable after pack, even when the value panel
        // is empty.
        dialog.setMinimumSize(new Dimension(500, 70));
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        panel.setOpaque(true);

        dialog.setContentPane(panel);
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);

        // Key and close listeners are attached after setVisible, so they take effect once
        // setVisible returns; a modal parent would delay this until the dialog closes.
        addCloseBindings(dialog);

        dialog.toFront();

    }

    private void addCloseBindings(final JDialog dialog) {
        // ESC -> close
        KeyAdapter keyCloseListener = new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                // Escape hides and then disposes; a new showGUI call builds a fresh dialog.
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };

        // The listener goes on every child, because key events reach the component with focus
        // rather than the dialog.
        addKeyListenerRecursive(dialog, keyCloseListener);

        // ok/abort action listener -> close
        ActionListener closeListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        };
        panel.getAbortButton().addActionListener(closeListener);
        // This listener is added after the property-change listener from initCustomBindings, so
        // listeners run before the dialog is disposed.
        panel.getOkButton().addActionListener(closeListener);

    }

    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        component.addKeyListener(keyListener);
        // Recurses through the whole tree but only covers components present now; children added
        // later get no listener.
        if (component instanceof Container) {
            for (Component subComponent : ((Container) component).getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }


    /**
     * Shows the settings error and disables the ok button while an error is
     * present.
     *
     * @param settingsError Settings error or null.
     */
    private void showSettingsError(Problem settingsError) {

        if (settingsError == null) {
            panel.getErrorLabel().setText("");
            panel.getErrorLabel().setVisible(false);
            panel.getOkButton().setEnabled(true);
        } else {
            panel.getErrorLabel().setText(settingsError.getMessage());
            panel.getErrorLabel().setVisible(true);
            panel.getOkButton().setEnabled(false);
        }
    }

    /**
     * Method, in order to read out the values of type, comparator and target
     * value, chosen by the user
     *
     * @param signal The signal type, chosen by the user
     * @param comparator The comparator, chosen by the user
     * @param value The target value, chosen by the user
     * @param viewText This may be a re-calculated value
     * @return return true, if the reading was successful
     */
    public boolean getSelection(Holder<String> signal, Holder<String> comparator, Holder<String> value, Holder<String> viewText) {

        // signal
        LoggerSignalNames signalName = (LoggerSignalNames) panel.getSignalComboBox().getSelectedItem();
        // Throws if no signal is selected, because signalName is then null.
        signal.value = signalName.toString();

        // operator
        comparator.value = panel.getOperatorComboBox().getSelectedItem().toString();

        // target value
        switch (signalName) {
            // The start signal has no target value, so value and viewText stay as the caller
            // passed them.
            case LOGGER_START:
                break;
            case LOGGER_STATUS:
                viewText.value = panel.getLoggerStatusComboBox().getSelectedItem().toString();
                // The stored value is the text shown, unconverted; viewText and value are the same
                // string.
                value.value = viewText.value;
                break;
            case LOGGER_INT_MEMORY:
                // Text is taken as typed; no range check against 0...100 is made here.
                viewText.value = panel.getInMemTextField().getText();
                value.value = viewText.value;
                break;
            case LOGGER_EXT_MEMORY:
                viewText.value = panel.getExtMemTextField().getText();
                value.value = viewText.value;
                break;
            default:
                return false;
        }
        // all values read out.
        return true;
    }

}
