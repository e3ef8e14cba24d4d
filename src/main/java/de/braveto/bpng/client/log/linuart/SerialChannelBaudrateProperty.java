/*
 * Exposes a serial channel's baudrate as a read-write NetBeans node property, reading and writing
 * straight through to the SerialChannel. Its editor offers the channel's allowed baudrates as a
 * choice of their toString texts. It converts typed text back with SerialBaudRate.convert and
 * rejects any rate outside the channel's list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialBaudRate;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

class SerialChannelBaudrateProperty extends PropertySupport.ReadWrite<SerialBaudRate> {

    private final SerialChannel serialChannel;

    public SerialChannelBaudrateProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        // "baudrate" is the property's programmatic name; the caller supplies the display name and
        // description.
        super("baudrate", SerialBaudRate.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public SerialBaudRate getValue() throws IllegalAccessException, InvocationTargetException {
        return serialChannel.getBaudrate();

    }

    @Override
    public void setValue(final SerialBaudRate baudrate) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        serialChannel.setBaudrate(baudrate);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                // Tags follow the order of the channel's baudrate list; an empty list gives an
                // empty array and so no choices.
                final List<String> baudRateList = getList();
                return baudRateList.toArray(new String[baudRateList.size()]);
            }

            private List<String> getList() {
                final List<String> result = new ArrayList<>();
                for (SerialBaudRate baudRate : serialChannel.getBaudrateList()) {
                    result.add(baudRate.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return serialChannel.getBaudrate().toString();
            }

            @Override
            public void setAsText(final String value) {
                // Text that does not convert, or that converts to a rate the channel does not
                // list, is rejected with IllegalArgumentException and nothing changes.
                SerialBaudRate baudrate = SerialBaudRate.convert(value);
                if (baudrate != null && serialChannel.getBaudrateList().contains(baudrate)) {
                    // Resolves to the editor's inherited setValue, which stores the value in the
                    // editor and notifies its listeners rather than calling the channel setter
                    // directly.
                    setValue(baudrate);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }
}
