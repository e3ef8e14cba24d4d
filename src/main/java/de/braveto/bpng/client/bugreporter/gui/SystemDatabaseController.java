/*
 * Loads diagnostic entries from a system database at a path, narrows them first by the inherited
 * time range and then by the filter term, and publishes each result as a fresh DiagTableModel
 * through a property change. initialize must run before the other methods, because the database
 * and the filter stay null until it creates them. getTimeRangeOfDatabase scans every entry for the
 * earliest and latest timestamps.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.filter.CaseSensitiveSpecialCharactersListFilter;
import de.braveto.bpng.client.app.util.filter.StaticListFilter;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.DiagEntry;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.SystemDB;
import de.braveto.bpng.client.bugreporter.models.DiagTableModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SystemDatabaseController extends DatabaseController {

    public static final String PROP_DIAG_TABLE_MODEL = "diagTableModel";

    private SystemDB systemDatabase = null;
    private StaticListFilter<DiagEntry> diagEntryFilter = null;
    private DiagTableModel currentDiagTableModel;


    @Override
    public void initialize(String path) {
        systemDatabase = new SystemDB();
        // The filter starts with no data, because queryCurrentItems replaces its data before each
        // filtering pass.
        diagEntryFilter = new CaseSensitiveSpecialCharactersListFilter<>(new FilterHandlerDiagEntry(), Collections.emptyList());

        systemDatabase.read(path);
        // The first model shows every entry unfiltered, and its change event carries a null old
        // value.
        setCurrentDiagTableModel(new DiagTableModel(systemDatabase.getDiagEntries()));
    }

    @Override
    protected void queryCurrentItems() {
        // The data is reset on every query so that name filtering only sees entries inside the
        // current time window.
        diagEntryFilter.setData(getCurrentItemsByTimeRange());

        setCurrentDiagTableModel(new DiagTableModel(diagEntryFilter.filterObjects(getFilterTerm())));
    }

    @Override
    protected TMRange<Long> getTimeRangeOfDatabase() {
        // Starting at the opposite extremes lets the first entry set both bounds; with no entries
        // the range stays MAX_VALUE..0, so the lower bound lies above the upper.
        long startTime = Long.MAX_VALUE;
        long endTime = 0;

        for (DiagEntry entry : systemDatabase.getDiagEntries()) {
            if (entry.getTimestampUTC() < startTime) {
                startTime = entry.getTimestampUTC();
            }
            if (entry.getTimestampUTC() > endTime) {
                endTime = entry.getTimestampUTC();
            }
        }

        return new TMRange<>(startTime, endTime);
    }

    private void setCurrentDiagTableModel(DiagTableModel currentDiagTableModel) {
        DiagTableModel oldModel = this.currentDiagTableModel;
        this.currentDiagTableModel = currentDiagTableModel;
        firePropertyChange(PROP_DIAG_TABLE_MODEL, oldModel, this.currentDiagTableModel);
    }

    public DiagTableModel getCurrentDiagTableModel() {
        return currentDiagTableModel;
    }

    private List<DiagEntry> getCurrentItemsByTimeRange() {
        // Bounds of 0 and Long.MAX_VALUE mean no restriction, so the database's list is returned
        // as given.
        if (getTimeRange().getLowerBound() != 0 || getTimeRange().getUpperBound() != Long.MAX_VALUE) {
            // Both ends are inclusive: with bounds 100..200, entries stamped 100 and 200 are kept.
            return systemDatabase.getDiagEntries().stream().filter(item -> (item.getTimestampUTC() >= getTimeRange().getLowerBound() && (item.getTimestampUTC() <= getTimeRange().getUpperBound()))).collect(Collectors.toList());
        }
        return systemDatabase.getDiagEntries();
    }

    /**
     * Indexes entries by name only, so every search term is matched against that single field.
     */
    private class FilterHandlerDiagEntry implements StaticListFilter.FilterHandler<DiagEntry> {

        public String[] getIndexedFields() {
            return new String[]{"name"};
        }

        @Override
        public String[] getIndexedValues(DiagEntry indexedObject) {
            return new String[]{indexedObject.getName()};
        }

        public List<String> getQueryFields(String searchTerm) {
            return Arrays.asList(getIndexedFields());
        }

    }
}
