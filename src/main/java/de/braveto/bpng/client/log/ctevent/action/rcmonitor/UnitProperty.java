/*
 * Editable node property named "unit" for an RC monitor entry. It keeps no value of its own: reads
 * and writes go straight to the database signal reached through the entry, so an edit changes that
 * signal object. The editor it returns offers no custom editor.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class UnitProperty extends PropertySupport.ReadWrite<String> {
  public static final String NAME = "unit";
  public static final String DISPLAY_NAME = NbBundle.getMessage(UnitProperty.class, "UnitProperty.displayColName.text");

  private final RCMonitorEntry entry;

  public UnitProperty(RCMonitorEntry entry) {
    super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
    this.entry = entry;
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {
    return entry.getDBSignalEntry().getDBSignal().getUnit();
  }

  @Override
  public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // The new text is written to the signal object reached through the entry, not to the entry
    // itself, and the value is not checked first.
    entry.getDBSignalEntry().getDBSignal().setUnit(t);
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
