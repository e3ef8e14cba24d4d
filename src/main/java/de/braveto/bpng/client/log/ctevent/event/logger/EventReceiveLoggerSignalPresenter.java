/*
 * Connects an EventReceiveLoggerSignal to a ReceiveLoggerSignalPanel through a builder subclass.
 * The builder binds the panel's combo boxes and text fields to the event's bean properties in both
 * directions. It reruns validation whenever the event reports a change. The presenter switches the
 * shared validation group on while its panel is selected and off when it is deselected.
 */
package de.braveto.bpng.client.log.ctevent.event.logger;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.logger.ui.ReceiveLoggerSignalPanel;
import de.braveto.bpng.client.dbsignal.logger.ui.ReceiveLoggerSignalPanelBuilder;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class EventReceiveLoggerSignalPresenter implements EventPresenter<EventReceiveLoggerSignal>{

    /**
     * The same instance is edited by the panel through bindings, so changes in the UI write
     * straight into the event.
     */
    private final EventReceiveLoggerSignal triggerEvent;
    private final ValidationGroupWrapper valGroup;
    private final EventReceiveLoggerSignalBuilder builder;


    public EventReceiveLoggerSignalPresenter(EventReceiveLoggerSignal event, CTUIContext context) {
        this.triggerEvent = event;
        // Wraps the context's validation group. This must be assigned before the builder below is
        // created, because the builder's constructor passes this field to its superclass.
        this.valGroup = new ValidationGroupWrapper(context.getValidationGroup());
        // The builder's panel layout depends on the configuration version taken from the context's
        // config variant.
        this.builder = new EventReceiveLoggerSignalBuilder(context.getCTConfig().getConfigVariant().getConfigVersion());
    }

    // ---------------- interface implementation -------------------

    @Override
    public JPanel getEventPanel() {
        return builder.getPanel();
    }

    @Override
    public EventReceiveLoggerSignal getEvent() {
        return triggerEvent;
    }

    @Override
    public void onPanelSelected() {
        // Validation runs only while this event's panel is the selected one, so a hidden panel
        // does not report errors.
        valGroup.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        valGroup.setEnabled(false);
    }


    // ------------------ builder -----------------
    private class EventReceiveLoggerSignalBuilder extends ReceiveLoggerSignalPanelBuilder {
        /**
         * As an inner class it reads the outer valGroup and triggerEvent fields, which the outer
         * constructor assigns before creating it.
         */
        public EventReceiveLoggerSignalBuilder(TMVersionNumber configVersion) {
            super(valGroup, configVersion);
        }
        
        /**
         * Each READ_WRITE binding uses a PROP_ constant as the bean property name, for example
         * "statusValue" maps to getStatusValue/setStatusValue. Edits flow both ways: panel to
         * event, and event change events back to the panel. The start value has no binding here.
         */
        protected void initCustomBindings(BindingGroup group, ReceiveLoggerSignalPanel panel) {
            
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                    BeanProperty.create(EventReceiveLoggerSignal.PROP_LOGGER_SIGNAL), panel.getSignalComboBox(),
                    BeanProperty.create("selectedItem")));

            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                    BeanProperty.create(EventReceiveLoggerSignal.PROP_LOGGER_OPERATOR), panel.getOperatorComboBox(),
                    BeanProperty.create("selectedItem")));


            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                    BeanProperty.create(EventReceiveLoggerSignal.PROP_LOGGER_STATUS), panel.getLoggerStatusComboBox(),
                    BeanProperty.create("selectedItem")));

            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                    BeanProperty.create(EventReceiveLoggerSignal.PROP_LOGGER_EXT_MEMORY), panel.getExtMemTextField(),
                    BeanProperty.create("text")));

            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                    BeanProperty.create(EventReceiveLoggerSignal.PROP_LOGGER_INT_MEMORY), panel.getInMemTextField(),
                    BeanProperty.create("text")));

            // The source check uses exact class equality, so events from a subclass instance would
            // not trigger validation.
            triggerEvent.addPropertyChangeListener(new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getSource().getClass().equals(EventReceiveLoggerSignal.class)) {
                        valGroup.performValidation();
                    }
                }
            });// propertychangelistener
           
            // The panel is embedded in the event editor, so its own OK and abort buttons and its
            // error label are hidden.
            panel.getAbortButton().setVisible(false);
            panel.getOkButton().setVisible(false);
            panel.getErrorLabel().setVisible(false);
        } // initCustomBindings
    } // EventReceiveLoggerSignalBuilder
} // EventReceiveLoggerSignalPresenter
