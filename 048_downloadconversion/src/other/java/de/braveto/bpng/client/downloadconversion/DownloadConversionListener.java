/*
 * Connects native client library callbacks to a NetBeans progress bar and to a logger named
 * "<id>_progress". The constructor installs five callbacks: conversion progress, download
 * progress, status messages, overwrite permission and low disk space. Each returns 1 to let the
 * library continue or 0 to stop it. setCanceled sets a flag that only the two progress callbacks
 * read, so cancellation takes effect at the next progress report. Both progress callbacks share
 * lastProgress, and listenerType only changes the wording of the disk-space message.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.downloadconversion.gui.OverwritingPermissionDialog;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;

/**
 * Listener of the native client library for conversion and download progress
 */
public class DownloadConversionListener extends BPNGClientListener {

    /**
     * Defaults to DL_LISTENER; ConversionProcess switches to CONV_LISTENER.
     */
    public enum ListenerType {

        DL_LISTENER, CONV_LISTENER;
    }

    /**
     * Read by the two progress callbacks; when true they finish the handle and return 0.
     */
    private boolean canceled;
    private String processName;
    /**
     * Starts at -1 so that the first non-negative percentage, including 0, is always logged.
     */
    private int lastProgress = -1;
    /**
     * Counts repeated identical download percentages; it is not reset when the value changes, only
     * after reaching 40.
     */
    private int equalProgressCounter = 0;
    /**
     * ConversionProcess looks up this logger by name to write error lines into the same progress
     * output.
     */
    private String progressLogId = "";
    final ProgressHandle progressHandle = ProgressHandleFactory.createHandle(processName);
    static private final String bundlePath = "de/braveto/bpng/client/downloadconversion/Bundle";
    private String processNamePrefix = null;
    private ListenerType listenerType = ListenerType.DL_LISTENER;
    private Logger log;

