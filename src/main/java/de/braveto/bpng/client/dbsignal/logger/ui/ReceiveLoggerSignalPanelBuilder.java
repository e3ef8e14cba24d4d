/*
 * Creates a ReceiveLoggerSignalPanel on demand and wires it up. Validators are registered for the
 * memory and timer fields, the combo boxes are filled through Beans Binding, and a listener on the
 * signal combo box swaps the value editor and enables only the validators that fit the chosen
 * signal. Subclasses add their own bindings through initCustomBindings, which runs before the
 * group is bound. configVersion decides which signal names are offered.
 */
package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public abstract class ReceiveLoggerSignalPanelBuilder {

    private ReceiveLoggerSignalPanel eventPanel;
    private final ValidationGroupWrapper valGroup;
    private final TMVersionNumber configVersion;
    /**
     * All four validators are assigned in getPanel before initBinding adds the listener, so they
     * are set by the time the listener uses them.
     */
    private SwitchableValidator extMemValidator;
    private SwitchableValidator inMemValidator;
    private SwitchableValidator timerValidatorInteger;
    private SwitchableValidator timerValidatorNonNegative;

    public ReceiveLoggerSignalPanelBuilder(ValidationGroupWrapper valGroup, TMVersionNumber configVersion) {
        this.valGroup = valGroup;
        this.configVersion = configVersion;
    }

    /**
     * Builds the panel on the first call and returns the same instance afterwards, so validators
     * and bindings are attached only once. The timer field gets two validators, integer and
     * non-negative, which the listener switches on together.
     */
    public final ReceiveLoggerSignalPanel getPanel() {
        if (eventPanel == null) {
            eventPanel = new ReceiveLoggerSignalPanel();
            inMemValidator = new SwitchableValidator(new LoggerSignalValueValidator());
            valGroup.addSwitchableValidator(eventPanel.getInMemTextField(), inMemValidator);
            extMemValidator = new SwitchableValidator(new LoggerSignalValueValidator());
            valGroup.addSwitchableValidator(eventPanel.getExtMemTextField(), extMemValidator);
            timerValidatorInteger = new SwitchableValidator(StringValidators.REQUIRE_VALID_INTEGER);
            valGroup.addSwitchableValidator(eventPanel.getTimerValueTextField(), timerValidatorInteger);
            timerValidatorNonNegative = new SwitchableValidator(StringValidators.REQUIRE_NON_NEGATIVE_NUMBER);
            valGroup.addSwitchableValidator(eventPanel.getTimerValueTextField(), timerValidatorNonNegative);
            initBinding();
        }
        return eventPanel;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initBinding() {
        BindingGroup group = new BindingGroup();

        // The signal box gets the names returned for configVersion, and the operator box gets
        // every CompareOperator; with READ, data only flows from the list to the combo box.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(LoggerSignalNames.getValues(configVersion)), eventPanel.getSignalComboBox()));
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(CompareOperator.values()), eventPanel.getOperatorComboBox()));

        eventPanel.getSignalComboBox().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                LoggerSignalNames signal = (LoggerSignalNames) eventPanel.getSignalComboBox().getSelectedItem();
                // A null selection returns before the validation group is touched.
                if (signal == null) {
                    return;
                }
                // The group is disabled first; each case below then enables only the validators of
                // the editor it shows, and LOGGER_STATUS and LOGGER_START enable none.
                valGroup.setEnabled(false);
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
                    case LOGGER_TIMER:
                        eventPanel.displayLoggerTimer();
                        timerValidatorInteger.setEnabled(true);
                        timerValidatorNonNegative.setEnabled(true);
                        break;
                    default:
                        // A LoggerSignalNames constant with no case fails here with its name
                        // rather than leaving the previous editor in place.
                        throw new AssertionError(signal.name());
                }
                // Validation runs once after the editor and its validators are switched, so the
                // result reflects the field now shown.
                valGroup.performValidation();
            }
        });

        // The status combo box is offered these five fixed strings.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(new String[]{"ok", "warning", "mem", "ring", "error"}), eventPanel.getLoggerStatusComboBox()));
        // Called before bind() so that subclass bindings join the same group and are bound
        // together with the ones above.
        initCustomBindings(group, eventPanel);

        group.bind();

    }

    /**
     * Subclasses add bindings to the shared group here; eventPanel is the panel being built,
     * already holding its validators and the signal listener.
     */
    protected abstract void initCustomBindings(BindingGroup group, ReceiveLoggerSignalPanel eventPanel);
}
