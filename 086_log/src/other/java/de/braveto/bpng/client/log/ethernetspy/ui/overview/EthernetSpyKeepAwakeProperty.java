/*
 * Exposes a spy channel's keep-awake flag as an editable boolean column in the overview table,
 * reading and writing the channel directly.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property for overview table.
 */
public class EthernetSpyKeepAwakeProperty extends PropertySupport.ReadWrite<Boolean> {
  public static final String NAME = "keepAwake";
  /**
   * This resource lookup runs once when the class loads, and the same text serves as both display
   * name and short description.
   */
  public static final String DISPLAY_NAME = NbBundle.getMessage(EthernetSpyKeepAwakeProperty.class,
      "EthernetSpyKeepAwakeProperty.displayName");

  private final EthernetSpyChannel channel;

  public EthernetSpyKeepAwakeProperty(EthernetSpyChannel channel) {
    super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
    this.channel = channel;
  }

  @Override
  public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
    return channel.isKeepAwake();
  }

  @Override
  public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    channel.setKeepAwake(val);
  }

  @Override
  public boolean canWrite() {
    // The cell is editable when the channel cannot wake up or has wake-up off. For example, with
    // wake-up supported and enabled, the cell is read-only.
    return !channel.isWakeUpSupported() || !channel.isWakeUp();
  }
}
