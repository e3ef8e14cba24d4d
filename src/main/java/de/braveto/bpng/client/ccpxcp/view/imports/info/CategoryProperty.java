/*
 * Exposes the category of one import message as a read-only string cell named "category", whose
 * value is the category's display name and whose short description is the category's short
 * description.
 */
package de.braveto.bpng.client.ccpxcp.view.imports.info;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfoEntry;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

@SuppressWarnings("all")
class CategoryProperty
    extends PropertySupport.ReadOnly<String>
{
  private static String bundle(String key, Object... args) {
    return NbBundle.getMessage(CategoryProperty.class, key, args);
  }

  private final ImportInfoEntry entry;

  public CategoryProperty(ImportInfoEntry entry) {
    super("category", String.class, bundle("CategoryProperty.displayName"), entry.getCategory().getShortDesc());
    this.entry = entry;
  }

  public String getValue() throws IllegalAccessException, InvocationTargetException {
    return entry.getCategory().getDisplayName();
  }

  /**
   * Returns a plain editor that reports no custom editor dialog, so the cell only shows its text.
   */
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
