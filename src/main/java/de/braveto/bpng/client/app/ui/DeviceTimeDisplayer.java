/*
 * Turns device time reports into continuously updated HTML clock texts and a one-time divergence
 * warning. A DEVICE_TIME_READ event is parsed into entries that are flagged when they differ from
 * the PC clock or the master by more than 300 seconds. A background thread then rebuilds the
 * main-time and all-times texts every second and publishes them as bound properties through pcs. A
 * warning dialog is queued for when the window system is ready. The formatter the thread uses is
 * created by setTimeZone, so TIME_ZONE_CHANGED events are ignored until that has run.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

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
     * Event name whose old value is the raw device time string and whose new value is a Long of
     * system time in seconds, taken when the string was read.
     */
    public static final String DEVICE_TIME_READ = "DeviceTimeDifference";
    /**
     * Event name whose new value is a POSIX time zone string; it replaces the zone of the existing
     * formatter without rebuilding the pattern.
     */
    public static final String TIME_ZONE_CHANGED = "TimeZoneChanged";

    // PropertyChanged property for the main time text
    public static final String PROP_MAIN_TIME_TEXT = "mainTimeText";

    // PropertyChanged property for the tsl times text
    public static final String PROP_TSL_TIMES_TEXT = "tslTimesText";

    public class TimeStruct {

        public long timeVal;
        public String tz;
    }
    
    /**
     * Zone of the logger clocks, used both to format displayed times and to read wall-clock fields
     * in getLoggerDate.
     */
    private TimeZone loggerTZ = null;
    
    private SimpleDateFormat timeStampFormat = null;
    /**
     * At most one display thread runs; a new device time event stops and joins the previous one
     * before starting its own.
     */
    private Thread timeDisplayThread = null;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private String mainTimeText = "";
    private String tslTimesText = "";

    public DeviceTimeDisplayer(){
        
    }

    public void setTimeZone(String tz){
        // The pattern is rebuilt from the current DateFormat preference on each call, prefixed
        // with the weekday and followed by a 24-hour time.
        loggerTZ = TimeZoneUtilities.convertFromPosixTZ(tz);
        String dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        timeStampFormat = new SimpleDateFormat("EEEE, " + dateFormat + " HH:mm:ss");
        timeStampFormat.setTimeZone(loggerTZ);
        
    }
    
    /**
     * Getter for property mainTimeText.
     *
     * @return Value of property mainTimeText.
     */
    public String getMainTimeText() {
        return mainTimeText;
    }

    /**
     * Setter for property mainTimeText.
     *
     * @param mainTimeText New value of property mainTimeText.
     */
    private void setMainTimeText(String mainTimeText) {
        final String oldValue = this.mainTimeText;
        this.mainTimeText = mainTimeText;
        // The property is set from the display thread, so listeners are notified on that thread
        // rather than the event dispatch thread.
        pcs.firePropertyChange(PROP_MAIN_TIME_TEXT, oldValue, this.mainTimeText);
    }

    /**
     * Getter for property tslTimesText.
     *
     * @return Value of property tslTimesText.
     */
    public String getTslTimesText() {
        return tslTimesText;
    }

    /**
     * Setter for property tslTimesText.
     *
     * @param tslTimesText New value of property tslTimesText.
     */
    private void setTslTimesText(String tslTimesText) {
        final String oldValue = this.tslTimesText;
        this.tslTimesText = tslTimesText;
        // Like the main text, this fires from the display thread once per second;
        // PropertyChangeSupport skips the event when old and new strings are equal.
        pcs.firePropertyChange(PROP_TSL_TIMES_TEXT, oldValue, this.tslTimesText);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        
        final String propName = evt.getPropertyName();
        
        switch(propName){
            
            case TIME_ZONE_CHANGED:
                if (timeStampFormat == null) {
                    return;
                }
                String tz = (String) evt.getNewValue();
                this.loggerTZ = TimeZoneUtilities.convertFromPosixTZ(tz);
                timeStampFormat.setTimeZone(loggerTZ);    
                break;
            
            case DEVICE_TIME_READ:
                
                // A "BUSY" reply or a string without any "|" lines gives an empty list, and the
                // return leaves any running display thread untouched.
                final List<LoggerTimeEntry> deviceTimes = parseCurrentLoggerTimeString((String) evt.getOldValue());
                if (deviceTimes.isEmpty()) {
                    return;
                }
                final long systemTime = (long) evt.getNewValue();

                final Runnable run = () -> {
                    // Seconds elapsed between reading the device time and starting this thread;
                    // for example, a systemTime of 500 read at 502 gives sysdiff 2.
                    long sysdiff = (System.currentTimeMillis() / 1000) - systemTime;
                    boolean flag = false;
                    // Monotonic seconds are used for ticking so that changes to the PC clock do
                    // not shift the displayed time.
                    final long start = System.nanoTime() / 1000000000;

                    while (!Thread.interrupted()) {
                        final long cur = System.nanoTime() / 1000000000;
                        StringBuilder mainTextBuilder = new StringBuilder("<html>");
                        List<StringBuilder> textes = new ArrayList<>();
                        for (final LoggerTimeEntry entry : deviceTimes) {
                            // With several devices, only the master feeds the main text, so if
                            // none is marked MASTER the main text stays "<html></html>".
                            final boolean isMainTime = entry.timeMaster || deviceTimes.size() == 1;
                            StringBuilder oneLine = new StringBuilder();
                            // Flag toggles each tick, so flagged entries alternate between red and
                            // their normal style about once per second.
                            if (entry.blink() && flag) {
                                oneLine.append("<p style=\"color:red\">");
                                if (isMainTime) {
                                    mainTextBuilder.append("<p style=\"color:red\">");
                                }
                            }
                            else if (isMainTime) {
                                oneLine.append("<p style=\"color:blue\">");
                                mainTextBuilder.append("<p style=\"color:blue\">");
                            }
                            else {
                                oneLine.append("<p>");
                            }
                            // Names are shown only for multiple devices; lookup results that are
                            // empty, "NOT FOUND" or "INVALID" leave the time without a prefix.
                            if (deviceTimes.size() > 1) {
                                String deviceName = entry.getDeviceName();
                                if (!deviceName.isEmpty() && !deviceName.equals("NOT FOUND") && !deviceName.equals("INVALID")) {
                                    oneLine.append(deviceName).append(": ");
                                }
                            }
                            // Device time extrapolated from the report; with deviceTime 1000,
                            // sysdiff 2 and three ticks since start, this gives 1005.
                            final long displayTime = entry.deviceTime + (cur - start) + sysdiff;

                            if (isMainTime) {
                                mainTextBuilder.append(timeStampFormat.format(new Date(displayTime * 1000))).append("</p>");
                            }

                            oneLine.append(timeStampFormat.format(new Date(displayTime * 1000)));
                            oneLine.append("</p>");
                            textes.add(oneLine);
                        }
                        StringBuilder tslTextBuilder = new StringBuilder("<html>");
                        for (final StringBuilder builder : textes) {
                            tslTextBuilder.append(builder);
                        }
                        tslTextBuilder.append("</html>");
                        mainTextBuilder.append("</html>");
                        flag = !flag;
                        setTslTimesText(tslTextBuilder.toString());
                        setMainTimeText(mainTextBuilder.toString());
                        try {
                            // Interruption during sleep ends the thread; interruption between
                            // sleeps is caught by the loop condition.
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex) {
                            return;
                        }
                    }
                };
                
                // Join waits on the event-delivering thread until the old loop exits, so two
                // threads never publish texts at once.
                if (timeDisplayThread != null) {
                    timeDisplayThread.interrupt();
                    try {
                        timeDisplayThread.join();
                    }
                    catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }

                timeDisplayThread = new Thread(run, "DeviceTimeDisplayer.timeDisplayThread");
                timeDisplayThread.start();

                // Dialog text is built once per event from the flags computed during parsing; it
                // is not repeated on each tick.
                final Runnable runnable = () -> {
                    boolean diffToSystemToHigh = false;
                    boolean diffToTSLMasterToHigh = false;
                    final StringBuilder diffToSystemToHighDevices
                            = new StringBuilder(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.devices.text"));
                    final StringBuilder diffToTSLMasterToHighDevices
                            = new StringBuilder(NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.devices.text"));

                    for (final LoggerTimeEntry entry : deviceTimes) {
                        if (entry.diffToSystemToHigh) {
                            if (deviceTimes.size() > 1) {
                                // For a single device the system-divergence message omits the
                                // device list, while the master-divergence list is always shown.
                                diffToSystemToHighDevices.append(entry.getDeviceName()).append(", ");
                            }
                            diffToSystemToHigh = true;
                        }
                        if (entry.diffToTSLMasterToHigh) {
                            diffToTSLMasterToHighDevices.append(entry.getDeviceName()).append(", ");
                            diffToTSLMasterToHigh = true;
                        }
                    }
                    // Removes the trailing ", " left by the last appended device name.
                    diffToSystemToHighDevices.delete(diffToSystemToHighDevices.length() - 2, diffToSystemToHighDevices.length());
                    diffToTSLMasterToHighDevices.delete(diffToTSLMasterToHighDevices.length() - 2, diffToTSLMasterToHighDevices.length());

                    if (diffToSystemToHigh || diffToTSLMasterToHigh) {

                        final StringBuilder message = new StringBuilder("<html>");
                        if (diffToSystemToHigh) {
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

                        final String title = NbBundle.getMessage(DeviceTimeDisplayer.class, "DeviceTimeDisplayer.dialog.title.warning");
                        JOptionPane.showMessageDialog(null,
                                message.toString(),
                                title,
                                JOptionPane.WARNING_MESSAGE);
                        
                    }
                };
              
                // Runs the dialog on the GUI thread after the main window is shown, so an early
                // event still gets its warning.
                WindowManager.getDefault().invokeWhenUIReady(runnable);
                break;
            default:
                break;
        }

    }

    /**
     * Interrupts without joining, so the thread may publish one more update before it exits.
     */
    public void stopThread() {
        if (timeDisplayThread != null) {
            timeDisplayThread.interrupt();
        }
    }

    private List<LoggerTimeEntry> parseCurrentLoggerTimeString(String currentLoggerTimeString) {

        final List<LoggerTimeEntry> retVal = new ArrayList<>();
        if (currentLoggerTimeString.equals("BUSY")) {
            return retVal;
        }

        // Each line has the form "mbnr|seconds" with an optional " MASTER" suffix, for example
        // "12|1000 MASTER"; lines without "|" are skipped.
        final StringTokenizer tokenizer = new StringTokenizer(currentLoggerTimeString, "\n");

        long masterTime = 0;
        boolean masterFound = false;

        while (tokenizer.hasMoreTokens()) {

            final String token = tokenizer.nextToken();
            if (token.contains("|")) {

                // The minus one drops the separator before MASTER, so "12|1000 MASTER" yields the
                // time text "1000"; a non-numeric time throws NumberFormatException.
                final int endIndex = token.contains("MASTER") ? token.indexOf("MASTER") - 1 : token.length();
                final String deviceMbnr = token.substring(0, token.indexOf("|"));
                final long deviceTime = Long.valueOf(token.substring(token.indexOf("|") + 1, endIndex));

                final LoggerTimeEntry entry = new LoggerTimeEntry(deviceMbnr, deviceTime);
                // Only the first MASTER line becomes master; any later MASTER lines are treated as
                // ordinary entries.
                entry.timeMaster = (endIndex != token.length()) && !masterFound;

                if (entry.timeMaster) {
                    masterFound = true;
                    masterTime = entry.getLoggerDate().getTime();
                }
                retVal.add(entry);
            }
        }
        
        //sort: timemaster always on first place 
        Collections.sort(retVal, new Comparator<LoggerTimeEntry>() {
            @Override
            public int compare(LoggerTimeEntry o1, LoggerTimeEntry o2) {
                if (o1.timeMaster) {
                    return -1;
                }
                else if (o2.timeMaster) {
                    return 1;
                }
                else {
                    return Long.compare(o1.deviceTime, o2.deviceTime);
                }
            }
        });

        if (!retVal.isEmpty()) {
            // The PC's local wall-clock fields are copied into a GMT calendar, matching how
            // getLoggerDate treats logger times, so both sides compare as wall-clock readings.
            final Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
            final Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            utcCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DAY_OF_MONTH), pcCal.get(Calendar.HOUR_OF_DAY), pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));
            final Date pcDate = utcCal.getTime();

            if (masterTime == 0) {
                // Without a master, the first sorted entry, which is the earliest device time, is
                // the reference for the master check.
                masterTime = retVal.iterator().next().getLoggerDate().getTime();
            }

            for (final LoggerTimeEntry entry : retVal) {
                long deviceTime = entry.getLoggerDate().getTime();

                //check diff to system time (5 min)
                long toSystemDiff = pcDate.getTime() - deviceTime; // ms
                // Integer division truncates toward zero, so a difference of 300.9 seconds becomes
                // 300 and is not flagged; only more than 300 seconds either way sets the flag.
                toSystemDiff = toSystemDiff / 1000; // s
                if (toSystemDiff > 300
                        || toSystemDiff < -300) {
                    entry.diffToSystemToHigh = true;
                }

                //check diff to master time (5 min)
                if (retVal.size() > 1) {
                    long toMasterDiff = masterTime - deviceTime; // ms
                    toMasterDiff = toMasterDiff / 1000; // s
                    if (toMasterDiff > 300
                            || toMasterDiff < -300) {
                        entry.diffToTSLMasterToHigh = true;
                    }
                }
            }
        }
        return retVal;
    }
    
    /**
     * Registers PropertyChangeListener to receive events.
     *
     * @param listener The listener to register.
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes PropertyChangeListener from the list of listeners.
     *
     * @param listener The listener to remove.
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * One parsed report line: the device number text, its clock in seconds, and the divergence and
     * master flags set by parseCurrentLoggerTimeString.
     */
    private class LoggerTimeEntry {

        String mbnr = "";
        long deviceTime = 0;

        boolean diffToSystemToHigh = false;
        boolean diffToTSLMasterToHigh = false;
        boolean timeMaster = false;

        LoggerTimeEntry(String mbnr, long deviceTime) {
            this.mbnr = mbnr;
            this.deviceTime = deviceTime;
        }

        /**
         * Entries with either divergence flag are the ones drawn in alternating red by the display
         * thread.
         */
        boolean blink() {
            return diffToSystemToHigh || diffToTSLMasterToHigh;
        }

        String getDeviceName() {
            if (!mbnr.equals("")) {
                // The number text is parsed as an int before the name lookup; an empty number
                // instead gives "INVALID", which the display thread hides.
                return Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForMbnr(Integer.parseInt(mbnr));
            }
            else {
                return "INVALID";
            }
        }

        Date getLoggerDate() {
            // Reads the logger's wall-clock fields in loggerTZ and rebuilds them in GMT, giving a
            // value comparable to the PC date built the same way.
            final Calendar loggerCal = Calendar.getInstance(loggerTZ);
            loggerCal.setTimeInMillis(deviceTime * 1000);
            final Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            utcCal.set(loggerCal.get(Calendar.YEAR), loggerCal.get(Calendar.MONTH), loggerCal.get(Calendar.DAY_OF_MONTH), loggerCal.get(Calendar.HOUR_OF_DAY), loggerCal.get(Calendar.MINUTE), loggerCal.get(Calendar.SECOND));
            return utcCal.getTime();
        }
    }
}
