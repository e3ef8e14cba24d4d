/*
 * Builds the four columns of the test drive table and gives each column its own
 * TestDriveCellRenderer and a preferred width. Each renderer chooses check box, text, time or icon
 * output from the column index it is called with. setEnabledColors passes one color switch on to
 * all four renderers.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.openide.util.Lookup;

/**
 * Implements the table column renderer for the trace browser. Different column
 * renderers are used for displaying different information as text, icon or
 * check box.
 */
public class TestDriveTableColumnModel extends DefaultTableColumnModel {

    private final TestDriveCellRenderer checkBoxRendererCol0;
    private final TestDriveCellRenderer textRendererCol1;
    private final TestDriveCellRenderer timeRendererCol2;
    private final TestDriveCellRenderer iconRendererCol3;

    /**
     * Constructor.
     *
     * @param lookup lookup passed to the cell renderers
     */
    public TestDriveTableColumnModel(Lookup lookup) {
        super();
        // Separate instances keep each column's renderer state, such as its list models and
        // colors, apart from the others.
        iconRendererCol3 = new TestDriveCellRenderer(lookup);
        timeRendererCol2 = new TestDriveCellRenderer(lookup);
        textRendererCol1 = new TestDriveCellRenderer(lookup);
        checkBoxRendererCol0 = new TestDriveCellRenderer(lookup);

        TableColumn col0 = new TableColumn(0, 10);
        col0.setCellRenderer(checkBoxRendererCol0);
        col0.setPreferredWidth(10);

        TableColumn col1 = new TableColumn(1, 220);
        col1.setCellRenderer(textRendererCol1);
        col1.setPreferredWidth(220);

        TableColumn col2 = new TableColumn(2, 45);
        col2.setResizable(true);
        col2.setCellRenderer(timeRendererCol2);
        col2.setPreferredWidth(45);

        TableColumn col3 = new TableColumn(3, 20);
        col3.setCellRenderer(iconRendererCol3);
        // The icon column is capped at 20 pixels, so resizing the table never widens it.
        col3.setMaxWidth(20);
        col3.setPreferredWidth(20);

        // A zero margin leaves no gap between cells, so each row's background runs without breaks.
        this.setColumnMargin(0);

        this.addColumn(col0);
        this.addColumn(col1);
        this.addColumn(col2);
        this.addColumn(col3);
    }

    /**
     * Each renderer holds its own copy of the flag, so all four must be set together or a row's
     * columns would be colored differently.
     */
    public void setEnabledColors(boolean enabled) {
        checkBoxRendererCol0.setEnabledColors(enabled);
        textRendererCol1.setEnabledColors(enabled);
        timeRendererCol2.setEnabledColors(enabled);
        iconRendererCol3.setEnabledColors(enabled);
    }


}
