/*
 * Shows an EventReceiveGPSSignal in an editor panel whose controls are bound both ways to the
 * event's bean properties. The inner builder extends the shared GPS signal panel builder. In
 * initCustomBindings it wires the signal, the operator and one control per value key, and it
 * reruns validation after any event property change. Validation is switched on and off with panel
 * selection, so its errors only count while this event's panel is selected.
 */
package de.braveto.bpng.client.log.ctevent.event.gps;

import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.gps.ui.ReceiveGPSSignalPanel;
import de.braveto.bpng.client.dbsignal.gps.ui.ReceiveGPSSignalPanelBuilder;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class EventReceiveGPSSignalPresenter implements EventPresenter<EventReceiveGPSSignal> {

    /**
     * Bindings write panel edits straight into this instance.
     */
    private final EventReceiveGPSSignal triggerEvent;
    /**
     * Wraps the context's validation group so this presenter can enable, disable and trigger it.
     */
    private final ValidationGroupWrapper valGroup;
    private final EventReceiveGPSSignalPanelBuilder builder;

    /**
     * valGroup must be assigned before the builder is created, because the builder's constructor
     * passes it to its base class.
     */
    public EventReceiveGPSSignalPresenter(EventReceiveGPSSignal event, CTUIContext context) {
        this.triggerEvent = event;
        this.valGroup = new ValidationGroupWrapper(context.getValidationGroup());
        this.builder = new EventReceiveGPSSignalPanelBuilder();
    }

    @Override
    public JPanel getEventPanel() {
        // The builder is made once, in the constructor, and this returns the panel it produces.
        return this.builder.getPanel();
    }

    @Override
    public EventReceiveGPSSignal getEvent() {
        return this.triggerEvent;
    }

    @Override
    public void onPanelSelected() {
        // Validation is enabled only while this panel is selected; onPanelDeselected turns it off
        // again.
        valGroup.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        valGroup.setEnabled(false);
    }

    private class EventReceiveGPSSignalPanelBuilder extends ReceiveGPSSignalPanelBuilder {

        public EventReceiveGPSSignalPanelBuilder() {
            // Reads the outer valGroup during construction, which relies on the assignment order
            // in the presenter constructor.
            super(EventReceiveGPSSignalPresenter.this.valGroup);
        }

        @Override
        protected void initCustomBindings(BindingGroup group, ReceiveGPSSignalPanel panel) {

            // Field for selecting the signal
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_GPS_SIGNAL),
                    panel.getSignalComboBox(), BeanProperty.create("selectedItem")));
            //Operator field
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_OPERATOR),
                    panel.getOperatorComboBox(), BeanProperty.create("selectedItem")));
            // value field for gps status
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_STATUS_VALUE),
                    panel.getGpsStatusValueComboBox(), BeanProperty.create("selectedItem")));
            // value field for gps time
            Binding timeBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_TIME_VALUE),
                    panel.getTimeSpinner(), BeanProperty.create("value"));
            // The converter translates between the event's time string and the spinner's value.
            timeBinding.setConverter(new ReceiveGPSSignalTimeConverter());
            group.addBinding(timeBinding);
            // value field for gps date
            Binding yearBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_DATE_VALUE),
                    panel.getDateSpinner(), BeanProperty.create("value"));
            // Does the same for the date string and the date spinner.
            yearBinding.setConverter(new ReceiveGPSSignalDateConverter());
            group.addBinding(yearBinding);
            // value field for gps latitude
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_LATITUDE_VALUE),
                    panel.getLatitudeTextField(), BeanProperty.create("text")));
            // value field for gps longitude
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_LONGITUDE_VALUE),
                    panel.getLongitudeTextField(), BeanProperty.create("text")));
            // value field for gps altitude
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_ALTITUDE_VALUE),
                    panel.getAltitudeTextField(), BeanProperty.create("text")));
            // value field for gps speed
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_SPEED_VALUE),
                    panel.getSpeedTextField(), BeanProperty.create("text")));
            // value field for gps course
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_COURSE_VALUE),
                    panel.getCourseTextField(), BeanProperty.create("text")));
            // value field for gps satellites
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    triggerEvent, BeanProperty.create(EventReceiveGPSSignal.PROP_SATELLITES_VALUE),
                    panel.getSatellitesTextField(), BeanProperty.create("text")));

            // revalidate whenever one of the event's properties has changed
            triggerEvent.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // getClass().equals matches this exact class only, so changes fired by a
                    // subclass instance don't trigger revalidation.
                    if (!evt.getSource().getClass().equals(EventReceiveGPSSignal.class)) {
                        return;
                    }
                    // Revalidates on every property change, including changes to values of signals
                    // that are not currently chosen.
                    valGroup.performValidation();
                }
            });


            // hide the panel's own buttons and error label
            panel.getAbortButton().setVisible(false);
            // The OK and abort buttons and the error label stay hidden while this panel is used as
            // an event editor.
            panel.getOkButton().setVisible(false);
            panel.getErrorLabel().setVisible(false);
        }
    }
}
