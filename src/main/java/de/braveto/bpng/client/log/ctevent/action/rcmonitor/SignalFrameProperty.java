/*
 * Supplies a read-only table column, named "id", that shows the message names of an entry's
 * signal. Its property editor reports no custom editor, so the cell offers no editor dialog.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalFrameProperty extends PropertySupport.ReadOnly<String> {

  public static final String NAME = "id";
  public static final String DISPLAY_NAME = NbBundle.getMessage(SignalFrameProperty.class, "SignalFrameProperty.displayColName.text");

  private final RCMonitorEntry entry;

  public SignalFrameProperty(RCMonitorEntry entry) {
    super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
    this.entry = entry;
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {
    // Reads the signal through the entry on each call, so the cell follows later changes to the
    // entry's signal.
    return entry.getDBSignalEntry().getDBSignal().getMessageNames();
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
