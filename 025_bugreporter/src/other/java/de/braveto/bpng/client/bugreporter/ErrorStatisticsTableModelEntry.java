/*
 * Pairs a fault statistic entry with the logger it came from and builds the logger text shown in
 * the table once, at construction.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

//
// abstraction of error entry to include the logger name and MBNR
//
public class ErrorStatisticsTableModelEntry {

    private final OnlineLoggerInfo device;
    private final String displayName;
    private final FaultInstanceDB.FaultStatisticEntry statisticsEntry;

    ErrorStatisticsTableModelEntry(OnlineLoggerInfo device, FaultInstanceDB.FaultStatisticEntry entry) {
        this.device = device;
        this.statisticsEntry = entry;
        // Builds name (mbnr), e.g. Logger1 and 1234 give Logger1 (1234); device must not be null,
        // since its getters are called here.
        StringBuilder builder = new StringBuilder(device.getName());
        builder.append(" (").append(device.getMbnr()).append(")");
        displayName = builder.toString();
    }

    public OnlineLoggerInfo getDevice() {
        return device;
    }

    public String getDisplayName() {
        return (displayName);
    }

    public FaultInstanceDB.FaultStatisticEntry getStatisticsEntry() {
        return (statisticsEntry);
    }

}
