/*
 * Fixed five-column layout for the event selection table, each column with its own
 * EventCellRenderer built from the same lookup. The first two columns both read model column 0 at
 * a locked 25 pixels, the name column reads model column 1 and may be resized, the time column
 * reads column 2 up to 80 pixels, and the icon column reads column 3 at 20 pixels.
 * setEnabledColors passes one flag on to all five renderers.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.openide.util.Lookup;

public class EventTableColumnModel extends DefaultTableColumnModel {

    /**
     * Each renderer is kept as a field so setEnabledColors can reach it after construction.
     */
    private final EventCellRenderer firstRenderer;
    private final EventCellRenderer secondRenderer;
    private final EventCellRenderer nameRenderer;
    private final EventCellRenderer timeRenderer;
    private final EventCellRenderer iconRenderer;

    public EventTableColumnModel(Lookup lookup) {

        timeRenderer = new EventCellRenderer(lookup);
        nameRenderer = new EventCellRenderer(lookup);
        secondRenderer = new EventCellRenderer(lookup);
        firstRenderer = new EventCellRenderer(lookup);
        iconRenderer = new EventCellRenderer(lookup);


        // TableColumn takes a model index and a starting width.
        TableColumn firstColumn = new TableColumn(0, 25);
        firstColumn.setCellRenderer(firstRenderer);
        firstColumn.setPreferredWidth(25);
        firstColumn.setMaxWidth(25);
        firstColumn.setResizable(false);

        TableColumn secondColumn = new TableColumn(0, 25);
        secondColumn.setCellRenderer(secondRenderer);
        secondColumn.setPreferredWidth(25);
        secondColumn.setMaxWidth(25);
        secondColumn.setResizable(false);

        TableColumn nameColumn = new TableColumn(1, 220);
        nameColumn.setResizable(true);
        nameColumn.setCellRenderer(nameRenderer);
        nameColumn.setPreferredWidth(220);

        // The time column starts at 45 pixels, but its preferred and maximum widths are both 80.
        TableColumn timeColumn = new TableColumn(2, 45);
        timeColumn.setCellRenderer(timeRenderer);
        timeColumn.setPreferredWidth(80);
        timeColumn.setMaxWidth(80);

        TableColumn iconColumn = new TableColumn(3, 20);
        iconColumn.setCellRenderer(iconRenderer);
        iconColumn.setMaxWidth(20) ;
        iconColumn.setPreferredWidth(20);

        // Zero margin matches the zero horizontal cell spacing that ExpertPanel sets; the order of
        // the addColumn calls fixes the order of the columns on screen.
        setColumnMargin(0);
        addColumn(firstColumn);
        addColumn(secondColumn);
        addColumn(nameColumn);
        addColumn(timeColumn);
        addColumn(iconColumn);
    }
    
    public void setEnabledColors(boolean b) {
        firstRenderer.setEnabledColors(b);
        secondRenderer.setEnabledColors(b);
        nameRenderer.setEnabledColors(b);
        timeRenderer.setEnabledColors(b);
        iconRenderer.setEnabledColors(b);
    }
}
