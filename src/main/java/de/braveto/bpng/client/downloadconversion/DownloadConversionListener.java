/*
 * Connects the native client library's callbacks to the NetBeans IDE. The constructor starts a
 * 100-unit progress handle and stores anonymous callback implementations in inherited fields. The
 * two progress callbacks share lastProgress, which lets them drop negative or decreasing
 * percentages and log each new percentage. Status text is split into one log record per line. The
 * canceled flag, set from outside through setCanceled, makes the progress and recover callbacks
 * return 0 so the native side stops; otherwise they return 1. The overwrite and disk-space
 * callbacks ask the user through dialogs and return the answer as an int, and listenerType only
 * changes the disk-space message.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.downloadconversion.gui.OverwritingPermissionDialog;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * The class {@code DownloadConversionListener} is an extension of the {@link BPNGClientListener} class
 * it provides an interface to the corresponding delegates of the native BPNGClient library.
 */
public class DownloadConversionListener extends BPNGClientListener 
{

    /**
     * Checked at the start of each progress call and each recover call; once true, those callbacks
     * return 0 instead of 1.
     */
    private boolean canceled;
    /**
     * Starts at -1 so the first reported value, even 0, counts as new and is logged. Both progress
     * callbacks share this one field.
     */
    private int lastProgress = -1;
    /**
     * Counts repeated download percentages and is never reset when the value changes, so 39
     * repeats at 10% plus one repeat at 20% reach 40 and trigger the extra log record.
     */
    private int equalProgressCounter = 0;
    // id for the progress logger which can be added to a log record to identify it as progress log records.
    private final String progressLogId;
    /**
     * Started with 100 units in the constructor. It is finished on cancellation, when a callback
     * reports 100, or through closeProgressHandle.
     */
    private final ProgressHandle progressHandle;
    /**
     * Prefixed to the progress display name and to the overwrite dialog title.
     */
    private final String processNamePrefix;
    /**
     * Defaults to DL_LISTENER in the constructor and is read only by the disk-space callback.
     */
    private ListenerType listenerType;
    /**
     * Named after progressLogId, so its records can be matched to this listener instance.
     */
    private Logger log;

    /**
     * Type of the listener, used to adapt the behaviour of the listener functions.
     */
    public static enum ListenerType 
    {
        /**
         * DL_LISTENER adds the zip-space note to the insufficient-space message; CONV_LISTENER
         * leaves it out.
         */
        DL_LISTENER,
        CONV_LISTENER,
    }

