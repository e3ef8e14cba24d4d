/*
 * Holds one row of a memory fill-level table with five columns: device name, internal or external
 * label, capacity, fill percentage and protected fill percentage. createIntern and createExtern
 * build rows from a MemoryFillLevel. get returns a cell by column index 0 to 4, and getColumnName
 * returns the matching header from the resource bundle. isCritical flags rows whose fill is above
 * 95 percent.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.MemoryFillLevel;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;

import org.openide.util.NbBundle;

public class MemoryFillLevelDataRow {
    final String deviceName;
    final String internExtern;
    final String capacity;
    final byte percentageFilled;
    final String percentageProtectedFilled;

    static MemoryFillLevelDataRow createIntern(MemoryFillLevel fill, boolean secondRingBuffer) {
        // The second ring buffer row leaves the device name empty; only the first internal row
        // shows it.
        String deviceName = (secondRingBuffer) ? "" : NetworkAdmin.getInstance().getNameForMbnr(fill.getMbnr());
        String internLabel = NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.intern.label");

        // add numbers for both ring buffers
        if (secondRingBuffer) {
            internLabel += " 2";
        } else if (fill.secondRingBufferSize != 0) {
            internLabel += " 1";
        }

        if (secondRingBuffer) {
            // Capacity is shown in whole GB; the protected fill is formatted here through
            // getPercentage, while the plain fill stays a byte and is formatted later in get.
            return new MemoryFillLevelDataRow(deviceName,
                internLabel,
                Integer.toString(fill.getSecondRingBufferSize()) + " GB",
                fill.getSecondPercentageFill(),
                getPercentage(fill.getSecondPercentageFillProtected()));
        } else {
            return new MemoryFillLevelDataRow(deviceName,
                internLabel,
                Integer.toString(fill.getRingBufferSize()) + " GB",
                fill.getPercentageFill(),
                getPercentage(fill.getPercentageFillProtected()));
        }
    }

    static MemoryFillLevelDataRow createExtern(MemoryFillLevel fill, boolean noRingBuffer) {
        // Without an external ring buffer, the capacity cell shows a full text and the protected
        // cell a no-logging text instead of numbers.
        if (noRingBuffer) {
        return new MemoryFillLevelDataRow("", // no device name for external device
                NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.extern.label"),
                NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.extern.label.full"),
                fill.getExtPercentageFill(),
                NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.extern.label.noLogging"));
        }

        // ring buffer exists on external device
        return new MemoryFillLevelDataRow("", // no device name for external device
                NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.extern.label"),
                Integer.toString(fill.getExtRingBufferSize()) + " GB",
                fill.getExtPercentageFill(),
                getPercentage(fill.getExtPercentageFillProtected()));
    }

    /*** Helper method to convert the input percentage to an output string but keeping special value 0 visible.
     * @return input percentage as string, input values of 0 or less are displayed as "<1%"
     */
    static String getPercentage(byte input) {
        // Examples: 42 gives "42%", while 0 or any negative byte gives "<1%".
        return (input <= 0) ? "<1%" : (input + "%");
    }

    private MemoryFillLevelDataRow(String deviceName, String internExtern, String capacity, byte percentageFilled, String percentageProtectedFilled) {
        this.deviceName = deviceName;
        this.internExtern = internExtern;
        this.capacity = capacity;
        this.percentageFilled = percentageFilled;
        this.percentageProtectedFilled = percentageProtectedFilled;
    }

    /**
     * @return whether the percentage fill is critical (>95%) and should be highlighted
     */
    public boolean isCritical() {
        // The comparison is strict: 95 is not critical, 96 is.
        return percentageFilled > 95;
    }

    /**
     * Column indexes match getColumnName; the fill is formatted here, so it follows the same "<1%"
     * rule as the protected column.
     */
    Object get(int column) {
        switch (column) {
            case 0:
                return deviceName;
            case 1:
                return internExtern;
            case 2:
                return capacity;
            case 3:
                return getPercentage(percentageFilled);
            case 4:
                return percentageProtectedFilled;

            default:
                // Any other column returns a new plain Object.
                return new Object();
        }
    }

    static String getColumnName(int column) {
        switch (column) {
            case 0:
                return NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.column.logger.label");
            case 1:
                return NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.column.type.label");
            case 2:
                return NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.column.capacity.label");
            case 3:
                return NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.column.filled.label");
            case 4:
                return NbBundle.getMessage(MemoryFillLevelDataRow.class, "MemoryFillLevelDataRow.column.filledProtected.label");

            default:
                // Unknown columns get an empty header.
                return "";
        }
    }
}
