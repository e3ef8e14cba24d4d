/*
 * Gives each callback field of the client listener structure a default handler that ignores its
 * arguments. Handlers that return a value give a neutral answer: 1 for progress, recovery,
 * log-report and disk-space callbacks, 0 from finishLiveDownloadRequest and targetPathTooLong, -1
 * from overwritingPermission, and null where login data or an extraction password is asked for.
 * All fields are assigned in the constructor, so a new instance has a handler for each of them.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

public class BPNGClientListener extends BpngClientLibInterface.ListenerFunctions
{
    public BPNGClientListener() 
    {
        // Detection, disappearance and state-change events each carry an OnlineLoggerInfo; these
        // defaults discard it.
        detected = (OnlineLoggerInfo logger) -> 
        {
        };

        disappeared = (OnlineLoggerInfo logger) -> 
        {
        };

        stateChange = (OnlineLoggerInfo logger) -> 
        {
        };

        progressConversion = (int percentCompleted, String busname) -> 
        {
            return 1; // default 1 == continue
        };

        progressDataDownload = (int percentCompleted) -> 
        {
            return 1; // default 1 == continue
        };
        
        progressDeletion = (int percentCompleted) -> 
        {
            return 1; // default 1 == continue
        };

        statusMessage = (messageID) -> 
        {
        }; 

        dataRecoverProgress = (String recoverState, int percentCompleted) -> 
        {
            /* 
             * recoverState: 
             * 0 ... finished successfully, 
             * 1 ... in progress 2 ... failed 
             *
             */
            return 1; // default 1 == continue
        };

        warning = (int errorno, String message) -> 
        {
        };

        targetPathTooLong = (String newPath, int maxLength) -> 
        {
            return 0; // 0 for err, 1 for reuse new path
        };

        overwritingPermission = (String path) -> 
        {
            // result number is
            // -1 no change
            // 0 force_overwrite for all files and folders
            //   2 force_overwrite for files
            //   4 force_overwrite for folders
            // (e.g.) 6 --> force_overwrite files and folders
            return -1;
        };

        // Returning null supplies no login data, whatever mainboard number mbnr is asked about.
        onLoginDataRequired = (int mbnr) -> 
        {
            return null;
        };

        onInvalidPwConfigFound = (int mbnr) -> 
        {
        };

        onLoginDataFailed = () -> 
        {

        };

        onResetLoginDataFailed = () -> 
        {

        };

        onFuncAccessDenied = () -> 
        {

        };

        // Returns 1 whatever the sizes are; for example, 10 bytes available against 500 required
        // still yields 1.
        diskSpace = (long availableLocalSpace, long requiredLocalSpace, String toDisk, String tillFiletype) -> 
        {
            return 1;
        };

        progressFirmwareupdate = (int percent, int stepId, int substepId, String description) -> 
        {

        };

        errorFirmwareupdate = (int message) -> 
        {

        };

        progressLogReport = (int percent, String busname) -> 
        {
            return 1; // default 1 == continue
        };

        downloadStart = (long size) -> 
        {
        };

        conversionStart = (long size) -> 
        {
        };

        // Supplies no password, whatever the count in retriesLeft.
        extractionPasswordRequired = (int retriesLeft) -> 
        {
            return null;
        };

        finishLiveDownloadRequest = () -> 
        {
            return 0; // default 0 == do not abort
        };

        // This second progress form also carries the completed and total download sizes; the
        // default ignores them and returns 1, like progressDataDownload.
        progressDataDownload2 = (int sizeProgressInPercent, long sizeCompletedDownload, long sizeWholeDownload) -> 
        {
            return 1; // default 1 == continue
        };

    }
}
