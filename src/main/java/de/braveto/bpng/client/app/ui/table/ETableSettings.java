package de.braveto.bpng.client.app.ui.table;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.netbeans.swing.etable.ETable;
import org.netbeans.swing.etable.ETableColumnModel;

/**
 * Saves and restores view aspects of a NetBeans ETable: column widths, ordering and sorting.
 * The table revision is used to check the validity of the stored settings. The idea is, that
 * whenever the layout of the managed table changes, the table revision should be updated.
 * A call to readSettings() then compares the revision in prefs with the revision of the
 * controlled ETable and restores the settings only, if the revision matches. Otherwise it
 * skips the reading of the settings, because the layout of the table has changed, which
 * would lead to invalid settings in the prefs.
 */
public class ETableSettings
{
    private static final Logger LOG = Logger.getLogger( ETableSettings.class.getName() );

    private final ETableCustomizer customizer;
    private final ETablePreferences prefs;
    private final int tableRevision;

    public ETableSettings( ETable table, Preferences pref, int tableRevision )
    {
        // The table must use an ETableColumnModel, otherwise this cast fails at construction.
        this.customizer = new ETableCustomizer( (ETableColumnModel) table.getColumnModel() );
        this.prefs = new ETablePreferences( pref );
        this.tableRevision = tableRevision;
    }

    public void readSettings()
    {
        // First check for valid preferences for this table.
        // If they fail, do not import settings and use defaults.
        if( prefs.getTableRevision() != tableRevision )
        {
            LOG.log( Level.INFO,
                    "Skipped settings from table with revision {0}. Current revision: {1}",
                    new Object[] { prefs.getTableRevision(), tableRevision } );
            return;
        }

        // now read the settings for each column.
        for( int modelIndex = 0; modelIndex < customizer.getColumnCount(); modelIndex++ )
        {
            ETablePreferences.ETableColumnPreferences columnPrefs = prefs.getColumn( modelIndex );
            ETableCustomizer.ETableColumnCustomizer columnCustomizer = customizer.getColumn( modelIndex );
            columnCustomizer.setWidth( columnPrefs.getWidth() );
            columnCustomizer.setPreferredWidth( columnPrefs.getPreferredWidth() );
            // Sorting is restored before visibility and display index; display indexes are applied
            // in model order, so later moves can shift earlier placed columns.
            columnCustomizer.setColumnSorted( columnPrefs.getSortRank(), columnPrefs.isSortedAscending() );
            columnCustomizer.setVisible( columnPrefs.isVisible() );
            columnCustomizer.setDisplayIndex( columnPrefs.getDisplayIndex() );
        }
    }

    public void writeSettings()
    {
        // The revision is written first so the stored entries are always marked with the revision
        // of the layout that produced them.
        prefs.setTableRevision( tableRevision );

        for( int modelIndex = 0; modelIndex < customizer.getColumnCount(); modelIndex++ )
        {
            ETablePreferences.ETableColumnPreferences columnPrefs = prefs.getColumn( modelIndex );
            ETableCustomizer.ETableColumnCustomizer columnCustomizer = customizer.getColumn( modelIndex );
            columnPrefs.setWidth( columnCustomizer.getWidth() );
            columnPrefs.setPreferredWidth( columnCustomizer.getPreferredWidth() );
            columnPrefs.setSortRank( columnCustomizer.getSortRank() );
            columnPrefs.setSortedAscending( columnCustomizer.isSortedAscending() );
            columnPrefs.setVisible( columnCustomizer.isVisible() );
            columnPrefs.setDisplayIndex( columnCustomizer.getDisplayIndex() );
        }
    }
}
