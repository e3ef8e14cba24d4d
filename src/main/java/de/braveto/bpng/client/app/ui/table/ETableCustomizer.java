package de.braveto.bpng.client.app.ui.table;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;

import org.netbeans.swing.etable.ETableColumn;
import org.netbeans.swing.etable.ETableColumnModel;

/**
 * Wraps an ETable column model so columns can be addressed by their index at construction time,
 * independent of later moves or hiding.
 */
final class ETableCustomizer
{
    private final ETableColumnModel columnModel;
    /**
     * Hidden columns may leave the model enumeration, so lookups by model index go through this
     * list instead of the column model.
     */
    private final List<ETableColumn> originalColumnOrder; // columns in the order of the column model at construction

    public ETableCustomizer( ETableColumnModel columnModel )
    {
        this.columnModel = columnModel;
        this.originalColumnOrder = new ArrayList<>();
        Enumeration<TableColumn> colEnum = columnModel.getColumns();
        while( colEnum.hasMoreElements() )
        {
            originalColumnOrder.add( (ETableColumn) colEnum.nextElement() );
        }
    }

    /**
     * Counts columns with a positive sort rank, i.e. how many sort levels are in use right now.
     */
    private int getSortedColumnCount()
    {
        int result = 0;
        for( ETableColumn column : originalColumnOrder )
        {
            ETableColumn col = column;
            if( col.getSortRank() > 0 )
            {
                result++;
            }
        }
        return result;
    }

    public int getColumnCount()
    {
        return originalColumnOrder.size();
    }

    public ETableColumnCustomizer getColumn( int modelIndex )
    {
        return new ETableColumnCustomizer( columnModel, modelIndex );
    }


    class ETableColumnCustomizer
    {
        private final ETableColumnModel columnModel;
        private final int modelIndex;

        private ETableColumnCustomizer( ETableColumnModel columnModel, int modelIndex )
        {
            this.columnModel = columnModel;
            this.modelIndex = modelIndex;
        }

        private ETableColumn getColumn()
        {
            return originalColumnOrder.get( modelIndex );
        }


        public int getWidth()
        {
            return getColumn().getWidth();
        }

        public void setWidth( int width )
        {
            getColumn().setWidth( width );
        }


        public int getPreferredWidth()
        {
            return getColumn().getPreferredWidth();
        }

        public void setPreferredWidth( int preferredWidth )
        {
            getColumn().setPreferredWidth( preferredWidth );
        }


        public void setVisible( boolean visible )
        {
            columnModel.setColumnHidden( getColumn(), !visible );
        }

        public boolean isVisible()
        {
            return !columnModel.isColumnHidden( getColumn() );
        }


        /**
         * A rank beyond the ranks in use is compacted to the next free rank; e.g. with 1 sorted
         * column a stored rank 3 becomes rank 2. Zero leaves the column unchanged.
         */
        public void setColumnSorted( int sortRank, boolean sortAscending )
        {
            if( !(getColumn() instanceof ETableColumn) )
            {
                return;
            }
            ETableColumn col = (ETableColumn) getColumn();
            int sortedColumns = getSortedColumnCount();

            if( sortRank > sortedColumns )
            {
                // the easy case, because current column is the first that hasn't been sorted
                columnModel.setColumnSorted( col, sortAscending, sortedColumns + 1 );
            }
            else if( sortRank == ETablePreferences.ETableColumnPreferences.COLUMN_UNSORTED )
            {
                // nothing to do for unsorted columns
            }
            else
            {
                columnModel.setColumnSorted( col, sortAscending, sortRank );
                // The sorted count is computed again on each pass, because every setColumnSorted
                // call changes it.
                for( ETableColumn currentColumn : originalColumnOrder )
                {
                    if( currentColumn != col
                            && currentColumn.getSortRank() != ETablePreferences.ETableColumnPreferences.COLUMN_UNSORTED
                            && currentColumn.getSortRank() >= sortRank
                            && currentColumn.getSortRank() <= getSortedColumnCount() )
                    {
                        columnModel.setColumnSorted( currentColumn,
                                                     currentColumn.isAscending(),
                                                     currentColumn.getSortRank() + 1 );
                    }
                }
            }
        }

        /**
         * Hidden columns always report unsorted, so their sort state is never persisted.
         */
        public int getSortRank()
        {
            if( !isVisible() )
            {
                return ETablePreferences.ETableColumnPreferences.COLUMN_UNSORTED;
            }

            return getColumn().getSortRank();
        }

        public boolean isSortedAscending()
        {
            return getColumn().isAscending();
        }


        /**
         * Searches the current model order; if the column is not found there, e.g. while hidden,
         * its model index is returned instead.
         */
        public int getDisplayIndex()
        {
            for( int i = 0; i < columnModel.getColumnCount(); i++ )
            {
                if( columnModel.getColumn( i ).equals( getColumn() ) )
                {
                    return i;
                }
            }
            return modelIndex;
        }

        /**
         * Only visible columns are moved, since a hidden one has no display position to move from.
         */
        public void setDisplayIndex( int displayIndex )
        {
            if( isVisible() )
            {
                columnModel.moveColumn( getDisplayIndex(), displayIndex );
            }
        }

    }
}
