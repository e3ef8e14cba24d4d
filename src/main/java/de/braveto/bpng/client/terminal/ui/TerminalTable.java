/*
 * A JTable that adds only a compactView flag; the flag starts false and is stored and returned,
 * but this class does not act on it.
 */
package de.braveto.bpng.client.terminal.ui;

import javax.swing.JTable;

public class TerminalTable extends JTable {

    private boolean compactView;

    public TerminalTable() {
        compactView = false;
    }

    public boolean isCompactView() {
        return compactView;
    }

    public void setCompactView(boolean compactView) {
        this.compactView = compactView;
    }

}
