package de.braveto.bpng.client.app.ui.table;

import java.util.prefs.Preferences;

/**
 * Manages preferences for an ETable. Prefs are updated on every call of setXYZ().
 * In addition to prefs for every single column, there exists a table revision.
 * This is used to determine the correctness of the table prefs, if the table
 * layout changed in later versions.
 * If the version of the prefs differs from the version of the current table, the
 * prefs are ignored.
 */
final class ETablePreferences
{
    /**
     * Key of the revision stored alongside the column entries; -1 is returned when nothing was
     * stored yet.
     */
    private static final String TABLE_REVISION = "Table-Revision";

    private final Preferences prefs;

    public ETablePreferences( Preferences prefs )
    {
        this.prefs = prefs;
    }

    ETableColumnPreferences getColumn( int modelIndex )
    {
        return new ETableColumnPreferences( prefs, modelIndex );
    }

    public int getTableRevision()
    {
        return prefs.getInt( TABLE_REVISION, -1 );
    }

    public void setTableRevision( int tableRevision )
    {
        prefs.putInt( TABLE_REVISION, tableRevision );
    }


    /**
     * Every key carries the model index as suffix, e.g. "Column-Width-2" for the third column, so
     * entries stay tied to a column across reordering.
     */
    public static class ETableColumnPreferences
    {
        /**
         * Sort rank zero means unsorted; ranks in use start at 1.
         */
        public static final int COLUMN_UNSORTED = 0;

        private static final String COLUMN_WIDTH = "Column-Width-";
        private static final String PREFERRED_COLUMN_WIDTH = "Column-PreferredWidth-";
        private static final String COLUMN_VISIBLE = "Column-Visible-";
        private static final String COLUMN_SORT_RANK = "Column-SortRank-";
        private static final String COLUMN_SORT_ASCENDING = "Column-SortAscending-";
        private static final String COLUMN_DISPLAY_INDEX = "Column-DisplayIndex-";

        private final int modelIndex;
        private final Preferences prefs;

        private ETableColumnPreferences( Preferences prefs, int modelIndex )
        {
            this.prefs = prefs;
            this.modelIndex = modelIndex;
        }

        public int getWidth()
        {
            // Width is written as a string but read with getInt, which parses it back; an
            // unparsable entry falls back to 75.
            return prefs.getInt( COLUMN_WIDTH + modelIndex, 75 );
        }

        public void setWidth( int width )
        {
            prefs.put( COLUMN_WIDTH + modelIndex, String.valueOf( width ) );
        }

        public int getPreferredWidth()
        {
            return prefs.getInt( PREFERRED_COLUMN_WIDTH + modelIndex, 75 );
        }

        public void setPreferredWidth( int width )
        {
            prefs.put( PREFERRED_COLUMN_WIDTH + modelIndex, String.valueOf( width ) );
        }

        public boolean isVisible()
        {
            return prefs.getBoolean( COLUMN_VISIBLE + modelIndex, true ); // by default all columns are visible
        }

        public void setVisible( boolean visible )
        {
            prefs.putBoolean( COLUMN_VISIBLE + modelIndex, visible );
        }

        public int getSortRank()
        {
            return prefs.getInt( COLUMN_SORT_RANK + modelIndex, COLUMN_UNSORTED );
        }

        public void setSortRank( int sortRank )
        {
            prefs.putInt( COLUMN_SORT_RANK + modelIndex, sortRank );
        }

        public boolean isSortedAscending()
        {
            return prefs.getBoolean( COLUMN_SORT_ASCENDING + modelIndex, true );
        }

        public void setSortedAscending( boolean sortedAscending )
        {
            prefs.putBoolean( COLUMN_SORT_ASCENDING + modelIndex, sortedAscending );
        }

        public int getDisplayIndex()
        {
            // Without a stored entry a column stays at its model position.
            return prefs.getInt( COLUMN_DISPLAY_INDEX + modelIndex, modelIndex );
        }

        public void setDisplayIndex( int displayIndex )
        {
            prefs.putInt( COLUMN_DISPLAY_INDEX + modelIndex, displayIndex );
        }
    }
}
