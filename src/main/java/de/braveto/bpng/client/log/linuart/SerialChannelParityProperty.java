/*
 * Exposes a serial channel's parity as a read-write NetBeans node property that reads and writes
 * through the SerialChannel. Its editor shows the channel's allowed parities as choices built from
 * their toString texts. It maps typed text back with SerialParity.convert, refusing values that
 * the channel's list does not contain.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialParity;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

class SerialChannelParityProperty extends PropertySupport.ReadWrite<SerialParity> {

    private final SerialChannel serialChannel;

    public SerialChannelParityProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        // "parity" is the programmatic property name; the display name and description come from
        // the caller.
        super("parity", SerialParity.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public SerialParity getValue() throws IllegalAccessException, InvocationTargetException {
        return serialChannel.getParity();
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
                // Choices appear in the order of the channel's parity list; an empty list yields
                // an empty array.
                final List<String> parityList = getList();
                return parityList.toArray(new String[parityList.size()]);
            }

            private List<String> getList() {
                final List<String> result = new ArrayList<>();
                for (SerialParity parity : serialChannel.getParityList()) {
                    result.add(parity.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return serialChannel.getParity().toString();
            }

            @Override
            public void setAsText(final String value) {
                // Text that fails to convert, or whose parity the channel does not offer, is
                // rejected with IllegalArgumentException and nothing is changed.
                SerialParity parity = SerialParity.convert(value);
                if (parity != null && serialChannel.getParityList().contains(parity)) {
                    // Resolves to PropertyEditorSupport's setValue, which keeps the value in the
                    // editor and notifies editor listeners instead of setting the channel's parity
                    // directly.
                    setValue(parity);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(final SerialParity parity) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        serialChannel.setParity(parity);
    }
}
