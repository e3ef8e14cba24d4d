/*
 * Builds a name for an offline data set from a pattern with placeholders, a formatted time range
 * and a start date, then makes the name unique in a directory. createName expands the pattern and
 * appends the extension. It then adds a counter suffix until no folder, zip or split zip part _#1
 * to _#10 with that name exists.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/*
 * Enthält Methoden zur Erzeugung von Namen für Rohdaten/Offline-Verzeichnisse.
 */
public class OfflineNameCreator {

    /**
     * The times are divided by 1000 and passed as a Number, which DateFormat reads as milliseconds
     * since the epoch, so they are expected in microseconds. path is joined to the name without a
     * separator, so it needs a trailing one.
     */
    public static String createName(String pattern,
            String loggerName,
            String path,
            long startTime,
            long endTime,
            String startTZ,
            String endTZ,
            String mbnr,
            String ext,
            boolean separatedTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("[yyyy-MM-dd]");

        // When the conversion returns null, the JVM default zone is used; this zone formats both
        // the date and the range start.
        TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(startTZ);

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        dateFormat.setTimeZone(timeZone);

        String startDate = dateFormat.format(startTime / 1000);

        SimpleDateFormat spanFormat = null;
        // Square brackets are not pattern letters and are copied literally, so the separated form
        // wraps the date in brackets and puts dots between hour, minute and second.
        if (separatedTime) {
            spanFormat = new SimpleDateFormat("[yyyy-MM-dd]_HH.mm.ss");
        } else {
            spanFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        }

        spanFormat.setTimeZone(timeZone);

        StringBuilder timeRange = new StringBuilder();
        timeRange.append(spanFormat.format(startTime / 1000));
        timeRange.append("_");

        TimeZone endTimeZone = TimeZoneUtilities.convertFromPosixTZ(endTZ);

        // Fail safe..
        if (endTimeZone == null) {
            endTimeZone = TimeZone.getDefault();
        }

        // The range end is formatted in its own zone, giving start, underscore, end.
        spanFormat.setTimeZone(endTimeZone);

        timeRange.append(spanFormat.format(endTime / 1000));

        StringBuilder newText = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A percent sign always consumes the next character. T, N, S and D, in either case,
            // insert the range, loggerName, mbnr and date; any other character, or a trailing
            // percent, yields nothing. For example, "%N_%S" with L1 and 42 gives L1_42.
            if (c == '%') {
                if (++i < pattern.length()) {
                    c = pattern.charAt(i);
                    switch (c) {
                        case 'T':
                        case 't':
                            newText.append(timeRange);
                            break;
                        case 'N':
                        case 'n':
                            newText.append(loggerName);
                            break;
                        case 'S':
                        case 's':
                            newText.append(mbnr);
                            break;
                        case 'D':
                        case 'd':
                            newText.append(startDate);
                            break;
                    }
                }
            } else {
                newText.append(c);
            }
        }

        newText.append(ext);

        String dataSetName = newText.toString();

        // Check if name already exists and append index if it already exists
        String dataSetNameWOExt = dataSetName;
        String zipExtension = "";
        // Only a .zip ending, in any case, is split off so the counter goes before it; other
        // extensions stay in the checked base name.
        if (dataSetName.toLowerCase().endsWith(".zip")) {
            dataSetNameWOExt = dataSetName.substring(0, dataSetName.length() - 4);
            zipExtension = dataSetName.substring(dataSetName.length() - 4, dataSetName.length());
        }

        // cnt rises before each check, so the first retry is _(2). If L1_42.zip is taken, the
        // candidates become L1_42_(2).zip, then L1_42_(3).zip, with no upper bound.
        int cnt = 1;
        String checkNameWOExt = dataSetNameWOExt;
        for (;;) {
            cnt++;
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

            
            if (!testFile.exists() && !testZipFile.exists()
                    && !testZipPartFile1.exists() && !testZipPartFile2.exists()
                    && !testZipPartFile3.exists() && !testZipPartFile4.exists()
                    && !testZipPartFile5.exists() && !testZipPartFile6.exists()
                    && !testZipPartFile7.exists() && !testZipPartFile8.exists()
                    && !testZipPartFile9.exists() && !testZipPartFile10.exists()) {
                break;
            }

            checkNameWOExt = dataSetNameWOExt + "_(" + cnt + ")";
        }
        // The split-off ending, in its original case, is put back on the free base name.
        return checkNameWOExt + zipExtension;
    }
}//Ende von OfflineNameCreator
