/*
 * Read-only node property named "position" that shows where an RC monitor entry sits. The number
 * shown is one-based. Instances can only be created from inside this package.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalPositionProperty extends PropertySupport.ReadOnly<Integer> {
  public static final String NAME = "position";
  public static final String DISPLAY_NAME = NbBundle.getMessage(SignalPositionProperty.class, "SignalPositionProperty.displayColName.text");

  private final RCMonitorEntry entry;

  SignalPositionProperty(RCMonitorEntry entry, RCMonitorProperties properties) {
    super(NAME, Integer.class, DISPLAY_NAME, DISPLAY_NAME);
    this.entry = entry;
  }

  @Override
  public Integer getValue() throws IllegalAccessException, InvocationTargetException {
    // Adding one turns the stored position into the number shown, so a stored position of 0
    // appears as 1 and 4 appears as 5.
    return entry.getPosition() + 1;
  }

  @Override
  public PropertyEditor getPropertyEditor() {
    return new PropertyEditorSupport() {
      @Override
      public boolean supportsCustomEditor() {
        return false;
      }
    };
  }
}
