/*
 * Renders the header cells of an event table or a test drive table. The two differ only in which
 * column gets the event label, which gets the time label, the event label text, and whether the
 * time header shows the inherited sorting icon. Two static factories fix these four values, and
 * each render call restyles the single shared component.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.TMColors;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Table header renderer for event and test drive table.
 */
class EventAndTestDriveTableHeaderRenderer extends DataSelectionTableHeaderRenderer {

    private final int eventLabelIndex;
    private final int timeLabelIndex;
    private final String eventLabelText;
    private final boolean enableSortingIcon;

    /**
     * Event table: column 2 shows the event label, and column 3 shows the time label with the
     * sorting icon.
     */
    static EventAndTestDriveTableHeaderRenderer getForEventTable() {
    	return new EventAndTestDriveTableHeaderRenderer(2, 3, NbBundle.getMessage(EventAndTestDriveTableHeaderRenderer.class, "EventTableHeaderRenderer.event.label"), true);
    }

    /**
     * Test drive table: both labels move one column left, and the time header has no icon.
     */
    static EventAndTestDriveTableHeaderRenderer getForTestDriveTable() {
    	return new EventAndTestDriveTableHeaderRenderer(1, 2, NbBundle.getMessage(EventAndTestDriveTableHeaderRenderer.class, "TestDriveTableHeaderRenderer.event.label"), false);
    }

    private EventAndTestDriveTableHeaderRenderer(int eventLabelIndex, int timeLabelIndex, String eventLabelText, boolean enableSortingIcon) {
    	this.eventLabelIndex = eventLabelIndex;
    	this.timeLabelIndex = timeLabelIndex;
    	this.eventLabelText = eventLabelText;
    	this.enableSortingIcon = enableSortingIcon;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Style, icon and text position are reset on every call because the same component is
        // returned for every header cell; without this, the time column's icon would leak onto
        // other headers.
        setOpaque(true);
        setBackground(TMColors.TM_BLUE_OLD.getColor(enabledColors));
        setForeground(TMColors.WHITE_TEXT.getColor(enabledColors));
        setFont(new Font("Tahoma", Font.BOLD, 12));
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        setIcon(null);
        setHorizontalTextPosition(SwingConstants.TRAILING);

        if (column == eventLabelIndex) {
            setText(eventLabelText);
        } else if (column == timeLabelIndex) {
            setText(NbBundle.getMessage(EventAndTestDriveTableHeaderRenderer.class, "EventTableHeaderRenderer.time.label"));
            // Leading text position places the label before the icon.
            setHorizontalTextPosition(SwingConstants.LEADING);
            // adding icon for sorting only for event table
            if (enableSortingIcon) {
            	//icon value comes from DataSelectionTableHeaderRenderer which is the super class
            	setIcon(sortingIcon);
            }
        } else {
            // Columns other than the two labelled ones get an empty header.
            setText("");
        }
        return this;
    }
}
