/*
 * Builds the column set of the terminal table. Column 0 gets a WorkUnitCellRenderer. Each further
 * column gets one TaskCellRendererAndEditor as its renderer and a second one as its editor, and
 * both receive the shared listener. The static terminalColumnCount decides how many columns init()
 * creates; init() can be called again to rebuild the columns from scratch. resetCellWidths
 * forwards a row to the renderer and editor objects kept in allRenderer.
 */
package de.braveto.bpng.client.terminal.ui;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellRendererAndEditor;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.WorkUnitCellRenderer;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class TerminalTableColumnModel extends DefaultTableColumnModel {

    private ArrayList<TaskCellRendererAndEditor> allRenderer;

    private final PropertyChangeListener listener;

    /**
     * Defaults to one less than the number of task types. For example, 5 types give a count of 4,
     * so init() builds column 0 plus columns 1 to 3.
     */
    private static int terminalColumnCount = TerminalTask.Type.values().length - 1;

    public static int getTerminalColumnCount() {
        return terminalColumnCount;
    }

    /**
     * This affects only models whose init() runs after the change; columns that already exist are
     * not rebuilt.
     */
    public static void setTerminalColumnCount(int numColumns) {
        terminalColumnCount = numColumns;
    }

    public TerminalTableColumnModel(PropertyChangeListener listener) {
        this.listener = listener;
        init();
    }

    public void init() {
        allRenderer = new ArrayList<TaskCellRendererAndEditor>();
        // The column vector is cleared directly, so a repeated init() starts again from zero
        // columns.
        tableColumns.clear();
        TableColumn col0 = new TableColumn(0, 100);
        WorkUnitCellRenderer renderer = new WorkUnitCellRenderer();
        col0.setCellRenderer(renderer);
        col0.setResizable(true);
        this.addColumn(col0);
        // The loop runs i = 1 to count - 1, so the total number of columns equals the count.
        int colCnt = getTerminalColumnCount() - 1;
        for (int i = 1; i < (colCnt + 1); i++) {
            TableColumn col = new TableColumn(i, 100);
            TaskCellRendererAndEditor renderer1 = new TaskCellRendererAndEditor(listener);
            col.setCellRenderer(renderer1);
            TaskCellRendererAndEditor editor1 = new TaskCellRendererAndEditor(listener);
            col.setCellEditor(editor1);
            col.setResizable(true);
            this.addColumn(col);
            allRenderer.add(renderer1);
            // The list holds the renderer and then the editor for each column, so positions 0 and
            // 1 belong to table column 1, positions 2 and 3 to column 2, and so on.
            allRenderer.add(editor1);
        }
    }

    public void resetCellWidths(int row, ArrayList<Integer> colsWhereIsInit) {
        int col = 0;
        for (TaskCellRendererAndEditor r : allRenderer) {
            // col counts positions in allRenderer, not table columns. A null or empty list resets
            // every entry, while a list of [2] resets only the renderer of table column 2.
            if (colsWhereIsInit == null || colsWhereIsInit.isEmpty() || colsWhereIsInit.contains(col)) {
                r.resetCellWidth(row);
            }
            col++;
        }
    }

}
