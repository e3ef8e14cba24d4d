/*
 * Read-only node property named "id" that shows, for one RC monitor entry, the parent message name
 * of the entry's database signal. The value is read again on every getValue call, so it follows
 * later changes to the signal.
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
    return entry.getDBSignalEntry().getDBSignal().getParentMessageName();
  }

  @Override
  public PropertyEditor getPropertyEditor() {
    // The editor returned here reports no custom editor, so the value is shown only inline.
    return new PropertyEditorSupport() {
      @Override
      public boolean supportsCustomEditor() {
        return false;
      }
    };
  }
}
