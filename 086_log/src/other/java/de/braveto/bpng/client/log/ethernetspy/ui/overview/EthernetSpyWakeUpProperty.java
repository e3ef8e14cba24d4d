/*
 * Exposes a spy channel's wake-up flag as an editable boolean overview column, which the panel
 * provider adds only when the context reports wakeable channels.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property for overview table.
 *
 */
public class EthernetSpyWakeUpProperty extends PropertySupport.ReadWrite<Boolean> {
  static final String NAME = "wakeUp";
  static final String DISPLAY_NAME = NbBundle.getMessage(EthernetSpyWakeUpProperty.class, "EthernetSpyWakeUpProperty.displayName");

  private final EthernetSpyChannel channel;

  public EthernetSpyWakeUpProperty(EthernetSpyChannel channel) {
    super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
    this.channel = channel;
  }

  @Override
  public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
    return channel.isWakeUp();
  }

  @Override
  public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // Turning wake-up on makes the keep-awake cell read-only for channels that support wake-up,
    // because EthernetSpyKeepAwakeProperty.canWrite checks both flags.
    channel.setWakeUp(val);
  }
}