    /**
     * The handle starts with 100 work units, so a percentage passes straight to progress(). Its
     * display name is "prefix - name".
     */
    public DownloadConversionListener(String id, String processName, String procNamePrefix) {
        this.canceled = false;
        this.processName = processName;
        processNamePrefix = procNamePrefix;
        progressHandle.setDisplayName(processNamePrefix + " - " + processName);
        progressLogId = id + "_progress";
        progressHandle.start(100);

        log = Logger.getLogger(progressLogId);

        this.progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() {

            @Override
            public int callback(int percentCompleted, String status) {

                // A negative percentage leaves the bar and lastProgress untouched, but the status
                // text is still logged and the cancel check still runs.
                if (percentCompleted >= 0) {
                    // Logs only when the value changes, so repeated reports of one percentage
                    // produce a single log line.
                    if (percentCompleted != lastProgress) {
                        String convLog = java.util.ResourceBundle.getBundle(bundlePath).getString("CONVERSION") + ", " + percentCompleted + "%";
                        log.info(convLog);

                    }
                    lastProgress = percentCompleted;
                    progressHandle.progress(percentCompleted);
                }
                if (!status.isEmpty()) {
                    // split multi line status messages to log each line
                    // separately
                    while (status.contains("\n")) {
                        // Splits at each '\n' and drops one trailing '\r'. For example, "a\r\nb"
                        // logs "a" and then "b", and "a\n" logs only "a".
                        int nPos = status.indexOf('\n');
                        String sub = status.substring(0, nPos);
                        if (sub.endsWith("\r")) {
                            sub = sub.substring(0, sub.length() - 1);
                        }
                        log.info(sub);
                        if (nPos != status.length() - 1) {
                            status = status.substring(nPos + 1);
                        } else {
                            status = "";
                        } // String is ended with \n
                    }
                    if (!status.equals("")) {
                        log.info(status);
                    }
                }

                // The cancel check comes before the 100% check, so a cancelled job returns 0 even
                // at 100%.
                if (canceled) {
                    progressHandle.finish();
                    return 0;
                }
                if (percentCompleted == 100) {
                    progressHandle.finish();
                    return 1;
                }
                return 1;
            }
        };
        this.progressDataDownload = new BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction() {

            @Override
            public int callback(int percentCompleted) {

                if (percentCompleted >= 0) {
                    if (percentCompleted != lastProgress) {
                        String downloadLog = java.util.ResourceBundle.getBundle(bundlePath).getString("DATA_DOWNLOAD") + ", " + percentCompleted + "%";
                        log.info(downloadLog);
                    } else {
                        // same value as before. this is for show that download is running
                        equalProgressCounter++;
                        // While the percentage stays the same, every 40th repeat logs an "in
                        // progress" line to show that the download is still alive.
                        if (equalProgressCounter == 40) {
                            equalProgressCounter = 0;
                            String downloadLog = java.util.ResourceBundle.getBundle(bundlePath).getString("DATA_DOWNLOAD") + ", " + percentCompleted + "% - "
                                    + java.util.ResourceBundle.getBundle(bundlePath).getString("INPROGRESS");
                            log.info(downloadLog);
                        }
                    }
                    lastProgress = percentCompleted;
                    progressHandle.progress(percentCompleted);
                }

                if (canceled) {
                    progressHandle.finish();
                    return 0;
                }
                if (percentCompleted == 100) {
                    progressHandle.finish();
                    return 1;
                }
                return 1;
            }
        };
        this.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {
            @Override
            public int callback(String statusMsg) {
                // An empty message is ignored and the library is told to continue.
                while (statusMsg.isEmpty()) {
                    return 1;
                }
                // Multi-line messages are split the same way as the status text in the conversion
                // callback, so each line becomes its own log entry.
                boolean multiLine = statusMsg.indexOf("\n") != -1;
                if (multiLine) {
                    // split multi line status messages to log each line
                    // separately
                    while (statusMsg.contains("\n")) {
                        int nPos = statusMsg.indexOf('\n');
                        String sub = statusMsg.substring(0, nPos);
                        if (sub.endsWith("\r")) {
                            sub = sub.substring(0, sub.length() - 1);
                        }
                        log.info(sub);
                        if (nPos != statusMsg.length() - 1) {
                            statusMsg = statusMsg.substring(nPos + 1);
                        } else {
                            statusMsg = "";
                        } // String is ended with \n
                    }
                    if (!statusMsg.equals("")) {
                        log.info(statusMsg);
                    }
                } else {
                    log.info(statusMsg);
                }
                return 1;
            }
        };
        this.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                // The dialog's return value goes back to the library unchanged as the overwrite
                // decision for filePath.
                return OverwritingPermissionDialog.showOverwritingDialog(ConversionTopComponent.getDefault(), processNamePrefix + " - " + processName, java.util.ResourceBundle.getBundle(bundlePath).getString("FILENAME_WITH_NAME") + filePath + java.util.ResourceBundle.getBundle(bundlePath).getString("OVERWRITE_QUESTION"));
            }
        };
        this.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {

                // calculate representation in kB or MB from Bytes
                String unit = "Byte";
                String unit2 = "Byte";
                // Each value is scaled at most twice with integer division. For example, 5,000,000
                // bytes becomes 4882 kB and then 4 MB, and anything larger is still shown in MB.
                if (freeSpace > 1024) {
                    freeSpace = freeSpace / 1024;
                    unit = "kB";
                }

                if (freeSpace > 1024) {
                    freeSpace = freeSpace / 1024;
                    unit = "MB";
                }

                if (neededSpace > 1024) {
                    neededSpace = neededSpace / 1024;
                    unit2 = "kB";
                }
                if (neededSpace > 1024) {
                    neededSpace = neededSpace / 1024;
                    unit2 = "MB";
                }

                String message;

                // neededSpace can only be 0 here if the library passed 0, because any value over
                // 1024 stays at least 1 after division. That 0 selects the conversion wording.
                if (neededSpace != 0) {
                    // download case: we know the needed space for download
                    message = java.util.ResourceBundle.getBundle(bundlePath).getString("INSUFFICIENT_SPACE")
                            + java.util.ResourceBundle.getBundle(bundlePath).getString("DRIVE_LABEL") + drive
                            + java.util.ResourceBundle.getBundle(bundlePath).getString("FREE_SPACE_LABEL")
                            + freeSpace + " " + unit + java.util.ResourceBundle.getBundle(bundlePath).getString("MIN_SPACE_LABEL") + neededSpace + " " + unit2;
                    // Only the download listener adds the zip note to the message.
                    if (listenerType == ListenerType.DL_LISTENER) {
                        // in download case add information that zip file shall be
                        // downloaded too
                        message += java.util.ResourceBundle.getBundle(bundlePath).getString("NEEDED_SPACE_ZIP_NOTE");
                    }
                } else {
                    // conversion case: we didn't get information about needed size, but we get the free space on disk
                    message = java.util.ResourceBundle.getBundle(bundlePath).getString("REMAINING_SPACE_LABEL") + freeSpace + unit
                            + java.util.ResourceBundle.getBundle(bundlePath).getString("REMAINING_SPACE_LABEL2") + drive + ")" + java.util.ResourceBundle.getBundle(bundlePath).getString("REMAINING_SPACE_LABEL3")
                            + java.util.ResourceBundle.getBundle(bundlePath).getString("REMAINING_SPACE_LABEL4");
                }
                // Any extra library text is appended after a blank line, before the continue
                // question.
                if (!msg.isEmpty()) {
                    message += "\n\n" + msg;
                }

                message += java.util.ResourceBundle.getBundle(bundlePath).getString("CONTINUE_QUESTION");
                int ret = JOptionPane.showConfirmDialog(null, message, java.util.ResourceBundle.getBundle(bundlePath).getString("INSUFFICIENT_SPACE_2"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                // Yes continues the operation; No or closing the dialog aborts it.
                if (ret == JOptionPane.YES_OPTION) {
                    return 1; // proceed operation
                } else {
                    return 0; // abort operation
                }
            }
        };
    }

    public String getProgressLogId() {
        return progressLogId;
    }

    /**
     * Has no effect on a running job until the library next calls one of the progress callbacks.
     */
    public void setCanceled(boolean b) {
        this.canceled = b;
    }

    /**
     * This may finish a handle that a callback has already finished at 100% or on cancel.
     */
    void closeProgressHandle() {
        progressHandle.finish();
    }

    /**
     * Must be set before the library raises a disk-space callback for it to change that message.
     */
    public void setListenerType(ListenerType t) {
        this.listenerType = t;
    }
}
