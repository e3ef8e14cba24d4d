/*
 * Exposes a SerialChannel's stop bits as an editable "stopBits" property for the NetBeans property
 * sheet. getValue and setValue go straight to the channel. The editor lists getStopBitsListSimple
 * as drop-down tags and throws on any text that is not one of them.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelStopbitsProperty extends PropertySupport.ReadWrite<String> {

    private final SerialChannel serialChannel;

    public SerialChannelStopbitsProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("stopBits", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.getStopBits();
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
                // Built fresh from the channel's list each time; an empty list leaves the
                // drop-down empty.
                return SerialChannelStopbitsProperty.this.serialChannel.getStopBitsListSimple().toArray(
                        new String[SerialChannelStopbitsProperty.this.serialChannel.getStopBitsListSimple().size()]);
            }

            @Override
            public void setAsText(String stopBits) {
                // Exact matches only: with ["1", "2"], "2" is accepted, while "1.5" throws
                // IllegalArgumentException.
                if (SerialChannelStopbitsProperty.this.serialChannel.getStopBitsListSimple().contains(stopBits)) {
                    // Sets the editor's own value; the channel receives it only through this
                    // property's setValue.
                    this.setValue(stopBits);
                } else {
                    throw new IllegalArgumentException();
                }
            }

        };
    }

    @Override
    public void setValue(String stopBit) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.serialChannel.setStopBits(stopBit);
    }

}
