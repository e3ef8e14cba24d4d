/*
 * Exposes a spy group's port-forwarding flag as an editable boolean column. Unlike the channel
 * properties, it wraps the group, so a write changes the group's single setting rather than one
 * channel's.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property for overview table.
 *
 *
 */
public class EthernetSpyPortForwardingProperty extends PropertySupport.ReadWrite<Boolean> {
  static final String NAME = "portForwarding";
  static final String DISPLAY_NAME = NbBundle
      .getMessage(EthernetSpyPortForwardingProperty.class, "EthernetSpyPortForwardingProperty.displayName");
  private final EthernetSpyGroup spyGroup;

  public EthernetSpyPortForwardingProperty(EthernetSpyGroup spyGroup) {
    super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
    this.spyGroup = spyGroup;
  }

  @Override
  public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
    return spyGroup.isPortForwarding();
  }

  @Override
  public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // Enabling this makes PortForwardingSameSpeedValidator require that paired active RJ45
    // channels agree on speed and auto-negotiation.
    spyGroup.setPortForwarding(val);
  }
}
