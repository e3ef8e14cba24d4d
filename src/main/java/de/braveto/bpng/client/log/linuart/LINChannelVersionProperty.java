/*
 * Editable property-sheet cell for the LIN version of a channel, offered as a drop-down of the
 * versions the channel reports. Reading and writing go straight to the channel; the editor only
 * accepts text that converts to a version present in the channel's version list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.global.LinVersion;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * A property which shows the version of a lin channel. Editable in a table
 * view.
 */
public class LINChannelVersionProperty extends PropertySupport.ReadWrite<LinVersion> {

    private final LINChannel linChannel;

    public LINChannelVersionProperty(LINChannel linChannel, String displayName, String shortDescription) {
        // Registered under the name "version"; the display name and short description come from
        // the caller.
        super("version", LinVersion.class, displayName, shortDescription);
        this.linChannel = linChannel;
    }

    @Override
    public LinVersion getValue() throws IllegalAccessException, InvocationTargetException {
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
                // The tags are rebuilt from the channel on every call, so the drop-down follows
                // the current version list.
                List<String> versionList = getList();
                return versionList.toArray(new String[versionList.size()]);
            }

            private List<String> getList() {
                List<String> result = new ArrayList<String>();
                for (LinVersion version : linChannel.getVersionList()) {
                    result.add(version.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return linChannel.getVersion().toString();
            }

            @Override
            public void setAsText(String value) {
                // Accepted only if LinVersion.convert yields a non-null version that the channel
                // lists; this stores the editor value, and the property's setValue below is what
                // writes it to the channel.
                LinVersion version = LinVersion.convert(value);
                if ((version != null) && linChannel.getVersionList().contains(version)) {
                    setValue(version);
                    return;
                }
                // Unknown or unsupported text signals an invalid value to the caller through
                // IllegalArgumentException.
                throw new IllegalArgumentException();
            }
        };
    }

    @Override
    public void setValue(LinVersion version) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        linChannel.setVersion(version);
    }
}
