/*
 * Exposes the start event of a StartableMeasurement as an editable property, shown to the user by
 * display name. getValue and setValue go straight to the measurement. The editor lists the events
 * of the measurement's start-event container and maps typed text back through
 * findEventForDisplayName, so display names serve as the lookup key.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.StartableMeasurement;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * Start condition of a signal or DAQ list; the editor offers the display names of the start events
 * of the measurement's event container.
 */
class MeasurementStartProperty extends PropertySupport.ReadWrite<Event> {

    private final StartableMeasurement measurement;

    public MeasurementStartProperty(String name, String displayName, String shortDescription,
                                    StartableMeasurement measurement) {
        super(name, Event.class, displayName, shortDescription);
        this.measurement = measurement;
    }

    @Override
    public Event getValue() throws IllegalAccessException, InvocationTargetException {
        return measurement.getStartEvent();
    }

    @Override
    public void setValue(Event event) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The event, including null, is handed to the measurement as given, without a check
        // against the container's list.
        measurement.setStartEvent(event);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public String[] getTags() {
                // The list is read each time tags are requested, so events added to the container
                // appear without rebuilding the property.
                List<Event> events = measurement.getStartEvents().getEventList();
                String[] result = new String[events.size()];
                for (int i = 0; i < events.size(); i++) {
                    result[i] = events.get(i).getDisplayName();
                }
                return result;
            }

            @Override
            public String getAsText() {
                Event event = measurement.getStartEvent();
                // A measurement with no start event shows empty text.
                return event == null ? "" : event.getDisplayName();
            }

            @Override
            public void setAsText(String text) throws IllegalArgumentException {
                // Text is mapped back to the event by its display name.
                Event event = measurement.getStartEvents().findEventForDisplayName(text);
                // Text that matches no display name is rejected rather than clearing the start
                // event.
                if (event == null) {
                    throw new IllegalArgumentException(String.format("Start event %s not found", text));
                }
                super.setValue(event);
            }
        };
    }
}
