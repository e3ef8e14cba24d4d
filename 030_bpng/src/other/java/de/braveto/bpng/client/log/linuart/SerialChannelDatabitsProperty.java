/*
 * Exposes a SerialChannel's data bits as an editable "dataBits" property for the NetBeans property
 * sheet. getValue and setValue read and write the channel directly. The editor offers the
 * channel's getDataBitsListSimple entries as drop-down tags and rejects any other text.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelDatabitsProperty extends PropertySupport.ReadWrite<String> {

    private final SerialChannel serialChannel;

    public SerialChannelDatabitsProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("dataBits", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.getDataBits();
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
                // Rebuilt from the channel's current list on each call; an empty list yields an
                // empty tag array.
                return SerialChannelDatabitsProperty.this.serialChannel.getDataBitsListSimple().toArray(
                        new String[SerialChannelDatabitsProperty.this.serialChannel.getDataBitsListSimple().size()]);
            }

            @Override
            public void setAsText(String dataBits) {
                // Exact string match only: with ["7", "8"], "8" passes, while "8 " or "9" throws
                // IllegalArgumentException.
                if (SerialChannelDatabitsProperty.this.serialChannel.getDataBitsListSimple().contains(dataBits)) {
                    // Stores the value in the editor only; the channel is updated through this
                    // property's setValue.
                    this.setValue(dataBits);
                } else {
                    throw new IllegalArgumentException();
                }
            }

        };
    }

    @Override
    public void setValue(String dataBits) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.serialChannel.setDataBits(dataBits);
    }
}
