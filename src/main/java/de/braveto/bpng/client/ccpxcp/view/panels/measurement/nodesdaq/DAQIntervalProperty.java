/*
 * Read-only property-sheet entry that shows a DAQ's time interval as text. The device looks up the
 * event channel from the DAQ's event channel number, and that channel formats the time for the
 * DAQ's prescaler.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventChannelT;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class DAQIntervalProperty extends PropertySupport.ReadWrite<String> {
    private final Daq daq;
    private final AbstractDeviceT deviceT;

    public DAQIntervalProperty(String name, Class<String> type, String displayName, String shortDescription, Daq daq, AbstractDeviceT deviceT) {
        super(name, type, displayName, shortDescription);
        this.daq = daq;
        this.deviceT = deviceT;
    }

    /**
     * This property is not writable.
     */
    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The channel is looked up again on every read, so the value follows changes to the DAQ's
        // channel number or prescaler; an unknown channel number gives an empty string instead of
        // an error.
        EventChannelT eventChannel = deviceT.findEventChannel(daq.getEventChNo());
        if (eventChannel == null) {
            return "";
        } else {
            return eventChannel.getTime(daq.getPrescaler());
        }
    }

    @Override
    public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // not writable
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A plain editor that does not support a custom editor, so the sheet offers no separate
        // editing dialog for this value.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
