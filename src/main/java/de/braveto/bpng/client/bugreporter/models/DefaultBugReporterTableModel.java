/*
 * Base for the bug reporter's read-only tables: it wraps a caller-supplied entry list and builds
 * its columns from header and getter pairs that subclasses register during construction. Each cell
 * is computed on demand by applying the column's getter to the row's entry.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TimeZone;

import javax.swing.table.DefaultTableModel;

public abstract class DefaultBugReporterTableModel<T extends DatabaseEntry> extends DefaultTableModel {

    @FunctionalInterface
    protected interface ValueGetter<T> {

        String get(T arg);
    }

    /**
     * A single formatter is reused for every cell, and getLocalTimeStamp resets its zone before
     * each format call.
     */
    private final SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Map<String, TimeZone> timeZoneMap = new HashMap<>();
    private final List<T> currentEntries;
    private final List<Tuple<String, ValueGetter>> columns;

    public DefaultBugReporterTableModel(List<T> entryList) {
        // The list is kept by reference, so ErrorLogTableModel.clear empties the caller's own
        // list.
        currentEntries = entryList;
        columns = new ArrayList<>();
        // initializeColumns runs inside this constructor, after columns is assigned but before any
        // subclass field initializer, so it must not rely on subclass fields.
        initializeColumns();
    }

    protected abstract void initializeColumns() throws MissingResourceException;

    protected void addColumn(Tuple<String, ValueGetter> column) {
        columns.add(column);
    }

    protected List<T> getCurrentEntries() {
        return currentEntries;
    }

    @Override
    public int getColumnCount() {
        // These fields are still null while the DefaultTableModel constructor runs, so the guards
        // return 0 to any call made at that point.
        return columns != null ? columns.size() : 0;
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).first;
    }

    @Override
    public int getRowCount() {
        return currentEntries != null ? currentEntries.size() : 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        if ((null != currentEntries) && (row < currentEntries.size()) && (column < columns.size())) {
            return columns.get(column).second.get(currentEntries.get(row));
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    protected String getLocalTimeStamp(String timezone, long timestamp) {
        // Each zone string is resolved only once; an unknown one falls back to the default zone,
        // and that fallback is cached as well.
        if (!timeZoneMap.containsKey(timezone)) {
            TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(timezone);
            if (tz == null) {
                tz = TimeZone.getDefault();
            }
            timeZoneMap.put(timezone, tz);
        }
        timeStampFormat.setTimeZone(timeZoneMap.get(timezone));
        // Timestamps are in seconds: 90 becomes a Date of 90000 ms, formatted in the cached zone,
        // and 0 is shown as "--".
        return (timestamp == 0) ? "--" : timeStampFormat.format(new Date(timestamp * 1000L));
    }
}
