/*
 * Wires a device's start and stop events to the panel's two combo boxes and keeps the delete
 * button in step with the node selection. Each add method puts three bindings into one shared
 * BindingGroup: the event list fills the combo, the combo's selection is kept equal to the
 * device's event property, and a converter turns the current event into the combo's tooltip. None
 * of these take effect until bind() is called, so both add methods run first and bind() last. The
 * selection listener is attached directly and works at once.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.configmanager.api.model.Trigger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.swing.JComboBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

class MeasurementBindings {

    private static final Logger LOG = Logger.getLogger(MeasurementBindings.class.getName());
    /**
     * Holds every binding from addStartEvent and addStopEvent so that bind() can activate them
     * together.
     */
    private final BindingGroup group = new BindingGroup();

    void addStartEvent(AbstractDeviceT deviceT, MeasurementPanel panel, ObservableList<Event> startEvents) {
        // READ only: the combo's items follow the observable list, and changes in the combo never
        // alter the list.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, startEvents, panel.getStartEventChooser()));
        // READ_WRITE keeps the device's startEvent and the combo's selectedItem equal in both
        // directions, so picking an item updates the model.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, deviceT, BeanProperty.create("startEvent"), panel.getStartEventChooser(), BeanProperty.create("selectedItem")));
        AutoBinding<AbstractDeviceT,Event,JComboBox,String> tooltipBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, deviceT, BeanProperty.create("startEvent"), panel.getStartEventChooser(), BeanProperty.create("toolTipText"));
        // The tooltip follows startEvent one way only, so the converter needs only convertForward;
        // a READ binding never writes back to the device.
        tooltipBinding.setConverter(new ToolTipStartConverter());
        group.addBinding(tooltipBinding); 
    }
    
    /**
     * Mirror of addStartEvent for the stopEvent property, the stop list and the stop combo, with
     * the stop tooltip converter.
     */
    void addStopEvent(AbstractDeviceT deviceT, MeasurementPanel panel, ObservableList<Event> stopEvents) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, stopEvents, panel.getStopEventChooser()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, deviceT, BeanProperty.create("stopEvent"), panel.getStopEventChooser(), BeanProperty.create("selectedItem")));
        AutoBinding<AbstractDeviceT,Event,JComboBox,String> tooltipBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, deviceT, BeanProperty.create("stopEvent"), panel.getStopEventChooser(), BeanProperty.create("toolTipText"));
        tooltipBinding.setConverter(new ToolTipStopEventConverter());
        group.addBinding(tooltipBinding); 
    }

    void bindNodeSelection(MeasurementPanel panel) {
        // The listener is added to the ExplorerManager directly rather than to the group, so it is
        // active as soon as this returns, independent of bind().
        panel.getExplorerManager().addPropertyChangeListener(new SelectNodeListener(panel));
    }

    void bind() {
        // Binds the bindings added so far, so call it after addStartEvent and addStopEvent.
        group.bind();
    }

    private static class SelectNodeListener implements PropertyChangeListener {

        private final MeasurementPanel panel;

        public SelectNodeListener(MeasurementPanel panel) {
            this.panel = panel;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only selection changes matter; for this property the new value is the Node array of
            // the current selection.
            if ("selectedNodes".equals(evt.getPropertyName())) {
                panel.getDeleteSignals().setEnabled(allNodesHaveSignals((Node[]) evt.getNewValue()));
            }
        }

        /**
         * Stays true while every node's lookup holds a SignalT; once one lacks it, the &&
         * short-circuits and no further lookups run, though the loop still visits the rest.
         */
        private boolean allNodesHaveSignals(Node[] nodes) {
            boolean result = true;
            for (Node node : nodes) {
                result = result && (node.getLookup().lookup(SignalT.class) != null);
            }
            return result;
        }
    }

    private static class ToolTipStopEventConverter extends Converter<Event,String> {

        /**
         * Three cases: a trigger gives a message with the trigger's name, no trigger with a
         * logger-shutdown event type gives the fixed shutdown message, and anything else gives an
         * empty tooltip.
         */
        @Override public String convertForward(Event event) {
            Trigger trigger = event.getTrigger();
            if (trigger == null) {
                if (EventT.LOGGER_SHUTDOWN.equals(event.getEventType())) {
                    return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.stopEvent.loggerShutdown");
                }
                else {
                    return "";
                }
            }
            else {
                return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.stopEvent.trigger", trigger.getName());
            }
        }

        @Override public Event convertReverse(String t) {
            throw new UnsupportedOperationException("only forward conversion allowed");
        }
    }

    private static class ToolTipStartConverter extends Converter<Event,String> {

        /**
         * Same scheme as the stop converter, but it tests for the logger-startup event type and
         * uses the startEvent message keys.
         */
        @Override public String convertForward(Event event) {
            Trigger trigger = event.getTrigger();
            if (trigger == null) {
                if (EventT.LOGGER_STARTUP.equals(event.getEventType())) {
                    return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.startEvent.loggerStartup");
                }
                else {
                    return "";
                }
            }
            else {
                return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.startEvent.trigger", trigger.getName());
            }
        }

        @Override public Event convertReverse(String t) {
            throw new UnsupportedOperationException("only forward conversion allowed");
        }
    }
	

}
