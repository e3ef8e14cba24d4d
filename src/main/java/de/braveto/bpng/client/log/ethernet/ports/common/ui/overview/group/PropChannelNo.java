/*
 * Shows a port channel's channel number text as a read-only string property, fetched from
 * getEthernetChannelStr on every read.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Class represents a property of an ethernet socket node which holds the
 * channel number. Read only.
 *
 */
public class PropChannelNo extends PropertySupport.ReadOnly<String> {

    static final String NAME = "ethernetChannelStr";
    static final String DISPLAY_NAME = NbBundle.getMessage(PropChannelNo.class, "PropChannelNo.name");

    private final PortChannel channel;

    public PropChannelNo(PortChannel channel) {
        super(NAME, String.class, DISPLAY_NAME, NbBundle.getMessage(PropChannelNo.class, "PropChannelNo.shortDesc"));
        this.channel = channel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // No value is cached, so the sheet always reflects the channel's current text.
        return channel.getEthernetChannelStr();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A fresh editor is built on each call; it keeps the default inline text display and turns
        // off the custom editor dialog.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
