/*
 * Editable node property named "userDefinedName" that maps to an RC monitor entry's display text.
 * getValue and setValue pass straight through to the entry, so the entry is the only place the
 * name is stored. The editor reports no custom editor, so the name is edited inline.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class UserDefinedNameProperty extends PropertySupport.ReadWrite<String> {
  public static final String NAME = "userDefinedName";
  public static final String DISPLAY_NAME = NbBundle.getMessage(UserDefinedNameProperty.class, "UserDefinedNameProperty.displayColName.text");

  private final RCMonitorEntry entry;

  public UserDefinedNameProperty(RCMonitorEntry entry) {
    super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
    this.entry = entry;
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {
    return entry.getDisplayText();
  }

  @Override
  public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // The text is handed to the entry as typed, so any trimming or checking happens only inside
    // setDisplayText.
    entry.setDisplayText(t);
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
