/*
 * Displays trace messages in a Swing table with a fixed 70-pixel blue "#" column and a message
 * column drawn by a renderer that asks this table for the display format. Auto-resize is off, so
 * the message column keeps the width the renderer sets and can grow past the view.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

class TraceMessageTable extends JTable {

    private final OnlineSessionObserver sessionObserver;
    private String presentationFormat = "TMASC";
    private TraceMessageTableCellRenderer messageRenderer = new TraceMessageTableCellRenderer();

    public TraceMessageTable(OnlineSessionObserver observer) {
        super();
        this.sessionObserver = observer;
        // add first column to table
        TableColumn tableColumn0 = new TableColumn(0);
        tableColumn0.setPreferredWidth(70);
        tableColumn0.setMaxWidth(70);
        tableColumn0.setHeaderValue("#");
        tableColumn0.setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                setForeground(Color.BLUE);
                setText(value.toString());
                return this;
            }
        });
        getColumnModel().addColumn(tableColumn0);

        // add the 2nd column with the messages to the table
        TableColumn tableColumn1 = new TableColumn(1);
        tableColumn1.setResizable(true);
        tableColumn1.setHeaderValue("");
        tableColumn1.setCellRenderer(messageRenderer);
        getColumnModel().addColumn(tableColumn1);

        // set the default table auto resize format
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setFont(new java.awt.Font("Monospaced", Font.PLAIN, 12));
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        // Fills the viewport only while the content is narrower than the parent, so short messages
        // stretch and long ones scroll sideways; a parent container is required.
        return getPreferredSize().width < getParent().getWidth();
    }

    public String getPresentationFormat() {
        // Reads the observer's current format on every render, so a format change shows on the
        // next repaint.
        return sessionObserver.getFormat();
    }
}
