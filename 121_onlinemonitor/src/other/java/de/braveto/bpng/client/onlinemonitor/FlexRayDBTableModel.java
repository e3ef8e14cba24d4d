/*
 * Base table model for FlexRay database tables. It supplies localized column headers from the
 * package's Bundle resource and leaves row access to subclasses through getObject.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public abstract class FlexRayDBTableModel extends AbstractTableModel {

  private static final ResourceBundle BUNDLE
          = ResourceBundle.getBundle(FlexRayDBTableModel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

  public abstract Object getObject(int index);

  @Override
  public String getColumnName(int column) {
    if (column == 0) {
      return BUNDLE.getString("FlexRayDBTableModel.colFrameID.text");
    } else if (column == 1) {
      return BUNDLE.getString("FlexRayDBTableModel.colKnoten.text");
    } else if (column == 2) {
      return BUNDLE.getString("FlexRayDBTableModel.colMessage.text");
    } else if (column == 3) {
      return BUNDLE.getString("FlexRayDBTableModel.colSignal.text");
    }
    return "";
  }
}
