/*
 * Builds backup archive names of the form bpng_[mainboard]_[timestamp].zip. The mainboard part
 * comes straight from a TslLoggerInfo or, for a client, from the "mb SN" entry in the logger's
 * version text, with "0" for a local client. The timestamp is fetched from the TimeStampService on
 * each call.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.nativelib.BpngClient;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

class BpngClientBackupNameService {

    private static final Logger LOG = Logger.getLogger(BpngClientBackupNameService.class.getName());

    private final TimeStampService timeStampService;

    private static final String BACKUP_PATTERN = "bpng_[{0}]_[{1}].zip";

    BpngClientBackupNameService(TimeStampService timeStampService) {
        this.timeStampService = timeStampService;
    }

    public static BpngClientBackupNameService createInstance() {
        return new BpngClientBackupNameService(new TimeStampService());
    }

    String getBackupArchiveName(BpngClient bpngClient) {
        // A remote logger reporting "mb SN= 4711" gives "bpng_[4711]_[<timestamp>].zip"; a local
        // one gives "bpng_[0]_[<timestamp>].zip".
        String identifierStr = bpngClient.isRemoteConnection() ? readMainboardNumberFromLogger(bpngClient) : "0";
        return createArchiveName(identifierStr, timeStampService.getTimeStamp());
    }

    private String readMainboardNumberFromLogger(BpngClient bpngClient) {
        String versions = "";
        try {
            // Newlines become ';' so each line of the version text becomes one token; any failure
            // leaves the string empty, which gives an empty mainboard part.
            versions = bpngClient.getVersions().getShowVersionsString().replace('\n', ';');
        } catch (Exception ex) {
            LOG.log(Level.WARNING, "Cannot get versions string from logger", ex);
        }
        String loggerMainboardnumber = getLoggerMainboardNumber(versions);
        return loggerMainboardnumber;
    }

    String getBackupArchiveName(TslLoggerInfo info) {
        // String.valueOf keeps the number free of grouping; passing the int to MessageFormat would
        // render 12345 as "12,345" in an English locale.
        return createArchiveName(String.valueOf(info.getMbNr()), timeStampService.getTimeStamp());
    }

    private String createArchiveName(String mbnrPart, String timeStamp) {
        return MessageFormat.format(BACKUP_PATTERN, mbnrPart, timeStamp);
    }

    private String getLoggerMainboardNumber(String versions) {
        String loggerMainboardNumber = "";

        StringTokenizer token = new StringTokenizer(versions, ";");

        while (token.hasMoreTokens()) {

            String versionInfo = token.nextToken();

            // The first token holding both "mb SN" and "=" wins; its value is everything after the
            // first '=' with surrounding whitespace trimmed.
            if (versionInfo.indexOf("mb SN") != -1 && versionInfo.indexOf("=") != -1) {
                loggerMainboardNumber = versionInfo.substring(versionInfo.indexOf("=") + 1).trim();
                break;
            }
        }

        if (loggerMainboardNumber.isEmpty()) {
            LOG.log(Level.WARNING, "Could no read mainboard number: key 'mb SN' not found in \"{0}\"", versions);
        }

        return loggerMainboardNumber;
    }

}
