/*
 * Exposes a SerialChannel's parity as an editable "parity" property for the NetBeans property
 * sheet. Values are read from and written to the channel on each access. The editor restricts
 * choices to getParityListSimple, shown as drop-down tags, and refuses text outside that list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class SerialChannelParityProperty extends PropertySupport.ReadWrite<String> {

    private final SerialChannel serialChannel;

    public SerialChannelParityProperty(final SerialChannel serialChannel, final String displayName, final String description) {
        super("parity", String.class, displayName, description);
        this.serialChannel = serialChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return this.serialChannel.getParity();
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
                // Reflects the channel's list at the moment of the call; an empty list offers no
                // entries.
                return SerialChannelParityProperty.this.serialChannel.getParityListSimple().toArray(
                        new String[SerialChannelParityProperty.this.serialChannel.getParityListSimple().size()]);
            }

            @Override
            public void setAsText(String parity) {
                // Membership is tested with List.contains, so case and spacing must match an entry
                // exactly; otherwise IllegalArgumentException is thrown.
                if (SerialChannelParityProperty.this.serialChannel.getParityListSimple().contains(parity)) {
                    // Updates the editor's value, not the channel; the channel changes only
                    // through this property's setValue.
                    this.setValue(parity);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(String parity) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.serialChannel.setParity(parity);

    }
}
