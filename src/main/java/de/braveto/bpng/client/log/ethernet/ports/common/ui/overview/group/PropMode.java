/*
 * Shows an Ethernet socket configuration's mode name as a read-only string property, read afresh
 * from getModeName on each call. Unlike the channel-based properties beside it, it wraps an
 * EthSocketConfig.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Class represents a property of an ethernet socket node which holds the mode
 * of an ethernet socket. Read only.
 *
 */
class PropMode extends PropertySupport.ReadOnly<String> {

    static final String NAME = "mode";
    static final String DISPLAY_NAME = NbBundle.getMessage(PropMode.class, "PropMode.name");

    private final EthSocketConfig socket;

    /**
     * The constructor is public, but since the class is package-private it can only be used from
     * within this package.
     */
    public PropMode(EthSocketConfig socket) {
        super(NAME, String.class, DISPLAY_NAME, NbBundle.getMessage(PropMode.class, "PropMode.shortDesc"));
        this.socket = socket;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return socket.getModeName();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor per call; only the custom editor dialog is switched off.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
