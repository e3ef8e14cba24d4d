/*
 * Builds a ReceiveLoggerSignalPanel once and keeps returning that same panel. On the first
 * getPanel call it creates the panel and attaches a switchable validator to each of the internal-
 * and external-memory text fields. It then sets up read-only combo lists for signal names, compare
 * operators and status strings. A listener on the signal combo shows the value editor that matches
 * the chosen signal, turns on only the validator that editor needs, and re-runs validation.
 * Subclasses add their own bindings to the same group before it is bound.
 */
package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;

public abstract class ReceiveLoggerSignalPanelBuilder {

    private ReceiveLoggerSignalPanel eventPanel;
    private final ValidationGroupWrapper valGroup;
    private SwitchableValidator extMemValidator;
    private SwitchableValidator inMemValidator;

    public ReceiveLoggerSignalPanelBuilder(ValidationGroupWrapper valGroup) {
        this.valGroup = valGroup;
    }

    /**
     * Both validators must exist before initBinding runs, because the signal combo listener
     * registered there switches them on and off.
     */
    public final ReceiveLoggerSignalPanel getPanel() {
        if (eventPanel == null) {
            eventPanel = new ReceiveLoggerSignalPanel();
            inMemValidator = new SwitchableValidator(new LoggerSignalValueValidator());
            valGroup.addSwitchableValidator(eventPanel.getInMemTextField(), inMemValidator);
            extMemValidator = new SwitchableValidator(new LoggerSignalValueValidator());
            valGroup.addSwitchableValidator(eventPanel.getExtMemTextField(), extMemValidator);
            initBinding();
        }
        return eventPanel;
    }

    private void initBinding() {
        BindingGroup group = new BindingGroup();

        // init the signal combo box
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(LoggerSignalNames.values()), eventPanel.getSignalComboBox()));
        // With the READ strategy each enum list is copied into its combo box one way only; these
        // bindings never write a selection back.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(CompareOperator.values()), eventPanel.getOperatorComboBox()));

        eventPanel.getSignalComboBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // An empty selection returns early, so the validator states stay as they were.
                LoggerSignalNames signal = (LoggerSignalNames) eventPanel.getSignalComboBox().getSelectedItem();
                if (signal == null) {
                    return;
                }

                // only enable the validators which are actually needed
                valGroup.setEnabled(false);

                // The group is switched off before this switch, and only the shown field's
                // validator is turned back on. For example, choosing LOGGER_INT_MEMORY leaves only
                // inMemValidator enabled, while LOGGER_STATUS and LOGGER_START enable none.
                switch (signal) {
                    case LOGGER_STATUS:
                        eventPanel.displayStatusValueComboBox();
                        break;
                    case LOGGER_START:
                        eventPanel.displayNothing();
                        break;
                    case LOGGER_INT_MEMORY:
                        eventPanel.displayInMemTextField();
                        inMemValidator.setEnabled(true);
                        break;
                    case LOGGER_EXT_MEMORY:
                        eventPanel.displayExtMemTextField();
                        extMemValidator.setEnabled(true);
                        break;
                    default:
                        // A LoggerSignalNames constant without a case here fails with an
                        // AssertionError carrying its name.
                        throw new AssertionError(signal.name());
                }

                valGroup.performValidation();
            }
        });

        // init the value combo box populated with string values
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList("ok", "warning", "mem", "ring", "error"),
                eventPanel.getLoggerStatusComboBox()));

        // Custom bindings join the same group, so the single bind call below activates them
        // together with the ones set up above.
        initCustomBindings(group, eventPanel);

        group.bind();
    }

    protected abstract void initCustomBindings(BindingGroup group, ReceiveLoggerSignalPanel panel);
}
