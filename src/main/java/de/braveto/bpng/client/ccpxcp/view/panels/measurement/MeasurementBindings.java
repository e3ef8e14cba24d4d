/*
 * Gathers the bindings between a device's start and stop events and the measurement panel's
 * comboboxes into one binding group, and ties the panel's delete-signals button to the tree
 * selection. The add methods only register bindings in the group, and none of them takes effect
 * until bind() is called, so callers add first and bind last. Each event gets three bindings: the
 * choice list read into the combobox, the selected item kept in step with the device property, and
 * a read-only tooltip produced by a converter. Node selection uses a listener on the explorer
 * manager that is kept outside the group.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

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
     * Shared by every add method; bind() binds all bindings added to it up to that point.
     */
    private final BindingGroup group = new BindingGroup();

    /**
     * Binds the start-event combobox.
     *
     * @param deviceT the current selected device
     * @param panel  the panel containing the combobox
     * @param startEvents the possible start-event values
     */
    void addStartEvent(final AbstractDeviceT deviceT, final MeasurementPanel panel,
            final ObservableList<Event> startEvents) {
        // READ makes the combobox items follow the observable list, while nothing chosen in the
        // combobox is written back into the list.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                startEvents,
                panel.getStartEventChooser()));
        // READ_WRITE keeps the device's startEvent and the combobox selection in step in both
        // directions, so choosing an item sets the device property.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                deviceT,
                BeanProperty.<AbstractDeviceT, Event>create("startEvent"),
                panel.getStartEventChooser(),
                BeanProperty.<JComboBox, Object>create("selectedItem")));

        // Reads the same startEvent property a second time, only to derive the tooltip text. It is
        // READ because the converter cannot convert back.
        final AutoBinding<AbstractDeviceT, Event, JComboBox, String> tooltipBinding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                deviceT,
                BeanProperty.<AbstractDeviceT, Event>create("startEvent"),
                panel.getStartEventChooser(),
                BeanProperty.<JComboBox, String>create("toolTipText"));
        tooltipBinding.setConverter(new ToolTipStartConverter());
        group.addBinding(tooltipBinding);
    }

    /**
     * Binds the stop-event combobox.
     *
     * @param deviceT the current selected device
     * @param panel  the panel containing the combobox
     * @param stopEvents the possible stop-event values
     */
    void addStopEvent(final AbstractDeviceT deviceT, final MeasurementPanel panel,
            final ObservableList<Event> stopEvents) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                stopEvents,
                panel.getStopEventChooser()));
        // The stop-event counterpart of the start-event selection binding, with the same two-way
        // update between device and combobox.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                deviceT,
                BeanProperty.<AbstractDeviceT, Event>create("stopEvent"),
                panel.getStopEventChooser(),
                BeanProperty.<JComboBox, Object>create("selectedItem")));

        final AutoBinding<AbstractDeviceT, Event, JComboBox, String> tooltipBinding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                deviceT,
                BeanProperty.<AbstractDeviceT, Event>create("stopEvent"),
                panel.getStopEventChooser(),
                BeanProperty.<JComboBox, String>create("toolTipText"));
        tooltipBinding.setConverter(new ToolTipStopEventConverter());
        group.addBinding(tooltipBinding);
    }

    /**
     * Enable/disable the panels button 'delete signals' if the user has selected nodes in the treeview, where all
     * selected nodes hold a {@link SignalT} in their lookup.
     *
     * @param panel reference to the panel which contains the treeview
     */
    void bindNodeSelection(final MeasurementPanel panel) {
        // The listener is registered directly rather than through the group, so it is active at
        // once and does not depend on bind().
        panel.getExplorerManager().addPropertyChangeListener(new SelectNodeListener(panel));
    }

    /**
     * Activates the added bindings.
     */
    void bind() {
        group.bind();
    }

    /**
     * Listener enabling the button 'delete signals' only if all the selected nodes hold a {@link SignalT} in their
     * lookup.
     */
    private static class SelectNodeListener implements PropertyChangeListener {
        private final MeasurementPanel panel;

        public SelectNodeListener(final MeasurementPanel panel) {
            this.panel = panel;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Other property changes from the explorer manager leave the button untouched.
            if ("selectedNodes".equals(evt.getPropertyName())) {
                panel.getDeleteSignals().setEnabled(allNodesHaveSignals((Node[]) evt.getNewValue()));
            }
        }

        private boolean allNodesHaveSignals(final Node[] nodes) {
            // Starting at true means an empty selection enables the button. With three nodes where
            // the second lacks a SignalT, result goes true, false, false, and the short-circuit &&
            // skips the lookup for the third node.
            boolean result = true;
            for (final Node node : nodes) {
                result = result && (node.getLookup().lookup(SignalT.class) != null);
            }
            return result;
        }
    }

    /**
     * Conversion to display a useful tooltip for stop-event combobox.
     */
    private static class ToolTipStopEventConverter extends Converter<Event, String> {
        @Override
        public String convertForward(final Event event) {
            final Trigger trigger = event.getTrigger();
            if (trigger == null) {
                // Without a trigger, only the logger-shutdown event type gets a localized text;
                // any other type gives an empty tooltip.
                if (EventT.LOGGER_SHUTDOWN.equals(event.getEventType())) {
                    return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.stopEvent.loggerShutdown");
                } else {
                    return "";
                }
            } else {
                // The trigger's name is passed as the argument of the bundle message, so the
                // tooltip shows which trigger stops the measurement.
                return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.stopEvent.trigger",
                        trigger.getName());
            }
        }

        @Override
        public Event convertReverse(final String t) {
            // The converter is only set on the READ tooltip bindings, which never convert from the
            // combobox back to the device.
            throw new UnsupportedOperationException("only forward conversion allowed");
        }
    }

    /**
     * Conversion to display a useful tooltip for start-event combobox.
     */
    private static class ToolTipStartConverter extends Converter<Event, String> {
        @Override
        public String convertForward(final Event event) {
            final Trigger trigger = event.getTrigger();
            if (trigger == null) {
                // Mirrors the stop converter, but with the logger-startup event type and the
                // start-event bundle keys.
                if (EventT.LOGGER_STARTUP.equals(event.getEventType())) {
                    return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.startEvent.loggerStartup");
                } else {
                    return "";
                }
            } else {
                return NbBundle.getMessage(MeasurementBindings.class, "MeasurementBindings.startEvent.trigger",
                        trigger.getName());
            }
        }

        @Override
        public Event convertReverse(final String t) {
            throw new UnsupportedOperationException("only forward conversion allowed");
        }
    }
}
