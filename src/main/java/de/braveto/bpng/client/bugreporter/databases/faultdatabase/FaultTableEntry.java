/*
 * Holds one row of a fault table: fault code and name, module, parameter, status, description,
 * file names and logger times. The constructor also renders the UTC timestamp as a local date-time
 * string in the row's own time zone. The name falls back to the fault code written as text.
 * toString returns that local string.
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FaultTableEntry extends DatabaseEntry {
    private String dateTimeStringUTC;
    private final int faultCode;
    private final String faultCodeName;
    private final String moduleName;
    private final String parameter;
    private final long timeStampUTC;
    private final String timeZone;
    private final String status;
    private final String description;
    private final String diagSignalsDumpFileName;
    private final long loggerUpTime;
    private final long loggerLifeTime;
    private final String cfgBackupFile;
    private final String dateTimeStringLocal;
    /**
     * Each entry has its own formatter. The constructor sets its time zone before formatting.
     */
    private final SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    FaultTableEntry(final SQLiteTable.Entry entry) {
        super(entry);

        faultCode = entry.getInt("FaultCode");
        // Runs after faultCode is set, but reads FaultCode from the row again rather than using
        // the field.
        faultCodeName = retrieveFaultCodeName(entry);
        moduleName = entry.getString("ModuleName");
        parameter = entry.getString("Parameter");
        timeStampUTC = entry.getLong("TimeStampUTC");
        timeZone = entry.getString("TimeZone");
        status = entry.getString("Status");
        description = entry.getString("Description");
        diagSignalsDumpFileName = entry.getString("DiagSignalsDumpFileName");
        // Both logger times are read as ints and widened to long.
        loggerUpTime = entry.getInt("LoggerUpTime");
        loggerLifeTime = entry.getInt("LoggerLifeTime");
        cfgBackupFile = entry.getString("CfgBackupFile");

        // The row's time zone text is converted from POSIX form. When conversion yields null, the
        // JVM default zone is used, so a string is always produced.
        TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(timeZone);
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        timeStampFormat.setTimeZone(tz);
        // Date expects milliseconds, so dividing by 1000 treats timeStampUTC as microseconds. For
        // example, 1,500,000,000 becomes 1,500,000 ms, which is 25 minutes after the epoch.
        // Integer division drops sub-millisecond digits.
        dateTimeStringLocal = timeStampFormat.format(new Date(timeStampUTC/1000));
    }

    private String retrieveFaultCodeName(final SQLiteTable.Entry entry) {
        String tmpFaultCodeName = entry.getString("FaultCodeName");

        if (tmpFaultCodeName.isEmpty()) {
            // An empty name is replaced by the decimal text of the fault code, so a code of 42
            // gives "42".
            tmpFaultCodeName = entry.getInt("FaultCode").toString();
        }

        return tmpFaultCodeName;
    }

    public boolean isFaultActive()
    {
        // Active only when status equals "ErrorActive", ignoring case.
        return status.equalsIgnoreCase("ErrorActive");
    }

    public String getCfgBackupFile()
    {
        return cfgBackupFile;
    }

    public String getDateTimeString()
    {
        return dateTimeStringUTC;
    }

    public String getDateTimeStringLocal()
    {
        return dateTimeStringLocal;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDiagSignalsDumpFileName()
    {
        return diagSignalsDumpFileName;
    }

    public int getFaultCode()
    {
        return faultCode;
    }

    public String getFaultCodeName()
    {
        return faultCodeName;
    }

    public long getLoggerLifeTime()
    {
        return loggerLifeTime;
    }

    public long getLoggerUpTime()
    {
        return loggerUpTime;
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public String getParameter()
    {
        return parameter;
    }

    public String getStatus()
    {
        return status;
    }

    public long getTimeStampUTC()
    {
        return timeStampUTC;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    @Override
    public String toString()
    {
        // Lists that show these entries through toString display the local date-time.
        return dateTimeStringLocal;
    }

}
