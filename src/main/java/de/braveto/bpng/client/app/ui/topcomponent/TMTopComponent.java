/*
 * Abstract NetBeans window base class that holds a LoggerUnit, for subclasses that also listen to
 * property changes. It keeps one progress-bar handle and pairs it with subclass hooks that can
 * start and stop their own busy state at the same time. It turns the PC clock into a logger
 * timestamp for a given POSIX time zone. It maps integer result codes from set-time and restart
 * calls to notifications posted through the NotificationService found in the global Lookup.
 * Setting the time on a TSL can also ask the user whether to restart it.
 */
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

public abstract class TMTopComponent extends TopComponent implements PropertyChangeListener {
    /**
     * Unit shown by this window; getIdKey needs it to be set.
     */
    protected LoggerUnit unit;
    private ProgressHandle progress;

    /**
     * Any running handle is finished before a new one is created, so only one progress indicator
     * is active; an initial delay of 0 shows it immediately.
     */
    public final void startProgress (String progressName, boolean handleInternal) {
        if (handleInternal) {
            startProgressInternal ();
        }
        if (progress != null) {
            progress.finish ();
        }
        progress = ProgressHandleFactory.createHandle (progressName);
        progress.setInitialDelay (0);
        progress.start ();
    }

    protected abstract void startProgressInternal ();

    /**
     * The handle is finished but not cleared, so a later startProgress finishes it once more
     * before replacing it.
     */
    public final void stopProgress (boolean handleInternal) {
        if (handleInternal) {
            stopProgressInternal ();
        }
        if (progress != null) {
            progress.finish ();
        }
    }

    protected abstract void stopProgressInternal ();

    /**
     * Copies the PC's local wall-clock fields into a calendar in the logger's zone and returns its
     * epoch seconds, so the logger then shows the PC's local time. Example: PC at 12:00 in UTC+1
     * and logger in UTC give 12:00 UTC, one hour after the real instant; the milliseconds are
     * truncated by the division.
     */
    public final int getTimeValueForSetTime (String posixTimeZone) {
        // take PC-time and set this as logger time.
        Calendar pcCal = Calendar.getInstance (TimeZone.getDefault ());
        Calendar loggerCal = Calendar.getInstance (TimeZoneUtilities.convertFromPosixTZ (posixTimeZone));

        loggerCal.set (pcCal.get (Calendar.YEAR), pcCal.get (Calendar.MONTH), pcCal.get (Calendar.DAY_OF_MONTH),
                pcCal.get (Calendar.HOUR_OF_DAY), pcCal.get (Calendar.MINUTE), pcCal.get (Calendar.SECOND));
        return (int) (loggerCal.getTimeInMillis () / 1000);
    }

    public final void handleBpngClientLibOutOfMemoryException () {
        NotificationService service = Lookup.getDefault ().lookup (NotificationService.class);
        service.notification (new NotificationService.NotificationBuilder ("Info",
                ImageGetter.getIcon ("error.png"), NbBundle.getMessage (TMTopComponent.class,
                        "TMTopComponent.bpngclientLib.memory.fail")));
    }

    /**
     * As below, but a failure after a cancelled login is not reported again.
     */
    public final boolean handleSetTimeResult (int setTimeResult, String clientLibBusyText, boolean isTSL, boolean loginCanceled) {
        // When the login was cancelled, only the busy (-1) and success (1) codes are reported; any
        // other code returns false without a notification.
        if (loginCanceled && setTimeResult != 1 && setTimeResult != -1) {
            return false;
        }
        return handleSetTimeResult (setTimeResult, clientLibBusyText, isTSL);
    }

    /**
     * Return value is true only when the time was set (code 1) on a TSL and the user answers yes
     * to the restart question; -1 shows the busy text as a warning, and every other code shows the
     * failure error.
     */
    public final boolean handleSetTimeResult (int setTimeResult, String clientLibBusyText, boolean isTSL) {
        switch (setTimeResult) {
            case -1:
                NotificationService service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("warning.png"), clientLibBusyText));
                return false;
            case 1:
                service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("information.png"), NbBundle.getMessage (TMTopComponent.class,
                                "TMTopComponent.setTime.success")));

                if (isTSL) {
                    return Dialoger.ask (NbBundle.getMessage (TMTopComponent.class,
                            "TMTopComponent.restartTSL.question")).equals (Dialoger.YES);
                } else {
                    return false;
                }
            default:
                service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("error.png"), NbBundle.getMessage (TMTopComponent.class,
                                "TMTopComponent.setTime.fail")));
                return false;
        }
    }

    /**
     * Reports a restart result code as a notification: 1 posts the success information, and codes
     * other than 1 and -1 post the failure error.
     */
    public final void handleRestartLoggerResult (int setTimeResult) {
        switch (setTimeResult) {
            case -1:
                NotificationService service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("warning.png"),
                        NbBundle.getMessage (TMTopComponent.class, "TMTopCompinent.deviceRestart.invalidVersion")));
            default:
                service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("error.png"), NbBundle.getMessage (TMTopComponent.class,
                                "TMTopCompinent.deviceRestart.fail")));
                break;
            case 1:
                service = Lookup.getDefault ().lookup (NotificationService.class);
                service.notification (new NotificationService.NotificationBuilder ("Info",
                        ImageGetter.getIcon ("information.png"), NbBundle.getMessage (TMTopComponent.class,
                                "TMTopCompinent.deviceRestart.success")));

                break;
        }
    }

    /**
     * Delegates to the unit, so the key is the offline path, the mbnr list or the uniqueId, in
     * that order.
     */
    public final String getIdKey () {
        return unit.getIdKey ();
    }

    public LoggerUnit getLoggerUnit () {
        return unit;
    }
}
