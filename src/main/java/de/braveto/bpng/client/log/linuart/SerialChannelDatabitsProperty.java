/*
 * Exposes a serial channel's data bits as a read-write NetBeans node property whose getter and
 * setter delegate to the SerialChannel. The editor lists the channel's allowed data bit settings
 * by their toString texts. It accepts typed text only if SerialDataBits.convert yields a setting
 * that also appears in that list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.SerialDataBits;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

class SerialChannelDatabitsProperty extends PropertySupport.ReadWrite<SerialDataBits> {

    private final SerialChannel serialChannel;

    public SerialChannelDatabitsProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        // "dataBits" is the programmatic property name; the caller supplies the display name and
        // description.
        super("dataBits", SerialDataBits.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public SerialDataBits getValue() throws IllegalAccessException, InvocationTargetException {
        return serialChannel.getDataBits();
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
                // Tags keep the order of the channel's data bits list; an empty list yields no
                // choices.
                final List<String> dataBitList = getList();
                return dataBitList.toArray(new String[dataBitList.size()]);
            }

            private List<String> getList() {
                final List<String> result = new ArrayList<>();
                for (SerialDataBits dataBits : serialChannel.getDataBitsList()) {
                    result.add(dataBits.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return serialChannel.getDataBits().toString();
            }

            @Override
            public void setAsText(final String value) {
                // Unconvertible text, or a setting missing from the channel's list, raises
                // IllegalArgumentException and leaves the value unchanged.
                SerialDataBits dataBits = SerialDataBits.convert(value);
                if (dataBits != null && serialChannel.getDataBitsList().contains(dataBits)) {
                    // Calls the editor's own inherited setValue, which updates the editor value
                    // and notifies its listeners; it does not write to the channel itself.
                    setValue(dataBits);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(final SerialDataBits dataBits) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        serialChannel.setDataBits(dataBits);
    }
}