    /**
     * Constructor
     *
     * @param id                  an unique id to identify the progress log records of each listener
     * @param processName         name of the corresponding process to display in the output window
     * @param procNamePrefix name of the object of the corresponding process (session or packet)
     */
    public DownloadConversionListener(String id, String processName, String procNamePrefix) 
    {
        super();
        progressHandle = ProgressHandleFactory.createHandle(processName);
        canceled = false;
        processNamePrefix = procNamePrefix;
        listenerType = ListenerType.DL_LISTENER;
        // For example, an id of "abc" gives the log id and logger name "abc_progress".
        progressLogId = id + "_progress";
        progressHandle.setDisplayName(procNamePrefix + " - " + processName);
        // Using 100 units lets the callbacks pass percentCompleted to progress() unchanged.
        progressHandle.start(100);
        log = Logger.getLogger(progressLogId);

        // create the listener functions
        progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() 
        {
            // Handles conversion progress, which also carries optional multi-line status text to
            // log.
            @Override
            public int callback(int percentCompleted, String status) 
            {
                // On cancellation the handle is finished and 0 is returned, so nothing is logged
                // and the status text is ignored.
                if (canceled) 
                {
                    progressHandle.finish();
                    return 0;
                }
                else 
                {
                    // An invalid value is only warned about, and lastProgress and the handle keep
                    // their old state. For example, a 35 after a 40 is warned about and
                    // lastProgress stays 40.
                    if (percentCompleted < 0 || percentCompleted < lastProgress) 
                    {
                        Logger.getLogger(DownloadConversionListener.class.getName()).log(Level.WARNING, "[BZ9351]Received invalid percentage value: {0}, last value was: {1}", new Object[]{percentCompleted, lastProgress});
                    }
                    else 
                    {
                        // A repeated value is not logged again but is still passed to the handle.
                        if (percentCompleted != lastProgress) 
                        {
                            log.info(NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.conversion.text", Integer.valueOf(percentCompleted)));
                        }
                        lastProgress = percentCompleted;
                        progressHandle.progress(percentCompleted);
                    }
                    if (!status.isEmpty()) 
                    {
                        // Each pass logs the text up to the first newline, without a trailing
                        // carriage return, then keeps the rest. For example, "a\r\nb\nc" logs "a",
                        // then "b", and the remaining "c" is logged after the loop.
                        while (status.contains("\n")) 
                        {
                            int nPos = status.indexOf('\n');
                            String sub = status.substring(0, nPos);
                            if (sub.endsWith("\r")) 
                            {
                                sub = sub.substring(0, sub.length() - 1);
                            }
                            log.info(sub);
                            // When the newline is the last character, the remainder becomes empty,
                            // so the loop ends and nothing more is logged.
                            if (nPos != (status.length() - 1)) 
                            {
                                status = status.substring(nPos + 1);
                            }
                            else 
                            {
                                status = "";
                            }
                        }
                        if (!(status.equals("")) /* NOI18N */) 
                        {
                            log.info(status);
                        }
                    }
                }
                // The return value is 1 whether or not 100 was reached; only cancellation yields
                // 0. Reaching 100 just finishes the handle.
                if (percentCompleted == 100) 
                {
                    progressHandle.finish();
                    return 1;
                }
                else 
                {
                    // continue
                    return 1;
                }
            }
        };

        progressDataDownload = new BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction() 
        {
            // Follows the same validation as the conversion callback but has no status text.
            // Instead of staying silent on repeated values, it logs an extra record every 40th
            // repeat.
            @Override
            public int callback(int percentCompleted) 
            {
                if (canceled) 
                {
                    progressHandle.finish();
                    return 0;
                }
                else 
                {
                    if (percentCompleted < 0 || percentCompleted < lastProgress) 
                    {
                        Logger.getLogger(DownloadConversionListener.class.getName()).log(Level.WARNING, "[BZ9351]Received invalid percentage value: {0}, last value was: {1}", new Object[]{percentCompleted, lastProgress});
                    }
                    else 
                    {
                        if (percentCompleted != lastProgress) 
                        {
                            log.info(NbBundle.getMessage(DownloadConversionListener.class, "DataDownload.progress.text", Integer.valueOf(percentCompleted)));
                        }
                        else 
                        {
                            // The increment happens before the comparison, so the 40th repeat logs
                            // and resets the counter to 0.
                            if (++equalProgressCounter == 40) 
                            {
                                equalProgressCounter = 0;
                                log.log(Level.INFO, "{0} - {1}", new Object[]{NbBundle.getMessage(DownloadConversionListener.class, "DataDownload.progress.text", Integer.valueOf(percentCompleted)),
                                    NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.progress.text")});
                            }
                        }
                        // Runs only for valid values, so a rejected percentage never moves the
                        // handle backwards.
                        lastProgress = percentCompleted;
                        progressHandle.progress(percentCompleted);
                    }
                }
                if (percentCompleted == 100) 
                {
                    progressHandle.finish();
                    return 1;
                }
                else 
                {
                    // continue
                    return 1;
                }
            }
        };

        statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() 
        {
            // Has no cancellation check and no return value. An empty message is ignored, a
            // single-line message is logged as it is, and a multi-line message is split with the
            // same newline handling as the conversion callback.
            @Override
            public void callback(String statusMsg) 
            {
                if (!statusMsg.isEmpty()) 
                {
                    if (statusMsg.contains("\n")) 
                    {
                        while (statusMsg.contains("\n")) 
                        {
                            int nPos = statusMsg.indexOf('\n');
                            String sub = statusMsg.substring(0, nPos);
                            if (sub.endsWith("\r")) 
                            {
                                sub = sub.substring(0, sub.length() - 1);
                            }
                            log.info(sub);
                            if (nPos != (statusMsg.length() - 1)) 
                            {
                                statusMsg = statusMsg.substring(nPos + 1);
                            }
                            else 
                            {
                                statusMsg = "";
                            }
                        }
                        if (!(statusMsg.equals("") /* NOI18N */)) 
                        {
                            log.info(statusMsg);
                        }
                    }
                    else 
                    {
                        log.info(statusMsg);
                    }
                }
            }
        };

        dataRecoverProgress = new BpngClientLibInterface.ListenerFunctions.OnDataRecoverProgressFunction() 
        {
            // Ignores both the message and the progress value and only reports cancellation back
            // to the native library.
            @Override
            public int callback(String statusMsg, int progress) 
            {
                if (canceled) 
                {
                    return 0; // we return 0 for canceled
                }
                else 
                {
                    return 1; // we return 1 to continue
                }
            }
        };
        
        overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() 
        {
            // Asks the user whether filePath may be overwritten and returns the dialog's integer
            // result to the native library.
            @Override
            public int callback(String filePath) 
            {
                final Holder<Integer> holder = new Holder<>();
                try 
                {
                    final String fp = filePath;
                    // invokeAndWait runs the dialog on the Swing event thread and blocks the
                    // calling thread until the user answers. The holder carries the answer back
                    // out of the Runnable.
                    SwingUtilities.invokeAndWait(new Runnable() 
                    {
                        @Override
                        public void run() 
                        {
                            holder.value = OverwritingPermissionDialog.showOverwritingDialog(WindowManager.getDefault().getMainWindow(), 
                                processNamePrefix + " - " + processName,
                                NbBundle.getMessage(DownloadConversionListener.class, "OverWritingPermissionDialog.confirm.text", fp));
                        }
                    });
                }
                catch (InterruptedException | InvocationTargetException ex) 
                {
                    // If the wait is interrupted or the dialog throws, the exception is reported
                    // and holder.value is left as it was before the call.
                    Exceptions.printStackTrace(ex);
                }
                return holder.value;
            }
        };
        
        diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() 
        {
            // Builds a warning from the free and needed byte counts and returns 1 if the user
            // chooses to continue, otherwise 0.
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) 
            {
                String unit = "Byte";//NOI18N
                String unit2 = "Byte"; //NOI18N
                StringBuilder message = new StringBuilder();
                // Each value is divided by 1024 with integer division at most twice, so MB is the
                // largest unit. For example, 5,000,000 bytes becomes 4882 kB and then 4 MB.
                // Exactly 1024 stays in bytes because the test is strictly greater.
                if (freeSpace > 1024) 
                {
                    freeSpace = freeSpace / 1024;
                    unit = "kB";
                }
                if (freeSpace > 1024) 
                {
                    freeSpace = freeSpace / 1024;
                    unit = "MB";
                }
                if (neededSpace > 1024) 
                {
                    neededSpace = neededSpace / 1024;
                    unit2 = "kB";
                }
                if (neededSpace > 1024) 
                {
                    neededSpace = neededSpace / 1024;
                    unit2 = "MB";
                }
                // A needed size of zero switches to the remaining-space hint. Values below 1024
                // are never divided, so only a reported zero selects the hint.
                if (neededSpace != 0) 
                {
                    message.append(NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.insufficientSpace.message.text", drive, freeSpace, unit, neededSpace, unit2));
                    // The zip note is appended only for download listeners, and only in the
                    // insufficient-space case.
                    if (listenerType == ListenerType.DL_LISTENER) 
                    {
                        message.append(NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.neededSpaceZip.note.text"));
                    }
                }
                else 
                {
                    message.append(NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.remainingSpace.hint.text", freeSpace, unit, drive));
                }
                // Any message from the native side is added after a blank line.
                if (!msg.isEmpty()) 
                {
                    message.append("\n\n").append(msg);
                }
                message.append(NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.continueQuestion.text"));
                // The dialog has no parent window. Yes returns 1; No or closing the dialog returns
                // 0.
                int selection = JOptionPane.showConfirmDialog(null, message.toString(), NbBundle.getMessage(DownloadConversionListener.class, "DownloadConversionListener.insufficientSpace.messageBox.title"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (selection == JOptionPane.YES_OPTION) 
                {
                    return 1;
                }
                else 
                {
                    return 0;
                }
            }
        };
    }

    /**
     * Gets the ID of the progress log.
     * This method is used to identify the progress log record of a corresponding listener instance.
     *
     * @return the ID of the progress logger of this presenter
     */
    public String getProgressLogId() 
    {
        // Used to pick out this listener's progress records by logger name.
        return progressLogId;
    }

    /**
     * Is called to define if download/conversion was canceled
     *
     * @param canceled flag to indicate if the process retrieving data was canceled
     */
    public void setCanceled(boolean canceled) 
    {
        // Takes effect on the next progress or recover callback, which then finishes the handle
        // where applicable and returns 0.
        this.canceled = canceled;
    }

    void closeProgressHandle()
    {
        // Finishes the handle without any callback, for cases where the native side never reports
        // 100 or cancellation.
        progressHandle.finish();
    }

    /**
     * Is called to set the type of this listener, which can be used for different behaviours of the listener functions.
     *
     * @param type the type of the listener
     */
    public void setListenerType(ListenerType type) 
    {
        // Affects only the disk-space message built by later callbacks.
        this.listenerType = type;
    }
}
