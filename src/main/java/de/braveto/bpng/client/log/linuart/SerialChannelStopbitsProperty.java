/*
 * Exposes a serial channel's stop bits as a read-write NetBeans node property whose getter and
 * setter go straight to the SerialChannel. The editor offers the channel's allowed stop bit
 * settings as choices of their toString texts. It turns typed text back with
 * SerialStopBits.convert and accepts only settings found in that list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialStopBits;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

class SerialChannelStopbitsProperty extends PropertySupport.ReadWrite<SerialStopBits> {

    private final SerialChannel serialChannel;

    public SerialChannelStopbitsProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        // "stopBits" is the programmatic property name; the caller passes the display name and
        // description.
        super("stopBits", SerialStopBits.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public SerialStopBits getValue() throws IllegalAccessException, InvocationTargetException {
        return serialChannel.getStopBits();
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
                // Choices keep the order of the channel's stop bits list; an empty list gives an
                // empty array.
                final List<String> stopBitsList = getList();
                return stopBitsList.toArray(new String[stopBitsList.size()]);
            }

            private List<String> getList() {
                final List<String> result = new ArrayList<>();
                for (SerialStopBits stopBits : serialChannel.getStopBitsList()) {
                    result.add(stopBits.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return serialChannel.getStopBits().toString();
            }

            @Override
            public void setAsText(final String value) {
                // Text that cannot be converted, or whose stop bits the channel does not list,
                // raises IllegalArgumentException and leaves the value as it was.
                SerialStopBits stopBits = SerialStopBits.convert(value);
                if (stopBits != null && serialChannel.getStopBitsList().contains(stopBits)) {
                    // Resolves to the editor's inherited setValue, so the value is stored in the
                    // editor and its listeners are notified; the channel's setter is not called
                    // here.
                    setValue(stopBits);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(final SerialStopBits stopBit) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        serialChannel.setStopBits(stopBit);
    }
}
