/*
 * Base table model for FlexRay database tables; it supplies localized titles for up to four
 * columns and lets subclasses expose the object behind a row through getObject.
 */
package de.braveto.bpng.client.onlinemonitor;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public abstract class FlexRayDBTableModel extends AbstractTableModel {

    public abstract Object getObject(int index);

    @Override
    public String getColumnName(int column) {
        // Titles come from the bundle for columns 0 to 3; any other index gets an empty title.
        switch (column) {
            case 0:
                return NbBundle.getMessage(FlexRayDBTableModel.class, "FlexRayDBTableModel.colFrameID.text");
            case 1:
                return NbBundle.getMessage(FlexRayDBTableModel.class, "FlexRayDBTableModel.colKnoten.text");
            case 2:
                return NbBundle.getMessage(FlexRayDBTableModel.class, "FlexRayDBTableModel.colMessage.text");
            case 3:
                return NbBundle.getMessage(FlexRayDBTableModel.class, "FlexRayDBTableModel.colSignal.text");
            default:
                return "";
        }
    }
}
