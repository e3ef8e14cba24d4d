/*
 * Property-sheet entry that chooses the event channel driving a DAQ. The stored value is the
 * channel number, but the editor works with channel names. getTags lists the channels the device
 * reports as currently available for this DAQ. setAsText maps a chosen name back to its number,
 * and the sheet writes that number back through setValue. Editing is allowed only while the DAQ
 * reports its event as mutable.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventChannelT;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.openide.nodes.PropertySupport;

class DAQModeProperty extends PropertySupport.ReadWrite<Integer> {
    private final Daq daq;
    private final AbstractDeviceT deviceT;

    public DAQModeProperty(String name, Class<Integer> type, String displayName, String shortDescription,
                           Daq daq, AbstractDeviceT deviceT) {
        super(name, type, displayName, shortDescription);
        this.daq = daq;
        this.deviceT = deviceT;
    }

    @Override
    public boolean canWrite() {
        return daq.isEventMutable();
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        return daq.getEventChNo();
    }

    @Override
    public void setValue(Integer i) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The number is resolved to a channel object on the device, and the DAQ receives that
        // object rather than the number.
        daq.setEventChannel(deviceT.findEventChannel(i));
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public String[] getTags() {
                // The list is rebuilt each time the sheet asks, so the choices follow what the
                // device currently offers for this DAQ.
                List<EventChannelT> eventChannels = deviceT.getCurrentAvailEventChannels(daq);
                String[] result = new String[eventChannels.size()];
                for (int i = 0; i < eventChannels.size(); i++) {
                    result[i] = eventChannels.get(i).getName();
                }
                return result;
            }

            @Override
            public String getAsText() {
                EventChannelT eventChannel = deviceT.findEventChannel(daq.getEventChNo());
                if (eventChannel == null) {
                    return "";
                }
                return eventChannel.getName();
            }

            @Override
            public void setAsText(String text) throws IllegalArgumentException {
                EventChannelT eventChannel = deviceT.findEventChannelByName(text);
                if (eventChannel == null) {
                    // Names the device does not know are rejected here, so no number for an
                    // unknown channel reaches setValue.
                    throw new IllegalArgumentException(String.format("Event channel %s not found", text));
                }
                super.setValue(eventChannel.getEventChNo());
            }
        };
    }
}
