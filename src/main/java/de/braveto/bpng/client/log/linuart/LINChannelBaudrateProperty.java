package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.global.LinBaudRate;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * Property sheet entry for a LIN channel's baud rate; reads and writes go straight to the channel.
 */
class LINChannelBaudrateProperty extends PropertySupport.ReadWrite<LinBaudRate> {
    private final LINChannel linChannel;

    public LINChannelBaudrateProperty(final LINChannel linChannel, final String displayName, final String shortDescription) {
        super("baudrate", LinBaudRate.class, displayName, shortDescription);
        this.linChannel = linChannel;
    }

    @Override
    public LinBaudRate getValue() throws IllegalAccessException, InvocationTargetException {
        return linChannel.getBaudrate();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is returned on each call; the tags offer only the baud rates that the
        // channel lists as allowed.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                final List<String> baudRateList = getList();
                return baudRateList.toArray(new String[baudRateList.size()]);
            }

            private List<String> getList() {
                final List<String> result = new ArrayList<>();

                for (LinBaudRate baudRate : linChannel.getBaudrateList()) {
                    result.add(baudRate.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return linChannel.getBaudrate().toString();
            }

            @Override
            public void setAsText(final String value) {
                // Rejects text that does not convert to a baud rate, or a rate the channel does
                // not allow, by throwing IllegalArgumentException, so an invalid choice never
                // reaches the channel.
                final LinBaudRate baudRate = LinBaudRate.convert(value);
                if (baudRate == null || !linChannel.getBaudrateList().contains(baudRate)) {
                    throw new IllegalArgumentException();
                }
                // Stores the converted rate in the editor; the channel itself is changed by
                // setValue on the property.
                setValue(baudRate);
            }
        };
    }

    @Override
    public void setValue(final LinBaudRate baudrate) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        linChannel.setBaudrate(baudrate);
    }

}
