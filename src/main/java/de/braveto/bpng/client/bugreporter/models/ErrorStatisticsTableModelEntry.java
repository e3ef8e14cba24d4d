/*
 * Pairs a fault statistic with the device it came from, plus a display label built once from the
 * device's name and Mbnr; for example, name A and Mbnr 7 give "A (7)".
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultStatisticEntry;

public class ErrorStatisticsTableModelEntry {

    private final OnlineLoggerInfo device;
    private final String displayName;
    private final FaultStatisticEntry statisticsEntry;

    /**
     * Package-private, so only code in this package creates entries. device must not be null,
     * because its name is read here.
     */
    ErrorStatisticsTableModelEntry(OnlineLoggerInfo device, FaultStatisticEntry entry) {
        this.device = device;
        this.statisticsEntry = entry;
        StringBuilder builder = new StringBuilder(device.getName());
        builder.append(" (").append(device.getMbnr()).append(")");
        this.displayName = builder.toString();
    }

    public OnlineLoggerInfo getDevice() {
        return device;
    }

    public String getDisplayName() {
        return displayName;
    }

    public FaultStatisticEntry getStatisticsEntry() {
        return statisticsEntry;
    }
}
