/*
 * Gives indexed access to the columns of a NetBeans ETable column model, using the column order
 * captured when the customizer is built. ETableColumnCustomizer wraps one position in that
 * captured list and reads or changes that column's width, visibility, sort rank and display
 * position through the shared model. The positions are fixed at construction, so columns added to
 * the model later are not reachable through it.
 */
package de.braveto.bpng.client.app.ui.table;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;

import org.netbeans.swing.etable.ETableColumn;
import org.netbeans.swing.etable.ETableColumnModel;

final class ETableCustomizer {

    private final ETableColumnModel columnModel;
    /**
     * Snapshot of the model's columns in the order they had at construction; later moves or hides
     * don't change it, so an index keeps naming the same column.
     */
    private final List<ETableColumn> originalColumnOrder;

    public ETableCustomizer(final ETableColumnModel columnModel) {
        this.columnModel = columnModel;

        originalColumnOrder = new ArrayList<>();
        final Enumeration<TableColumn> colEnum = columnModel.getColumns();
        while (colEnum.hasMoreElements()) {
            // Each column is cast to ETableColumn, so a model holding another TableColumn type
            // fails here with ClassCastException.
            originalColumnOrder.add((ETableColumn) colEnum.nextElement());
        }
    }

    /**
     * Counts captured columns with a positive sort rank; rank 0 means the column takes no part in
     * sorting.
     */
    private int getSortedColumnCount() {
        int result = 0;
        for (final ETableColumn col : originalColumnOrder) {
            if (col.getSortRank() > 0) {
                result++;
            }
        }
        return result;
    }

    public int getColumnCount() {
        return originalColumnOrder.size();
    }

    /**
     * Creates a new wrapper on each call; an index outside 0 to getColumnCount()-1 only fails,
     * with IndexOutOfBoundsException, when the wrapper first reads its column.
     */
    public ETableColumnCustomizer getColumn(final int modelIndex) {
        return new ETableColumnCustomizer(columnModel, modelIndex);
    }

    class ETableColumnCustomizer {

        private final ETableColumnModel columnModel;
        private final int modelIndex;

        private ETableColumnCustomizer(final ETableColumnModel columnModel, final int modelIndex) {
            this.columnModel = columnModel;
            this.modelIndex = modelIndex;
        }

        private ETableColumn getColumn() {
            return originalColumnOrder.get(modelIndex);
        }

        public int getWidth() {
            return getColumn().getWidth();
        }

        public void setWidth(final int width) {
            getColumn().setWidth(width);
        }

        public int getPreferredWidth() {
            return getColumn().getPreferredWidth();
        }

        public void setPreferredWidth(final int preferredWidth) {
            getColumn().setPreferredWidth(preferredWidth);
        }

        public void setVisible(final boolean visible) {
            columnModel.setColumnHidden(getColumn(), !visible);
        }

        public boolean isVisible() {
            return !columnModel.isColumnHidden(getColumn());
        }

        /**
         * A rank above the current number of sorted columns becomes the next free rank: with two
         * columns sorted, rank 5 becomes 3. Rank 0 leaves the column as it is instead of unsorting
         * it. Any other rank is set directly, and each other sorted column whose rank lies between
         * that rank and the sorted count is moved one rank later.
         */
        public void setColumnSorted(final int sortRank, final boolean sortAscending) {
            if (!(getColumn() instanceof ETableColumn)) {
                return;
            }
            final ETableColumn col = getColumn();
            final int sortedColumns = getSortedColumnCount();
            if (sortRank > sortedColumns) {
                columnModel.setColumnSorted(col, sortAscending, sortedColumns + 1);
            } else if (sortRank == 0) {
                return;
            } else {
                columnModel.setColumnSorted(col, sortAscending, sortRank);
                for (ETableColumn currentColumn : originalColumnOrder) {
                    if (currentColumn == col || currentColumn.getSortRank() == 0
                            || currentColumn.getSortRank() < sortRank
                            || currentColumn.getSortRank() > getSortedColumnCount()) {
                        continue;
                    }
                    columnModel.setColumnSorted(currentColumn, currentColumn.isAscending(), currentColumn.getSortRank() + 1);
                }
            }

        }

        /**
         * Hidden columns report 0, as if unsorted, even when they still carry a rank.
         */
        public int getSortRank() {
            if (!isVisible()) {
                return 0;
            }
            return getColumn().getSortRank();
        }

        public boolean isSortedAscending() {
            return getColumn().isAscending();
        }

        /**
         * Searches the model's current order for the wrapped column; if it isn't there, the model
         * index is returned instead.
         */
        public int getDisplayIndex() {
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                final TableColumn col = columnModel.getColumn(i);
                if (col.equals(getColumn())) {
                    return i;
                }
            }
            return modelIndex;
        }

        /**
         * Only visible columns are moved, from their current display position to the given one.
         */
        public void setDisplayIndex(final int displayIndex) {
            if (isVisible()) {
                columnModel.moveColumn(getDisplayIndex(), displayIndex);
            }
        }
    }
}
