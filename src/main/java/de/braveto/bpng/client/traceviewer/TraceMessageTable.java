/*
 * A JTable subclass that adds nothing beyond the plain constructor.
 */
package de.braveto.bpng.client.traceviewer;

import javax.swing.JTable;

class TraceMessageTable extends JTable {

    public TraceMessageTable() {
	super();
    }

}
