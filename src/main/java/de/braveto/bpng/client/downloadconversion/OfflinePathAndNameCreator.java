/*
 * Builds names for offline data sets and target directories by filling placeholders in a user
 * pattern. The values come from the logger name, a serial number, the start date, the time range,
 * the current time, or a directory layout read from a config file. createPatternString does the
 * substitution. createOfflineDataSetName adds the extension and then picks the first name that
 * clashes with nothing on disk by appending an index, while createOTXDataTargetDir returns the
 * filled pattern without that check. A failed substitution yields null throughout. The date
 * formats are shared static objects whose time zone is reset before each use.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ConfigContainer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfflinePathAndNameCreator {

    /**
     * The span formats render one end of a time range: the separated one wraps the date in
     * brackets and uses dots in the time, the default one packs date and time into digits joined
     * by an underscore.
     */
    private static final SimpleDateFormat separatedDateTimeFormat = new SimpleDateFormat("[yyyy-MM-dd]_HH.mm.ss");
    private static final SimpleDateFormat defaultDateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    private static final SimpleDateFormat carlaDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat folderDateFormat = new SimpleDateFormat("[yyyy-MM-dd]");
    private static final SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH.mm.ss");
    /**
     * Default logger name pattern with the named groups BR and PN, which
     * getCarlaDirectoryStructure reads; e.g. bp2_12_345 yields BR 12 and PN 345. A pattern from
     * the config file must define both groups, or matcher.group throws.
     */
    private static final String defaultCarlaLoggerRegex = "bp2_(?<BR>\\d+)_(?<PN>\\d+)";
    private static final List<String> placeholderList = new ArrayList<>();

    static {
        placeholderList.add("%CARLA");
        placeholderList.add("%TIME");
        placeholderList.add("%DATE");
        placeholderList.add("%d");
        placeholderList.add("%D");
        placeholderList.add("%n");
        placeholderList.add("%N");
        placeholderList.add("%TR");
        placeholderList.add("%t");
        placeholderList.add("%T");
        placeholderList.add("%s");
        placeholderList.add("%S");
    }

    public static String createOfflineDataSetName(String pattern, String loggerName, String path, Calendar startCal, Calendar endCal, String mbnr, String ext, boolean separatedTime) {
        // Overload for a finished span: the end time is always formatted.
        return createOfflineDataSetName(pattern, loggerName, path, startCal, endCal, mbnr, ext, separatedTime, false);
    }

    public static String createOfflineDataSetName(String pattern, String loggerName, String path, Calendar startCal, Calendar endCal, String mbnr, String ext, boolean separatedTime, boolean forLiveDownload) {
        SimpleDateFormat spanFormat;
        if (separatedTime) {
            spanFormat = separatedDateTimeFormat;
        } else {
            spanFormat = defaultDateTimeFormat;
        }

        // Placeholders are filled with the trace layout for %CARLA; null means a placeholder could
        // not be resolved.
        String newText = createPatternString(pattern, loggerName, spanFormat, mbnr, startCal, endCal, false, forLiveDownload);

        if (newText == null) {
            Logger.getGlobal().log(Level.SEVERE, "Failed to create offline data set name from pattern: {0}", pattern);
            return null;
        }

        //Extension
        newText = newText + ext;

        //Bevor der ZIP test durchgeführt wird muss die ZIPextension, falls vorhanden, entfernt und gemerkt werden
        //Sonst macht ein späteres File(pfad+name) Probleme mit einer variablen Für den Index
        String dataSetName = newText;
        String dataSetNameWOExt = dataSetName;
        String zipExtension = "";
        // A .zip ending in any case is split off so the index lands before it and the existence
        // checks can add their own zip suffixes; e.g. "run.ZIP" gives the base "run" and keeps
        // ".ZIP".
        if (dataSetName.toLowerCase().endsWith(".zip")) {
            dataSetNameWOExt = dataSetName.substring(0, dataSetName.length() - 4);
            zipExtension = dataSetName.substring(dataSetName.length() - 4);
        }
        // cnt is raised before each check, so the first pass tests the bare name and later passes
        // try the suffixes _(2), _(3) and so on.
        int cnt = 1;
        String checkNameWOExt = dataSetNameWOExt;
        boolean nameErrorDetected = false;
        do {
            cnt++;
            // path is joined without a separator, so it needs a trailing one for the checks to hit
            // the intended directory.
            String offlinePath = path + checkNameWOExt;
            File testFile = new File(offlinePath);
            File testZipFile = new File(offlinePath + ".zip");
            File testZipPartFile1 = new File(offlinePath + "_#1.zip");
            File testZipPartFile2 = new File(offlinePath + "_#2.zip");
            File testZipPartFile3 = new File(offlinePath + "_#3.zip");
            File testZipPartFile4 = new File(offlinePath + "_#4.zip");
            File testZipPartFile5 = new File(offlinePath + "_#5.zip");
            File testZipPartFile6 = new File(offlinePath + "_#6.zip");
            File testZipPartFile7 = new File(offlinePath + "_#7.zip");
            File testZipPartFile8 = new File(offlinePath + "_#8.zip");
            File testZipPartFile9 = new File(offlinePath + "_#9.zip");
            File testZipPartFile10 = new File(offlinePath + "_#10.zip");

            // A name is free only if neither the plain entry, its .zip, nor any of the split parts
            // _#1 to _#10 exists. Example: for "run.zip", if run.zip exists the loop tries run_(2)
            // and returns run_(2).zip when that is free.
            if (!testFile.exists() && !testZipFile.exists() && !testZipPartFile1.exists() && !testZipPartFile2.exists() && !testZipPartFile3.exists() && !testZipPartFile4.exists() && !testZipPartFile5.exists() && !testZipPartFile6.exists() && !testZipPartFile7.exists() && !testZipPartFile8.exists() && !testZipPartFile9.exists() && !testZipPartFile10.exists()) {
                nameErrorDetected = false;
                //index wieder hinzufügen und dann brechen
                newText = checkNameWOExt + zipExtension;
                break;
            } else {
                nameErrorDetected = true;
            }
            checkNameWOExt = dataSetNameWOExt + "_(" + cnt + ")";
        } while (nameErrorDetected);
        return newText;
    }

    public static String createOTXDataTargetDir(String pattern, String loggerName, Calendar startCal, Calendar endCal, String mbnr) {
        // Diagnostic variant: %CARLA expands to the diagnostic layout and time ranges use the
        // default format. No uniqueness check or extension is applied.
        return createPatternString(pattern, loggerName, defaultDateTimeFormat, mbnr, startCal, endCal, true, false);
    }

    private static String getCarlaDirectoryStructure(String loggerName, Calendar startCal, Calendar endCal, boolean forQuickTest) {
        ConfigContainer cc = new ConfigContainer();
        // The config file location depends on the operating system; on Windows it lies under the
        // ProgramData folder.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            cc.readConfigFile(System.getenv("ProgramData") + "/blue_PiraT_2_Client/carla.ini", true);
        } else {
            cc.readConfigFile("/opt/braveto/bpngclient/init/carla.ini", true);
        }
        String patternString = cc.getStringProperty("", "loggerNameRegex", defaultCarlaLoggerRegex);
        // matches() requires the whole name to fit the pattern, so a name with extra text around
        // it is rejected before find() extracts the groups.
        if (!loggerName.matches(patternString)) {
            Logger.getGlobal().log(Level.SEVERE, "Failed to create CarLA directory. Logger name doesn't match required pattern: " + patternString);
            return null;
        }
        Pattern loggerNameRegex = Pattern.compile(patternString);
        Matcher matcher = loggerNameRegex.matcher(loggerName);
        boolean found = matcher.find();
        if (!found) {
            return null;
        }
        String br = matcher.group("BR");
        String pn = matcher.group("PN");
        // Each date is formatted as compact digits in its own calendar's zone, so the start and
        // end may use different zones.
        carlaDateFormat.setTimeZone(startCal.getTimeZone());
        String startDate = carlaDateFormat.format(startCal.getTimeInMillis());
        carlaDateFormat.setTimeZone(endCal.getTimeZone());
        String endDate = carlaDateFormat.format(endCal.getTimeInMillis());

        // Both layouts can be overridden in the config. The defaults nest a BR folder, a BR_PN
        // folder and a start_end date folder, ending in a trace or a diagnostics folder, with
        // backslashes between them.
        String directoryStructureTrace = cc.getStringProperty("", "directoryStructureTrace", "BR%BR\\%BR_%PN\\%STARTDATE_%ENDDATE\\01_CAN_Trace");
        String directoryStructureDiag = cc.getStringProperty("", "directoryStructureDiag", "BR%BR\\%BR_%PN\\%STARTDATE_%ENDDATE\\03_Diagnosedaten");

        directoryStructureTrace = directoryStructureTrace.replace("%BR", br);
        directoryStructureTrace = directoryStructureTrace.replace("%PN", pn);
        directoryStructureTrace = directoryStructureTrace.replace("%STARTDATE", startDate);
        directoryStructureTrace = directoryStructureTrace.replace("%ENDDATE", endDate);

        directoryStructureDiag = directoryStructureDiag.replace("%BR", br);
        directoryStructureDiag = directoryStructureDiag.replace("%PN", pn);
        directoryStructureDiag = directoryStructureDiag.replace("%STARTDATE", startDate);
        directoryStructureDiag = directoryStructureDiag.replace("%ENDDATE", endDate);

        // forQuickTest picks the diagnostic layout; createPatternString passes its forDiag flag
        // here.
        return forQuickTest ? directoryStructureDiag : directoryStructureTrace;
    }

    private static String createPatternString(String pattern, String loggerName, SimpleDateFormat spanFormat, String sn, Calendar startCal, Calendar endCal, boolean forDiag, boolean forLiveDownload) {
        String startDate = "";
        StringBuilder timeRange = new StringBuilder();
        // Without a start calendar the date placeholders become empty strings; without both
        // calendars the time range is empty too.
        if (startCal != null) {
            folderDateFormat.setTimeZone(startCal.getTimeZone());
            startDate = folderDateFormat.format(startCal.getTimeInMillis());
        }
        if (startCal != null && endCal != null) {
            spanFormat.setTimeZone(startCal.getTimeZone());
            timeRange.append(spanFormat.format(startCal.getTimeInMillis()));
            timeRange.append("_");
            // A live download writes the literal text ENDTIME after the start time instead of a
            // formatted end.
            if (forLiveDownload) {
                timeRange.append("ENDTIME");
            } else {
                spanFormat.setTimeZone(endCal.getTimeZone());
                timeRange.append(spanFormat.format(endCal.getTimeInMillis()));
            }
        }
        String result = pattern;

        // Only placeholders present in the pattern are resolved, so the config file is read only
        // when %CARLA occurs. %TIME takes the time of this call, not of the span.
        for (String placeholder : placeholderList) {
            if (result.contains(placeholder)) {
                String replacement = "";
                switch (placeholder) {
                    case "%CARLA":
                        replacement = getCarlaDirectoryStructure(loggerName, startCal, endCal, forDiag);
                        break;
                    case "%TIME":
                        replacement = timeStampFormat.format(new Date());
                        break;
                    case "%DATE":
                    case "%d":
                    case "%D":
                        replacement = startDate;
                        break;
                    case "%n":
                    case "%N":
                        replacement = loggerName;
                        break;
                    case "%TR":
                    case "%t":
                    case "%T":
                    case "%TIMERANGE":
                        replacement = timeRange.toString();
                        break;
                    case "%s":
                    case "%S":
                        replacement = sn;
                        break;
                }
                // A null replacement aborts with null: a failed %CARLA layout, or a null logger
                // name for %n/%N or a null serial number for %s/%S.
                if (replacement == null) {
                    return null;
                }
                // replace() swaps every occurrence, so a placeholder used twice is filled in both
                // places.
                result = result.replace(placeholder, replacement);
            }
        }
        return result;
    }

    /**
     * Reads the same config file as getCarlaDirectoryStructure and returns its logger name
     * pattern, or the default when none is set.
     */
    public static String getCarlaLoggerNameRegex() {
        ConfigContainer cc = new ConfigContainer();
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            cc.readConfigFile(System.getenv("ProgramData") + "/blue_PiraT_2_Client/carla.ini", true);
        } else {
            cc.readConfigFile("/opt/braveto/bpngclient/init/carla.ini", true);
        }
        return cc.getStringProperty("", "loggerNameRegex", defaultCarlaLoggerRegex);
    }
}
