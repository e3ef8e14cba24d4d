/*
 * Exposes a port setting group's port-forwarding flag as an editable Boolean property named
 * portForwarding. This matches the column the overview adds when the context contains a simple
 * port forwarding system. Reads and writes delegate to the group, so the value belongs to the
 * group rather than to a single channel.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PortGroupForwardingProperty extends PropertySupport.ReadWrite<Boolean> {

    static final String NAME = "portForwarding";
    static final String DISPLAY_NAME = NbBundle.getMessage(PortGroupForwardingProperty.class, "PortGroupForwardingProperty.displayName");

    private final EthernetPortSettingGroup spyGroup;



    public PortGroupForwardingProperty(EthernetPortSettingGroup spyGroup) {
        super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
        this.spyGroup = spyGroup;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return spyGroup.isPortForwarding();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        spyGroup.setPortForwarding(val);
    }

}
