/*
 * Registers validators in a validation group, plus listeners that rerun that group's validation
 * when the measurement model changes. The checks cover the start/stop choosers, signals whose
 * start event equals a chosen event, duplicate DAQ entries, inactive signal triggers and signal
 * short names. Validation reruns on signal add or remove, on chooser selection changes, on changes
 * to the active property of watched events, and on CanDBC property changes. Every validator is
 * typed String but ignores the text and reads the models directly, which is why a placeholder
 * component can carry them.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.ccpxcp.model.configuration.CanDBC;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.ModeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

class MeasurementValidator {

    /**
     * The bundle path comes from the package name with dots turned into slashes, e.g.
     * de/braveto/bpng/client/ccpxcp/view/panels/measurement/Bundle.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(
                    MeasurementValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final AbstractDeviceT deviceT;

    MeasurementValidator(AbstractDeviceT deviceT) {
        this.deviceT = deviceT;
    }

    @SuppressWarnings("unchecked")
    public void addStartStopValidator(JComboBox startBox, JComboBox stopBox, ValidationGroup valGroup) {
        // add listener for signal events
        deviceT.getMeasurement().addSignalAddedListener(new ValidateChangeListener(valGroup));
        deviceT.getMeasurement().addSignalRemovedListener(new ValidateChangeListener(valGroup));

        // stop condition must not equal start condition
        valGroup.add(startBox, new StartStopConditionValidator(startBox.getModel(), stopBox.getModel()));
        valGroup.add(stopBox, new StartStopConditionValidator(stopBox.getModel(), startBox.getModel()));

        // checks if a signal equals a selection
        valGroup.add(startBox, new SignalValidator(startBox, deviceT));
        valGroup.add(stopBox, new SignalValidator(stopBox, deviceT));

        // add listeners for event changes
        startBox.addItemListener(new ConditionChangedListener(valGroup));
        stopBox.addItemListener(new ConditionChangedListener(valGroup));

        // add listener for new or removed signal-events
        ValidateSignalEventListener validateSignalEventsListener = new ValidateSignalEventListener(valGroup);
        // Events already in the list get the property listener now. Events added later get it
        // through elementAdded.
        ObservableList<Event> eventList = deviceT.getSignalStartEvents().getEventList();
        for (Event event : eventList) {
            event.addPropertyChangeListener(validateSignalEventsListener);
        }
        eventList.addObservableListListener(validateSignalEventsListener);
    }

    public void addPollingModeValidator(JLabel infoLabel, DeviceConfig deviceConfig) {
        // This only sets the info label's icon, text and tooltip; nothing is added to a validation
        // group. The label is left unchanged when short upload is supported.
        if (!deviceConfig.supportsShortUpload()) {
            infoLabel.setIcon(Severity.INFO.icon());
            infoLabel.setText(MessageFormat.format(BUNDLE.getString("MeasurementValidator.pollingNotSupported"),
                    ModeT.SINGLE.toString(), ModeT.POLLING.toString()));
            infoLabel.setToolTipText(MessageFormat.format(BUNDLE.getString("MeasurementValidator.pollingNotSupported.toolTip"),
                    deviceConfig.getCalibrationProtocol()));
        }

    }

    public void addDoubleEntriesValidator(JComponent component, ValidationGroup valGroup) {
        // Listeners go only on the Daq objects present at this call. A Daq added afterwards
        // triggers no revalidation through this path.
        for (Daq daq : deviceT.getDaq()) {
            daq.addSignalAddedListener(new ValidateChangeListener(valGroup));
            daq.addSignalRemovedListener(new ValidateChangeListener(valGroup));
        }
        // add a validator which checks for double-entries
        valGroup.add(component, new DeviceValidator(deviceT));
    }

    void addSignalShortNameValidator(JTextField textField, ValidationGroup valGroup, CanDBC canDBC) {
        valGroup.add(textField, new AllSignalsShortNameValidator(deviceT.getMeasurement(), canDBC));
        // Short names are checked against the CAN DBC. The group is revalidated through a listener
        // registered on it with the property name "generate".
        canDBC.addPropertyChangeListener(new ValidateOnPropertyChangeListener(valGroup, "generate"));
    }

    void addSignalTriggerValidator(JComponent component, ValidationGroup valGroup) {
        valGroup.add(component, new SignalTriggerActiveValidator(deviceT));
    }

    /**
     * Reruns the whole group on any change event, without inspecting what changed.
     */
    private static class ValidateChangeListener implements ChangeListener {

        private final ValidationGroup valGroup;

        public ValidateChangeListener(ValidationGroup valGroup) {
            this.valGroup = valGroup;
        }

        @Override
        public void stateChanged(ChangeEvent event) {
            valGroup.performValidation();
        }
    }

    /**
     * Keeps a property listener only on the currently selected event. It detaches from the
     * deselected item, attaches to the newly selected one, and revalidates on the selection and on
     * changes of that event's active flag.
     */
    private static class ConditionChangedListener implements ItemListener, PropertyChangeListener {

        private final ValidationGroup[] valGroups;

        public ConditionChangedListener(ValidationGroup... valGroups) {
            this.valGroups = valGroups;
        }

        @Override
        public void itemStateChanged(ItemEvent itemEvent) {
            // A selection change fires DESELECTED for the old item and then SELECTED for the new
            // one, so validation runs once, after the new event is in place.
            if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
                // remove listener for active-property-changes
                ((Event) itemEvent.getItem()).removePropertyChangeListener(this);
            } else if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                // add a listener for active-property-changes
                ((Event) itemEvent.getItem()).addPropertyChangeListener(this);
                // validate on change
                for (ValidationGroup valGroup : valGroups) {
                    valGroup.performValidation();
                }
            }
        }

        public void performValidation() {
            for (ValidationGroup valGroup : valGroups) {
                valGroup.performValidation();
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // catch changes of active-property
            if ("active".equals(evt.getPropertyName())) {
                for (ValidationGroup valGroup : valGroups) {
                    valGroup.performValidation();
                }
            }
        }
    }

    private static class SignalValidator implements Validator<String> {

        private final JComboBox box;
        private final AbstractDeviceT deviceT;

        /**
         *
         * @param box
         * @param deviceT device-model instance
         */
        public SignalValidator(JComboBox box, AbstractDeviceT deviceT) {
            this.box = box;
            this.deviceT = deviceT;
        }

        @Override
        public void validate(Problems problems, String componentName, String text) {
            // One FATAL problem is added per signal whose start event equals the selected event.
            // For example, two such signals produce two messages, each naming the component and
            // the signal.
            Event event = (Event) box.getSelectedItem();
            for (SignalT signal : deviceT.getMeasurement().getSignal()) {
                if (((Object) signal.getStartEvent()).equals(event)) {
                    problems.add(
                            new Problem(
                            String.format(BUNDLE.getString("MeasurementValidator.eventEqualsSignalEvent"), componentName, signal.getName()),
                            Severity.FATAL));
                }
            }
        }

        @Override
        public Class<String> modelType() {
            return String.class;
        }
    }

    private static class SignalTriggerActiveValidator implements Validator<String> {

        private final AbstractDeviceT deviceT;

        public SignalTriggerActiveValidator(AbstractDeviceT deviceT) {
            this.deviceT = deviceT;
        }

        @Override
        public Class<String> modelType() {
            return String.class;
        }

        @Override
        public void validate(Problems problems, String compName, String model) {
            // A signal whose start event has no trigger is skipped. Each signal with an inactive
            // trigger adds its own FATAL problem, so two signals sharing one inactive trigger
            // report it twice.
            for (SignalT signal : deviceT.getMeasurement().getSignal()) {
                Trigger trigger = signal.getStartEvent().getTrigger();
                if (trigger != null && !trigger.isActive()) {
                    problems.add(NbBundle.getMessage(MeasurementValidator.class,
                            "MeasurementValidator.triggerNotActive", trigger.getName()),
                            Severity.FATAL);
                }
            }
        }
    }

    /**
     * Watches both the event list, to follow events as they are added or removed, and each event's
     * active property, to revalidate when it changes.
     */
    private static class ValidateSignalEventListener extends ObservableListAdapter<Event> implements PropertyChangeListener {

        private final ValidationGroup valGroup;

        public ValidateSignalEventListener(ValidationGroup valGroup) {
            this.valGroup = valGroup;
        }

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            // catch changes of active-property
            if ("active".equals(pce.getPropertyName())) {
                valGroup.performValidation();
            }
        }

        @Override
        protected void elementAdded(Event addedElement) {
            addedElement.addPropertyChangeListener(this);
        }

        @Override
        protected void elementRemoved(Event removedElement) {
            removedElement.removePropertyChangeListener(this);
        }
    }
}
