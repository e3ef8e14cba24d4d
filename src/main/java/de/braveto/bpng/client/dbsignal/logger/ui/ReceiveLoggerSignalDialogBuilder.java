package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.util.TMVersionNumber;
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
 * Class for creating a GUI window for selecting a Logger signal. The layout
 * is provided by the {@link ReceiveLoggerSignalPanel}
 */
public class ReceiveLoggerSignalDialogBuilder extends ReceiveLoggerSignalPanelBuilder {

    /**
     * Property change name describing that 'ok' button was pressed.
     */
    public static final String PROP_RECEIVE_LOGGER_SIGNAL_DIALOG_OK_BUTTON_PRESSED = "ReceiveLoggerSignalDialogBuilderOkButtonPressed";

    
    /**
     * Create the builder object for the GUI window.
     */
    public static ReceiveLoggerSignalDialogBuilder create(PropertyChangeListener panelListener, 
            TMVersionNumber configVersion) {
        // A fresh validation panel is created only to supply its validation group to the wrapper.
        return new ReceiveLoggerSignalDialogBuilder(new ValidationGroupWrapper(new ValidationPanel().getValidationGroup()),
                panelListener, configVersion);
    }

    // the property change support base class for reporting that the 'ok' button was pressed
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    // the panel with the GUI elements
    private final ReceiveLoggerSignalPanel panel;

    /**
     * Constructor cannot be called directly. Use
     * {@link ReceiveLoggerSignalDialogBuilder#create(PropertyChangeListener, TMVersionNumber)} instead.
     * @param valGroup
     */
    private ReceiveLoggerSignalDialogBuilder(final ValidationGroupWrapper valGroup, PropertyChangeListener panelListener, 
            TMVersionNumber configVersion) {
        super(valGroup, configVersion);
        pcs.addPropertyChangeListener(panelListener);
        // The panel is created by the base-class constructor, so it is available here after the
        // super call.
        panel = getPanel();
        // add a ValidationUI object to show dialog errors
        valGroup.addUI(new ValidationUI() {
            public void showProblem(Problem prblm) {
                showSettingsError(prblm);
            }

            public void clearProblem() {
                showSettingsError(null);
            }
        });
    }

    @Override
    protected void initCustomBindings(BindingGroup group, ReceiveLoggerSignalPanel panel) {
        // switch from the dialog wizard view to the dialog view
        panel.getAbortButton().setVisible(true);
        // Both buttons are shown here, while the panel can also be used in a wizard view where
        // they stay hidden.
        panel.getOkButton().setVisible(true);
        // add dialog 'ok' button event handler
        panel.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // 'ok' button was pressed: Set property and fire property change
                pcs.firePropertyChange(PROP_RECEIVE_LOGGER_SIGNAL_DIALOG_OK_BUTTON_PRESSED, false, true);
            }
        });
    }

    /**
     * Make GUI window visible.
     * @param title
     * @param parent
     */
    public void showGUI(String title, Window parent) {
        // set default title, if none was given
        if(title.isEmpty()) {
            title = NbBundle.getMessage(ReceiveLoggerSignalDialogBuilder.class, "LoggerSignalDialogBuilder.default.window.title");
        }
        
        // create a new dialog
        JDialog dialog = new JDialog(parent, title);
        // set the minimum dimension
        dialog.setMinimumSize(new Dimension(500, 70));
        // set default close operation
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // content panel must be opaque
        panel.setOpaque(true);
        // set panel as content pane
        dialog.setContentPane(panel);
        // set default button
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        // The dialog is packed after the content pane is set, so its size follows the panel, no
        // smaller than 500x70.
        dialog.pack();
        // position dialog
        dialog.setLocationRelativeTo(parent);
        // show dialog
        dialog.setVisible(true);
        // add close operation to the buttons of the dialog
        addCloseBindings(dialog);
        // make sure the dialog is shown front-most
        dialog.toFront();
    }

    /**
     * Add listener for closing the dialog when pressing ok- or abort button.
     * @param dialog 
     */
    private void addCloseBindings(final JDialog dialog) {

        // Close when 'esc' is pressed -> key listener on every component of the dialog
        KeyAdapter keyCloseListener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // the 'esc' key was pressed
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    // close dialog
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };
        // The listener is only added to components present now; components added to the dialog
        // later do not close it on Esc.
        addKeyListenerRecursive(dialog, keyCloseListener);

        // close dialog when buttons are pressed
        ActionListener closeListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // close dialog
                dialog.dispose();
            }
        };
        // add close action listeners to buttons
        panel.getAbortButton().addActionListener(closeListener);
        // The OK close listener is added after the fire listener from initCustomBindings. Repeated
        // showGUI calls add more close listeners to the same buttons.
        panel.getOkButton().addActionListener(closeListener);
    }
    
    /**
     * Recursively add a key listener to all components of a container.
     * @param component a GUI component
     * @param keyListener a key listener
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        // add key listener to the component
        component.addKeyListener(keyListener);
        // if the component is a container: also add the key listener to its child components
        if (component instanceof Container) {
            Container container = (Container) component;
            // iterate over all child components
            for (Component subComponent : container.getComponents()) {
                // recursion
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    /**
     * Display the current settings error to the user: Set ErrorLabel 
     * or remove it when null is passed.
     *
     * @param problem the current problem or null if everything is ok
     */
    private void showSettingsError(Problem problem) {
        if (problem == null) {
            // no problem with the GUI input
            panel.getErrorLabel().setText("");
            panel.getErrorLabel().setVisible(false);
            // allow signal selection
            panel.getOkButton().setEnabled(true);
        } else {
            // show the problem to the user
            panel.getErrorLabel().setText(problem.getMessage());
            panel.getErrorLabel().setVisible(true);
            // do not allow signal selection
            panel.getOkButton().setEnabled(false);
        }
    }
    
    /**
     * Gets the user dialog input.
     * @param signal
     * @param comparator
     * @param value
     * @param viewText
     * @return False on error.
     */
    public boolean getSelection(Holder<String> signal, Holder<String> comparator, Holder<String> value, Holder<String> viewText) {
        LoggerSignalNames signalName = (LoggerSignalNames) panel.getSignalComboBox().getSelectedItem();
        // A null selection throws a NullPointerException here, before any holder is set.
        signal.value = signalName.toString();
        comparator.value = (String) panel.getOperatorComboBox().getSelectedItem().toString();
        switch(signalName) {
            case LOGGER_STATUS:
                viewText.value = (String) panel.getLoggerStatusComboBox().getSelectedItem().toString();
                value.value = viewText.value;
                break;
            // For LOGGER_START only signal and comparator are set; value and viewText keep what
            // the caller put in them.
            case LOGGER_START:
                break;
            case LOGGER_EXT_MEMORY:
                viewText.value = panel.getExtMemTextField().getText();
                value.value = viewText.value;
                break;
            case LOGGER_INT_MEMORY:
                viewText.value = panel.getInMemTextField().getText();
                value.value = viewText.value;
                break;
            case LOGGER_TIMER:
                // The timer condition is stored as text with the "%" comparator. For example,
                // input 5 gives the value "5 == 0".
                viewText.value = panel.getTimerValueTextField().getText() + " == 0";
                comparator.value = "%";
                value.value = viewText.value;
                break;
            default: return false;
        }
        return true;
    }
}
