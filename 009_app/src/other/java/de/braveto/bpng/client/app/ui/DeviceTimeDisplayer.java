/*
 * Turns a multi-line device time report into a once-per-second updating HTML clock display for one
 * or more loggers, and warns the user when clocks drift too far apart. A DEVICE_TIME_READ event
 * carries the raw report as its old value and the PC time in seconds as its new value.
 * propertyChange parses the report, replaces any running display thread with a new one that
 * republishes mainTimeText and tslTimesText each second through property change events, and queues
 * a warning dialog. The display loop and the parsing read the zone and format created by
 * setTimeZone, so setTimeZone is expected to run before the first report arrives.
 * TIME_ZONE_CHANGED only adjusts an already created format, and stopThread ends the loop.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.TimeFunctions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class DeviceTimeDisplayer implements PropertyChangeListener {

    /**
     * Event name whose old value is the raw report and whose new value is the PC time in epoch
     * seconds at the moment the report was read.
     */
    public static final String DEVICE_TIME_READ = "DeviceTimeDifference";
    public static final String TIME_ZONE_CHANGED = "TimeZoneChanged";
    public static final String PROP_MAIN_TIME_TEXT = "mainTimeText";
    public static final String PROP_TSL_TIMES_TEXT = "tslTimesText";
    /**
     * Zone of the logger, used both for formatting and for shifting device times in getLoggerDate.
     */
    private TimeZone loggerTZ;
    private SimpleDateFormat timeStampFormat;
    /**
     * At most one display loop is kept; a new report interrupts and joins the previous one before
     * starting another.
     */
    private Thread timeDisplayThread;
    private final PropertyChangeSupport pcs;
    private String mainTimeText;
    private String tslTimesText;

    public class TimeStruct {

        public long timeVal;
        public String tz;
    }

    public DeviceTimeDisplayer() {
        loggerTZ = null;
        timeStampFormat = null;
        timeDisplayThread = null;
        pcs = new PropertyChangeSupport(this);
        this.mainTimeText = "";
        this.tslTimesText = "";
    }

    /**
     * Builds a new format of weekday, the user's preferred date pattern (or the panel default) and
     * 24-hour time, set to the converted logger zone; calling it again replaces the format rather
     * than mutating it.
     */
    public void setTimeZone(String tz) {

        this.loggerTZ = TimeFunctions.convertFromPosixTZ(tz);
        String dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).
                get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        timeStampFormat = new SimpleDateFormat("EEEE, " + dateFormat + " HH:mm:ss");
        timeStampFormat.setTimeZone(loggerTZ);
    }

    public String getMainTimeText() {
        return mainTimeText;
    }

    /**
     * Called from the display thread, so listeners are notified on that thread;
     * PropertyChangeSupport skips the event when the old and new texts are equal.
     */
    private void setMainTimeText(String mainTimeText) {
        String oldValue = this.mainTimeText;
        this.mainTimeText = mainTimeText;
        pcs.firePropertyChange(PROP_MAIN_TIME_TEXT, oldValue,
                this.mainTimeText);
    }

    public String getTslTimesText() {
        return tslTimesText;
    }

    private void setTslTimesText(String tslTimesText) {
        String oldValue = this.tslTimesText;
        this.tslTimesText = tslTimesText;
        pcs.firePropertyChange(PROP_TSL_TIMES_TEXT, oldValue,
                this.tslTimesText);
    }

    /**
     * Dispatches on the event name; other names are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        switch (propName) {
            case DEVICE_TIME_READ:

                // An empty list (busy logger or no line containing '|') returns early and leaves
                // any previous display thread running unchanged.
                final List<LoggerTimeEntry> deviceTimes = parseCurrentLoggerTimeString((String) evt.getOldValue());
                if (deviceTimes.isEmpty()) {
                    return;
                }
                final long systemTime = (long) evt.getNewValue();
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // Seconds between reading the report and starting the loop, added so
                        // displayed times include that delay; e.g. systemTime 1000, thread start
                        // at 1002 gives sysdiff 2, and five ticks later an entry with deviceTime
                        // 5000 shows 5000 + 5 + 2 = 5007.
                        long sysdiff = ((System.currentTimeMillis() / 1000L) - systemTime);
                        // Toggled once per tick so flagged entries alternate between red and their
                        // normal colour, giving a one-second blink.
                        boolean flag = false;
                        long start = System.nanoTime() / 1000000000L;
                        // Thread.interrupted clears the interrupt flag; an interrupt during sleep
                        // is handled by the break below instead.
                        while (!Thread.interrupted()) {
                            long cur = System.nanoTime() / 1000000000L;

                            StringBuilder mainTextBuilder = new StringBuilder("<html>");
                            List<StringBuilder> textes = new ArrayList<>();
                            for (final LoggerTimeEntry entry : deviceTimes) {
                                // The main clock is the time master or, with a single device, that
                                // device.
                                boolean isMainTime = entry.timeMaster || (deviceTimes.size() == 1);
                                StringBuilder oneLine = new StringBuilder();
                                // In the off phase of the blink a flagged entry falls through to
                                // blue (main) or no colour.
                                if (entry.blink() && flag) {
                                    oneLine.append("<p style=\"color:red\">");
                                    if (isMainTime) {
                                        mainTextBuilder.append("<p style=\"color:red\">");
                                    }
                                } else if (isMainTime) {
                                    oneLine.append("<p style=\"color:blue\">");
                                    mainTextBuilder.append("<p style=\"color:blue\">");
                                } else {
                                    oneLine.append("<p>");
                                }

                                //add device name, if this is not a single box
                                if (deviceTimes.size() > 1) {
                                    String deviceName = entry.getDeviceName();
                                    // Names the lookup could not resolve are left out so the line
                                    // shows only the time.
                                    if (!deviceName.isEmpty() && !deviceName.equals("NOT FOUND") && !deviceName.equals("INVALID")) {
                                        oneLine.append(deviceName).append(": ");
                                    }
                                }

                                //add logger date in current timezone
                                long displayTime = entry.deviceTime + (cur - start) + sysdiff;

                                // Each device time is formatted as epoch seconds converted to
                                // milliseconds in the logger zone.
                                if (isMainTime) {
                                    mainTextBuilder.append(timeStampFormat.format(new Date(displayTime * 1000L))).
                                            append("</p>");
                                }
                                oneLine.append(timeStampFormat.format(new Date(displayTime * 1000L)));
                                oneLine.append("</p>");
                                textes.add(oneLine);
                            }

                            StringBuilder tslTextBuilder = new StringBuilder("<html>");
                            for (StringBuilder builder : textes) {
                                tslTextBuilder.append(builder);
                            }
                            tslTextBuilder.append("</html>");
                            mainTextBuilder.append("</html>");
                            // Flip after building so the next tick uses the opposite blink phase.
                            flag = !flag;

                            setTslTimesText(tslTextBuilder.toString());
                            setMainTimeText(mainTextBuilder.toString());
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                break;
                            }
                        }
                    }
                };

                // Joining ensures the old loop has stopped publishing before the new one starts,
                // so the two never overwrite each other's texts.
                if (timeDisplayThread != null) {
                    timeDisplayThread.interrupt();
                    try {
                        timeDisplayThread.join();
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                timeDisplayThread = new Thread(run);
                timeDisplayThread.start();

                // Builds one warning listing drifting devices; it runs once per report, not per
                // tick.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        boolean diffToSystemToHigh = false;
                        boolean diffToTSLMasterToHigh = false;

                        // Both lists start with the same localized prefix and collect names
                        // followed by ", ".
                        StringBuilder diffToSystemToHighDevices = new StringBuilder(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.devices.text"));
                        StringBuilder diffToTSLMasterToHighDevices = new StringBuilder(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.devices.text"));

                        for (LoggerTimeEntry entry : deviceTimes) {
                            if (entry.diffToSystemToHigh) {

                                //don't display the device type for a single box 
                                //because we cannot determine the IP address
                                if (deviceTimes.size() > 1) {
                                    diffToSystemToHighDevices.append(entry.getDeviceName()).append(", ");
                                }
                                diffToSystemToHigh = true;
                            }
                            if (entry.diffToTSLMasterToHigh) {
                                diffToTSLMasterToHighDevices.append(entry.getDeviceName()).append(", ");
                                diffToTSLMasterToHigh = true;
                            }
                        }

                        // Removes the trailing ", " left by the last appended name.
                        diffToSystemToHighDevices.delete(diffToSystemToHighDevices.length() - 2, diffToSystemToHighDevices.length());
                        diffToTSLMasterToHighDevices.delete(diffToTSLMasterToHighDevices.length() - 2, diffToTSLMasterToHighDevices.length());

                        // No dialog is shown when every entry is within the allowed deviation.
                        if (diffToSystemToHigh || diffToTSLMasterToHigh) {

                            StringBuilder message = new StringBuilder("<html>");

                            if (diffToSystemToHigh) {
                                // With a single box the device name is omitted and only the hint
                                // text is shown.
                                if (deviceTimes.size() > 1) {
                                    message.append(diffToSystemToHighDevices).append(":<br>");
                                }
                                message.append(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.timeDivergence.hint.text"));
                            }

                            if (diffToTSLMasterToHigh) {
                                if (diffToSystemToHigh) {
                                    message.append("<br><br>");
                                }
                                message.append(diffToTSLMasterToHighDevices).append(":<br>");
                                message.append(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.tslTimeDivergence.hint.text"));
                            }

                            message.append("</html>");

                            String title = NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.dialog.title.warning");
                            JOptionPane.showMessageDialog(null, message.toString(),
                                    title, JOptionPane.WARNING_MESSAGE);
                        }
                    }
                };
                // Deferred until the main window is ready; the NetBeans window manager runs it on
                // the event dispatch thread.
                WindowManager.getDefault().invokeWhenUIReady(runnable);
                break;
            // Ignored until setTimeZone has created a format; afterwards the running loop picks up
            // the new zone on its next tick.
            case TIME_ZONE_CHANGED:
                if (timeStampFormat == null) {
                    return;
                }
                String tz = (String) evt.getNewValue();
                loggerTZ = TimeFunctions.convertFromPosixTZ(tz);
                timeStampFormat.setTimeZone(loggerTZ);
                break;
            default:
                break;
        }
    }

    /**
     * Only requests the stop and does not wait for the thread to finish.
     */
    public void stopThread() {
        if (timeDisplayThread != null) {
            timeDisplayThread.interrupt();
        }
    }

    /**
     * Expects one device per line as "ip|seconds", optionally followed by one separator character
     * and "MASTER"; e.g. "host|12345 MASTER" yields ip "host", deviceTime 12345 and master set.
     * Lines without '|' are skipped, and a non-numeric time throws NumberFormatException.
     */
    private List<LoggerTimeEntry> parseCurrentLoggerTimeString(String currentLoggerTimeString) {

        ArrayList<LoggerTimeEntry> retVal = new ArrayList<>();

        /*return empty list for logger busy, otherwise boxes get highlighted wrongly*/
        if (currentLoggerTimeString.equals("BUSY")) {
            return retVal;
        }

        StringTokenizer tokenizer = new StringTokenizer(currentLoggerTimeString, "\n");

        long masterTime = 0L;

        //get time entries
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.contains("|")) {
                // The minus one drops the single character before "MASTER" so Long.valueOf sees
                // only digits.
                int endIndex = token.contains("MASTER") ? token.indexOf("MASTER") - 1 : token.length();
                String deviceIp = token.substring(0, token.indexOf("|"));
                long deviceTime = Long.valueOf(token.substring(token.indexOf("|") + 1, endIndex));
                LoggerTimeEntry entry = new LoggerTimeEntry(deviceIp, deviceTime);
                //mark master time
                entry.timeMaster = (endIndex == token.length()) ? false : true;
                if (entry.timeMaster) {
                    // Master time is kept in milliseconds of the zone-shifted date, matching the
                    // values compared below.
                    masterTime = entry.getLoggerDate().getTime();
                }

                retVal.add(entry);
            }
        }

        // Puts the master first and orders the rest by ascending device time.
        Collections.sort(retVal, new Comparator<LoggerTimeEntry>() {
            @Override
            public int compare(LoggerTimeEntry o1, LoggerTimeEntry o2) {
                if (o1.timeMaster) {
                    return -1;
                }
                if (o2.timeMaster) {
                    return 1;
                }
                return Long.compare(o1.deviceTime, o2.deviceTime);
            }
        });

        if (!retVal.isEmpty()) {
            //retrieve PC time in UTC
            Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
            Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

            utcCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DAY_OF_MONTH), pcCal.get(Calendar.HOUR_OF_DAY),
                    pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));

            Date pcDate = utcCal.getTime();

            //if masterTime hasn't been set yet (i.e. this is a single box)
            //let the first time be the master time
            if (masterTime == 0L) {
                // Without a marked master the first entry after sorting, the earliest device time,
                // is the reference.
                masterTime = retVal.iterator().next().getLoggerDate().getTime();
            }

            //check device times, calculate time diff
            for (LoggerTimeEntry entry : retVal) {
                long deviceTime = entry.getLoggerDate().getTime();
                long toSystemDiff = pcDate.getTime() - deviceTime;
                // Integer division truncates toward zero, so a difference of 300999 ms becomes 300
                // and is not flagged while 301000 ms is.
                toSystemDiff = toSystemDiff / 1000L;
                //5 min max deviation
                if (toSystemDiff > 300 || toSystemDiff < -300) {
                    entry.diffToSystemToHigh = true;

                }
                // Deviation from the master is only checked when there are several devices.
                if (retVal.size() > 1) {
                    long toMasterDiff = masterTime - deviceTime;
                    toMasterDiff = toMasterDiff / 1000L;
                    if (toMasterDiff > 300 || toMasterDiff < -300) {
                        entry.diffToTSLMasterToHigh = true;
                    }
                }
            }
        }
        return retVal;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {

        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

        pcs.removePropertyChangeListener(listener);
    }

    /**
     * One device's parsed reading together with the drift flags computed during parsing.
     */
    private class LoggerTimeEntry {

        /**
         * The default address makes getDeviceName return "INVALID".
         */
        String ip = "0.0.0.0";
        long deviceTime = 0;
        boolean diffToSystemToHigh = false;
        boolean diffToTSLMasterToHigh = false;
        boolean timeMaster = false;

        LoggerTimeEntry(String ip, long deviceTime) {
            this.ip = ip;
            this.deviceTime = deviceTime;
        }

        /**
         * An entry blinks if it drifts from either the PC clock or the master.
         */
        boolean blink() {
            return diffToSystemToHigh
                    || diffToTSLMasterToHigh;
        }

        /**
         * Resolves the name through the NetworkAdminAccessInterface registered in the default
         * Lookup.
         */
        String getDeviceName() {
            if (!ip.equals("0.0.0.0")) {
                return Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForIp(ip);
            }
            return "INVALID";
        }

        /**
         * Interprets deviceTime as epoch seconds in loggerTZ and returns a date whose UTC fields
         * equal that wall clock; e.g. with a UTC+1 zone, deviceTime 0 reads as 01:00 and yields
         * 3600000 ms.
         */
        Date getLoggerDate() {
            Calendar loggerCal = Calendar.getInstance(loggerTZ);
            loggerCal.setTimeInMillis(deviceTime * 1000L);
            Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            utcCal.set(loggerCal.get(Calendar.YEAR), loggerCal.get(Calendar.MONTH), loggerCal.get(Calendar.DAY_OF_MONTH), loggerCal.get(Calendar.HOUR_OF_DAY),
                    loggerCal.get(Calendar.MINUTE), loggerCal.get(Calendar.SECOND));
            return utcCal.getTime();
        }
    }
}
