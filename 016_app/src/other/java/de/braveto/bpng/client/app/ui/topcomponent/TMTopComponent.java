package de.braveto.bpng.client.app.ui.topcomponent;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.images.ImageGetter;

import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.TimeZone;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public abstract class TMTopComponent extends TopComponent implements PropertyChangeListener
{
    protected LoggerUnit unit;
    private ProgressHandle progress;

    /**
     * Shows new progress bar with given name.
     * @param progressName The name of this progress bar.
     * @param handleInternal True for showing progress bars of specific tab, false for global progress bar only.
     */
    public final void startProgress(String progressName, boolean handleInternal)
    {
        if (handleInternal)
        {
            startProgressInternal();
        }

        // Finishes any running handle first so only one global progress bar is active per
        // component.
        if (progress != null)
        {
            progress.finish();
        }

        progress = ProgressHandleFactory.createHandle(progressName);
        // Without a zero delay the progress bar appears only after the platform's default delay
        // and short operations would show nothing.
        progress.setInitialDelay(0); // show immediately
        progress.start();
    }

    /**
     * Internal implementation of starting a progress.
     */
    protected abstract void startProgressInternal();

    /**
     * Stops the current progress bar.
     * @param handleInternal True for stopping progress bars of specific tab, false for global progress bar only.
     */
    public final void stopProgress(boolean handleInternal)
    {
        if (handleInternal)
        {
            stopProgressInternal();
        }

        if (progress != null)
        {
            progress.finish();
        }
    }

    /**
     * Internal implementation of stopping a progress.
     */
    protected abstract void stopProgressInternal();

    /**
     * Calculates the current time value in seconds since the start of the epoch for the given POSIX time zone.
     * @param posixTimeZone The POSIX time zone string to calculate the current time for.
     * @return Current time value for given POSIX time zone string.
     */
    public final int getTimeValueForSetTime(String posixTimeZone)
    {
        // Takes the PC's wall-clock fields and reinterprets them in the logger's time zone, so the
        // logger shows the same local time as the PC.
        Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
        TimeZone loggerTz = TimeZoneUtilities.convertFromPosixTZ(posixTimeZone);
        if (loggerTz == null)
        {
            loggerTz = TimeZone.getDefault();
        }
        Calendar loggerCal = Calendar.getInstance(loggerTz);
        // The millisecond field is not reset and keeps the value from getInstance, but it is
        // discarded by the division below.
        loggerCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DATE), pcCal.get(Calendar.HOUR_OF_DAY), pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));
        // Seconds since epoch cast to int; this overflows after the year 2038.
        return (int)(loggerCal.getTimeInMillis() / 1000);
    }

    /**
     * Handles and notificates the user about out or memory exceptions when working with the logger configurations.
     */
    public final void handleBpngClientLibOutOfMemoryException()
    {
        NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
        ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("error.png"),
                                                                    NbBundle.getMessage(TMTopComponent.class, "TMTopComponent.bpngclientLib.memory.fail")));
    }

    /**
     * Handles the result code of setting the logger time.
     * @return true if the logger needs to be rebooted, false otherwise
     */
    public final boolean handleSetTimeResult(int setTimeResult, String clientLibBusyText,boolean isTSL)
    {
        // Result codes: -1 means the client library is busy, 1 means success, any other value is
        // reported as failure.
        switch (setTimeResult)
        {
            case -1: {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("warning.png"), clientLibBusyText));
                break;
            }
            case 1: {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                                                                            NbBundle.getMessage(TMTopComponent.class, "TMTopComponent.setTime.success")));
                
                // in case of a TSL, the user has to know whether he wants the system to be restarted
                if(isTSL)
                {
                    // Only a TSL asks the user; a single logger never requests a reboot here.
                    return Dialoger.ask(NbBundle.getMessage(TMTopComponent.class, "TMTopComponent.restartTSL.question")).equals(Dialoger.YES);
                }
                break;
            }
            default: {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("error.png"),
                                                                            NbBundle.getMessage(TMTopComponent.class, "TMTopComponent.setTime.fail")));
                break;
            }
        }
        
        return false;
    }

    /**
     * Handles the result code of restarting the logger.
     * @param resultCode result code
     */
    public final void handleRestartLoggerResult(int resultCode)
    {
        switch (resultCode)
        {
            case 1:
            {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                                                                            NbBundle.getMessage(TMTopComponent.class, "TMTopCompinent.deviceRestart.success")));
                break;
            }
            // A -1 result shows the invalid-version warning and then also the generic failure
            // notice, because the case falls through to default.
            case -1:
            {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("warning.png"), NbBundle.getMessage(TMTopComponent.class, "TMTopCompinent.deviceRestart.invalidVersion")));
                // fall through
            }
            default:
            {
                NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                ns.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("error.png"), NbBundle.getMessage(TMTopComponent.class, "TMTopCompinent.deviceRestart.fail")));
                break;
            }
        }
    }

    /**
     * Returns the TopComponents id key.
     * @return the MBnr of the logger unit.
     */
    public final String getIdKey()
    {
        // Throws if no unit is assigned; for a TSL the key is the sorted, comma-joined MBnr list
        // of the internal devices.
        return unit.getMbnr();
    }
    
    public LoggerUnit getLoggerUnit(){
        return unit;
    }
}
