/*
 * Exposes a SerialChannel's baudrate as an editable "baudrate" property in the NetBeans property
 * sheet. Reads and writes go straight to the channel. The editor limits input to the channel's
 * baudrateListSimple and offers those values as a drop-down through getTags.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelBaudrateProperty extends PropertySupport.ReadWrite<String> {

    private final SerialChannel serialChannel;

    public SerialChannelBaudrateProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("baudrate", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.getBaudrate();
    }

    @Override
    public void setValue(String baudrate) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.serialChannel.setBaudrate(baudrate);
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
                // The list is read on each call, so later changes to the channel's list show up;
                // an empty list leaves no choices.
                return SerialChannelBaudrateProperty.this.serialChannel.getBaudrateListSimple().toArray(
                        new String[SerialChannelBaudrateProperty.this.serialChannel.getBaudrateListSimple().size()]);
            }

            @Override
            public void setAsText(String baudrate) {
                // Only exact entries pass: with ["9600", "19200"], "9600" is accepted and "1234"
                // throws IllegalArgumentException.
                if (SerialChannelBaudrateProperty.this.serialChannel.getBaudrateListSimple().contains(baudrate)) {
                    // Sets the editor's value, not the channel's; the channel changes only through
                    // this property's setValue.
                    this.setValue(baudrate);
                } else {
                    throw new IllegalArgumentException();
                }
            }

        };
    }

}
