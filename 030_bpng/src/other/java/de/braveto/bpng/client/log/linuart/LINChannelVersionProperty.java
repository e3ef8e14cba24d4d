package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.LINChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Sheet property exposing the channel version as a string; reads and writes go straight to the
 * channel.
 */
public class LINChannelVersionProperty extends PropertySupport.ReadWrite<String> {

    /**
     * LIN channel for which the version can be configured
     */
    private final LINChannel linChannel;

    /**
     * Constructor
     *
     * @param linChannel LIN channel for which the version can be configured
     * @param displayName property name
     * @param shortDescription property tooltip
     */
    public LINChannelVersionProperty(LINChannel linChannel, String displayName, String shortDescription) {
        super("Version", String.class, displayName, shortDescription);
        this.linChannel = linChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return linChannel.getVersion();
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
                // Offers the channel's allowed versions as a drop-down; an empty list gives an
                // empty choice.
                return (String[]) linChannel.getVersionListSimple().toArray(new String[linChannel.getVersionListSimple().size()]);
            }

            @Override
            public void setAsText(String version) {
                // For non-String values you must parse the text here
                if (linChannel.getVersionListSimple().contains(version)) {
                    // Only versions from the allowed list are stored; other text raises
                    // IllegalArgumentException and the value stays unchanged.
                    setValue(version);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(String version) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        linChannel.setVersion(version);
    }
}
