/*
 * Exposes a spy channel's MII logging flag as an editable boolean overview column, forwarding
 * reads and writes straight to the channel without holding any state of its own.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property for overview table.
 *
 *
 */
public class EthernetSpyLoggingProperty extends PropertySupport.ReadWrite<Boolean> {
  /**
   * The panel provider uses NAME and DISPLAY_NAME as this column's pair, so NAME must stay equal
   * to the property name passed to super.
   */
  static final String NAME = "miiLogging";
  static final String DISPLAY_NAME = NbBundle
      .getMessage(EthernetSpyLoggingProperty.class, "EthernetSpyLoggingProperty.displayName");
  private final EthernetSpyChannel spyChannel;

  public EthernetSpyLoggingProperty(EthernetSpyChannel spyChannel) {
    super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
    this.spyChannel = spyChannel;
  }

  @Override
  public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
    return spyChannel.isMiiLogging();
  }

  @Override
  public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    spyChannel.setMiiLogging(val);
  }
}
