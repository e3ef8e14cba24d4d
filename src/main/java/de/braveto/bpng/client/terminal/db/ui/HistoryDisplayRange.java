/*
 * Time windows for filtering history rows by detection time; ALL_TASK applies no filter.
 */
package de.braveto.bpng.client.terminal.db.ui;

public enum HistoryDisplayRange {
    LAST_12_HOURS,
    LAST_24_HOURS,
    LAST_48_HOURS,
    LAST_3_DAYS,
    LAST_7_DAYS,
    ALL_TASK;
}
