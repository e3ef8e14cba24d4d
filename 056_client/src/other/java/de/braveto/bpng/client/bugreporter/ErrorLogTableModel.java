package de.braveto.bpng.client.bugreporter;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

/**
 * Table model for the error log
 */
public class ErrorLogTableModel extends AbstractTableModel {
    
     ArrayList<FaultInstanceDB.FaultTblEntry> errorList = null;
	
	public ErrorLogTableModel() {
		errorList = new ArrayList<>();
	}
       
	@Override
	public int getRowCount() {
		return errorList.size();
	}

        @Override
	public int getColumnCount() {
		//there are two colums in the table, namely time and active state
		return 2;
	}

        @Override
	public Object getValueAt(int rowIndex, int columnIndex) {

            // Rows past the end or columns above 1 yield null. A negative row index is not checked
            // here.
            if(rowIndex >= errorList.size() || columnIndex > 1) {
                return null;
            }
            if(columnIndex == 0) {
                return errorList.get(rowIndex).getDateTimeStringLocal();
            } else if(columnIndex == 1) {
                return errorList.get(rowIndex).isFaultActive() ? NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.false.text");
            }

            // Unreachable for valid indices, since columns 0 and 1 both return above.
            return "";
	}
        
        /**
         * Set list of errors
        */
        void setErrorLog(ArrayList<FaultInstanceDB.FaultTblEntry> entries) {
            // The caller's list is stored without copying and no table event is fired, so the
            // caller must trigger a repaint. A later clear() will also empty the caller's list.
            errorList = entries;
        }
        
        @Override
        public String getColumnName(int column) {
       
            if(column == 0) {
                return NbBundle.getMessage(ErrorLogTableModel.class, "ErrorLogTableModel.timestamp.columnName");
            }
            if(column == 1) {
                return NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.active.columnName");
            }
            
            return "";
        }
        
        /**
         * Returns the FaultTblEntry to the index from the errorList and null if
         * index is out of range
         */
        FaultInstanceDB.FaultTblEntry getFaultTblEntry(int index) {
            if(index >= 0 && index < errorList.size()) {
                return errorList.get(index);
            } else {
                return null;
            }
        }
        
        /**
         * Removes all entries from the table model.
         */
        public void clear() {
            // fireTableDataChanged is only sent when rows actually disappear.
            boolean fire = !errorList.isEmpty();
            errorList.clear();
            if (fire) {
                fireTableDataChanged();
            }
        }
	
}
