/*
 * Sets up a Swing table for client log rows with eight fixed columns: line, time, level, message,
 * component, source, thread ID and function. Each column is drawn by its own ClientLogRowRenderer
 * and bound to model index 0 to 7 in that order. The layout override makes the last column absorb
 * width changes when the table sits in a resizing scroll pane.
 */
package de.braveto.bpng.client.bugreporter;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * BoxPng Client Logtable class, configures Client log table.
 */
class ClientLogTable extends JTable {

	/**
	 * Each column's model index comes from colIndex++, so the order of these blocks fixes which
	 * model column each header shows, and inserting a block shifts every later index by one.
	 */
	public ClientLogTable() {
		//custom width for columns
		int colIndex = 0;
		TableColumn tableColumnLineIndex = new TableColumn(colIndex++);
		tableColumnLineIndex.setPreferredWidth(60);
		tableColumnLineIndex.setHeaderValue("Line");
		tableColumnLineIndex.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnLineIndex);
		
		TableColumn tableColumnTime = new TableColumn(colIndex++);
		tableColumnTime.setPreferredWidth(145);
		tableColumnTime.setHeaderValue("Time");
		tableColumnTime.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnTime);
		
		TableColumn tableColumnLevel = new TableColumn(colIndex++);
		tableColumnLevel.setPreferredWidth(50);
		tableColumnLevel.setHeaderValue("Level");
		tableColumnLevel.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnLevel);
		
		TableColumn tableColumnMsg = new TableColumn(colIndex++);
		// The message column gets the largest preferred width: 700 of the 1600 summed over all
		// eight columns (60+145+50+700+120+150+75+300).
		tableColumnMsg.setPreferredWidth(700);
		tableColumnMsg.setHeaderValue("Message");
		tableColumnMsg.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnMsg);
		
		TableColumn tableColumnComponent = new TableColumn(colIndex++);
		tableColumnComponent.setPreferredWidth(120);
		tableColumnComponent.setHeaderValue("Component");
		tableColumnComponent.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnComponent);
		
		TableColumn tableColumnSource = new TableColumn(colIndex++);
		tableColumnSource.setPreferredWidth(150);
		tableColumnSource.setHeaderValue("Source");
		tableColumnSource.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnSource);
		
		TableColumn tableColumnTID = new TableColumn(colIndex++);
		tableColumnTID.setPreferredWidth(75);
		tableColumnTID.setHeaderValue("ThreadID");
		tableColumnTID.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnTID);
		
		TableColumn tableColumnFunc = new TableColumn(colIndex++);
		tableColumnFunc.setPreferredWidth(300);
		tableColumnFunc.setHeaderValue("Function");
		tableColumnFunc.setCellRenderer(new ClientLogRowRenderer());
		this.columnModel.addColumn(tableColumnFunc);
	}

	@Override
	public void doLayout() {
		//handles resizing for multiple columns in resizing-scrollpanel
	    if (getTableHeader().getResizingColumn() == null & getAutoResizeMode() == JTable.AUTO_RESIZE_LAST_COLUMN) {
	        // With no header drag in progress and last-column mode set, the last column (index 7,
	        // Function, given the eight columns above) is marked as resizing. JTable's layout then
	        // gives the whole width difference to that column rather than recomputing every column
	        // from its preferred width.
	        getTableHeader().setResizingColumn(getColumnModel().getColumn(getColumnModel().getColumnCount() - 1));
	    }
	    super.doLayout();
	}
}
