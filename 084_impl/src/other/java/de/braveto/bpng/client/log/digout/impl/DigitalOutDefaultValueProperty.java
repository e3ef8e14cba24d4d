/*
 * Read-write sheet property named "initialValue" that reads and writes a channel's initial output
 * value directly on the channel. Its editor has no custom dialog and offers only the tags "0" and
 * "1" as a drop-down. Any other text is rejected.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class DigitalOutDefaultValueProperty extends PropertySupport.ReadWrite<Integer> {

    /**
     * Tag strings shared by every editor instance; setAsText accepts only these exact strings.
     */
    private static final String[] defaultValuesList = new String[]{"0", "1"};
    private final DigitalOutChannel digitalOutChannel;

    public DigitalOutDefaultValueProperty(DigitalOutChannel digitalOutChannel, String displayName, String description) {
        super("initialValue", Integer.class, displayName, description);
        this.digitalOutChannel = digitalOutChannel;
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        return digitalOutChannel.getInitialValue();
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
                return defaultValuesList;
            }

            @Override
            public void setAsText(String stopBits) {
                // The text must match a tag exactly. For example, "1" becomes Integer 1 and is
                // stored, while "2" or " 1" falls through to the exception and leaves the value
                // unchanged.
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
        // No range check happens here; only the editor limits what the GUI can enter.
        digitalOutChannel.setInitialValue(t);
    }

}
