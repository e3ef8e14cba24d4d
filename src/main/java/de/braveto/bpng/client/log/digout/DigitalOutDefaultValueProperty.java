/*
 * Read-write sheet property that exposes a channel's initial value as the integer 0 or 1. Reads
 * and writes go straight to the channel. Its editor offers the two values as tags, which gives a
 * drop-down choice instead of free text.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class DigitalOutDefaultValueProperty extends PropertySupport.ReadWrite<Integer> {

    /**
     * Shared by getTags and setAsText, so the offered choices and the accepted input always stay
     * the same.
     */
    private final static String[] defaultValuesList = {"0", "1"};

    private final DigitalOutChannel digitalOutChannel;

    public DigitalOutDefaultValueProperty(DigitalOutChannel digitalOutChannel, String displayName, String description) {
        // The name "initialValue" is the key that the folder table's property column refers to.
        super("initialValue", Integer.class, displayName, description);
        this.digitalOutChannel = digitalOutChannel;
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        return digitalOutChannel.getInitialValue();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor instance is returned on every call.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                return defaultValuesList;
            }

            @Override
            public void setAsText(String stopBits) {
                // Only the exact strings "0" or "1" are accepted. For example, "1" stores Integer
                // 1, while " 1" or "2" throws IllegalArgumentException.
                for (String s : defaultValuesList) {
                    if (s.equals(stopBits)) {
                        setValue(Integer.valueOf(stopBits));
                        return;
                    }
                }
                throw new IllegalArgumentException();
            }
        };
    }

    @Override
    public void setValue(Integer t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The value is passed to the channel unchanged, without its own range check.
        digitalOutChannel.setInitialValue(t);
    }
}
