package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogEntry;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TaskLogModel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.NbBundle;

/**
 * TerminalTask
 * The base class to define how terminal tasks work
 */
public abstract class TerminalTask {

    /**
     * Task type enumeration
     * the order in this enum defines the default task order
     */
    public static enum Type {

        /**
         * Declaration order matters: TerminalTaskProperties seeds each task's default execution
         * index from ordinal(), so inserting or reordering constants here shifts the default task
         * order.
         */
        TTT_DOWNLOAD(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_DOWNLOAD")),
        TTT_CONVERSION(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_CONVERSION")),
        TTT_SETTIME(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_SETTIME")),
        TTT_DELETEDATA(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_DELETEDATA")),
        TTT_RESETTRIGGER(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_RESETTRIGGER")),
        TTT_CFGUPDATE(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_CFGUPDATE")),
        TTT_FWUPDATE(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_FWUPDATE")),
        TTT_LICUPDATE(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_LICUPDATE")),
        TTT_BUGREPORT(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_BUGREPORT")),
        /**
         * Only constants built with a non-empty key become hidden features; here that is the
         * signal filter and OTX tasks.
         */
        TTT_SIGNALFILTER(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_SIGNALFILTER"), "fda"),
        TTT_RESUMEDOWNLOAD(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_RESUMEDOWNLOAD")),
        TTT_RESUME_ONLINE_CONVERSION(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION")),
        TTT_OTX(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_OTX"), "otx"),
        TTT_SHUTDOWN(NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_SHUTDOWN"));

        private String name;

        private boolean hiddenFeature;
        private String hiddenKey;

        Type(String name) {
            this(name, "");
        }

        /**
         * An empty key means a normal, always-visible task; callers get the empty string back from
         * getHiddenKey rather than null.
         */
        Type(String name, String key) {
            this.name = name;
            this.hiddenFeature = !key.isEmpty();
            this.hiddenKey = key;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns whether this task is a hidden feature. The hidden feature
         * needs a key for unlock.
         */
        public boolean isHiddenFeature() {
            return hiddenFeature;
        }

        /**
         * Returns the key which unlocks this task if it is a hidden feature.
         *
         * @return key to unlock hidden feature, empty string otherwise
         */
        public String getHiddenKey() {
            return hiddenKey;
        }

        /**
         * return if a given task works with RCTouch devices.
         *
         * @return true if the task works with RCTouch
         */
        public boolean isRCTouchCompatible() {
            // Signal filter falls through to default, so it and any constant added later without
            // its own case report false for RCTouch.
            switch (this) {
                case TTT_DOWNLOAD:
                    return false;
                case TTT_CONVERSION:
                    return false;
                case TTT_SETTIME:
                    return true;
                case TTT_DELETEDATA:
                    return false;
                case TTT_RESETTRIGGER:
                    return false;
                case TTT_CFGUPDATE:
                    return true;
                case TTT_FWUPDATE:
                    return true;
                case TTT_LICUPDATE:
                    return true;
                case TTT_BUGREPORT:
                    return true;
                case TTT_RESUMEDOWNLOAD:
                    return false;
                case TTT_RESUME_ONLINE_CONVERSION:
                    return false;
                case TTT_OTX:
                    return true;
                case TTT_SIGNALFILTER:
                default:
                    return false;
            }
        }
    }

    /**
     * Task states
     */
    public static enum State {

        TTS_DEACTIVATED(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DEACTIVATED")),
        TTS_WAITING(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING")),
        TTS_IN_PROGRESS(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_IN_PROGRESS")),
        /**
         * The warning variants reuse the plain in-progress and done-ok texts, so the table shows
         * the same description for both.
         */
        TTS_IN_PROGRESS_WARNING(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_IN_PROGRESS")),
        TTS_PREVENTED(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_PREVENTED")),
        TTS_DONE_OK(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_OK")),
        TTS_DONE_NOK(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_NOK")),
        TTS_DONE_OK_WARNING(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_OK")),
        TTS_ABORTED(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_ABORTED")),
        TTS_WAITING_TIME_SCHEDULE(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING_TIME_SCHEDULE")),
        /**
         * Already-executed shares the time-schedule text, so both states look alike in the table.
         */
        TTS_ALREADY_EXECUTED(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING_TIME_SCHEDULE")),
        TTS_NOT_EXECUTED(NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_NOT_EXECUTED"));

        private final String desc;
        /**
         * The sets are filled once in the static block and only read afterwards; every read goes
         * through this lock.
         */
        private static final Object mutex = new Object();
        private static final Set<State> taskFinishedStates = new HashSet<State>();
        private static final Set<State> taskRunningStates = new HashSet<State>();

        static {
            taskFinishedStates.add(TTS_DEACTIVATED);
            taskFinishedStates.add(TTS_DONE_OK);
            taskFinishedStates.add(TTS_DONE_NOK);
            taskFinishedStates.add(TTS_DONE_OK_WARNING);
            taskFinishedStates.add(TTS_PREVENTED);
            taskFinishedStates.add(TTS_ABORTED);
            // Waiting for the time schedule and already executed count as finished, so abort()
            // leaves such tasks untouched and setState publishes the log.
            taskFinishedStates.add(TTS_WAITING_TIME_SCHEDULE);
            taskFinishedStates.add(TTS_ALREADY_EXECUTED);

            taskRunningStates.add(TTS_IN_PROGRESS);
            taskRunningStates.add(TTS_IN_PROGRESS_WARNING);
        }

        State(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * return if this state means, the task is finished
         */
        public boolean isTaskFinishedState() {
            synchronized (mutex) {
                return taskFinishedStates.contains(this);
            }
        }

        /**
         * returns true if this is any of the running states. important for
         * distinguishing between states in which the task can be aborted and
         * where not.
         */
        public boolean isRunningState() {
            synchronized (mutex) {
                return taskRunningStates.contains(this);
            }
        }

        /**
         * Any unknown or null name maps to TTS_DEACTIVATED instead of throwing, so stored states
         * that no longer exist read back as deactivated.
         */
        public static State fromString(final String state) {
            for (State s : State.values()) {
                if (s.name().equals(state)) {
                    return s;
                }
            }
            return TTS_DEACTIVATED;
        }

    }

    /**
     * Property change events which might occur
     */
    public static final String PROP_PROGRESS_UPDATE = "TerminalTaskProgressUpdate";
    public static final String PROP_NEW_STATE = "TerminalTaskNewState";
    public static final String PROP_PROCESS_LOG_UPDATE = "TerminalTaskProcessLogUpdate";

    /**
     * TerminalTask::Type type
     */
    protected Type type;

    /**
     * TerminalTask::State state
     */
    protected State state;

    /**
     * Handles structure for this task for propertyChangeEvents completely
     */
    protected PropertyChangeSupport pcs;
    
    private final SimpleDateFormat timeStampFormat;

    protected boolean aborted;
    private final Object abortMutex = new Object();

    /**
     * TerminalTask::TaskLogModel processLog, logged lines for TerminalTable
     */
    private final TaskLogModel processLog;

    /**
     * used to prevent out of order log lines
     */
    private final Object logMutex;

    /**
     * new LoggerUnit for logging this worker unit specific data in the NB Log
     * Files free text log data in TerminalTask, on the other hand, is just for
     * displaying in the TerminalTable
     */
    protected LoggerUnit loggerUnit;

    /**
     * Constructors and methods for TerminalTask
     */
    public TerminalTask(Type type, LoggerUnit logger) {
        pcs = new PropertyChangeSupport(this);
        this.type = type;
        // Every task starts waiting, not deactivated, so abort() before execution moves it to
        // TTS_NOT_EXECUTED.
        state = State.TTS_WAITING;
        initLoggerUnit(logger);
        processLog = new TaskLogModel();
        logMutex = new Object();
        timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Timestamps use the local default time zone as set at construction time.
        timeStampFormat.setTimeZone(TimeZone.getDefault());
        setAbort(false);
    }

    /**
     * creates a new copy of a base logger unit
     */
    private void initLoggerUnit(LoggerUnit logger) {
        // The task gets its own copy of the logger unit so per-task logging does not alter the
        // shared base unit; the flag comes from an abstract method and is read while the subclass
        // is still being constructed.
        loggerUnit = LoggerUnit.getCopy(logger, includeExcludedLogger());
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public State getState() {
        return state;
    }

    /**
     * The event fires only on a real change, and on the calling thread, unlike firePropertyChange
     * which defers to the EDT.
     */
    public void setState(State state) {
        boolean fire = state != this.state;
        this.state = state;
        if (fire) {
            // The old value carries the task type, not the old state; TerminalTaskListener relies
            // on this to store the state under the right type.
            pcs.firePropertyChange(TerminalTask.PROP_NEW_STATE, type, this.state);
            if (this.state.isTaskFinishedState()) {
                // The whole log model is published once each time the task enters a finished
                // state, so listeners append it to the stored log then.
                pcs.firePropertyChange(TerminalTask.PROP_PROCESS_LOG_UPDATE, null, processLog);
            }
        }
    }

    /**
     * append to process log, called by child classes
     *
     * @param logMsg
     */
    protected void addProcessLog(String logMsg) {
        addProcessLog(LogLevel.LL_INFO, logMsg);
    }

    /**
     * append to process log, called by child classes
     *
     * @param level
     * @param logMsg
     */
    protected void addProcessLog(LogLevel level, String logMsg) {
        // A null message is silently dropped.
        if (null == logMsg) {
            return;
        }

        // The lock keeps the lines of one message together and in order when several threads log
        // at once; SimpleDateFormat is also not thread-safe and is used only under this lock.
        synchronized (logMutex) {
            final long time = System.currentTimeMillis();
            final String timeString = timeStampFormat.format(time);
            // Every line of a multi-line message gets the same timestamp and level; CRLF endings
            // are reduced to the bare text, e.g. "a\r\nb" gives entries "a" and "b".
            String[] lines = logMsg.split("\n");
            for (String line : lines) {
                if (line.endsWith("\r")) {
                    line = line.substring(0, line.length() - 1);
                }

                processLog.appendLog(new LogEntry(timeString, level, line));
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {

        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * fire a property change event later on the event dispatch thread
     *
     * @param property
     */
    protected void firePropertyChange(final String property) {
        firePropertyChange(property, null, null);
    }

    /**
     * fire a property change event later on the event dispatch thread
     *
     * @param property
     * @param oldValue
     * @param newValue
     */
    protected void firePropertyChange(final String property, final Object oldValue, final Object newValue) {
        // Listeners run later on the event dispatch thread, so events fired this way arrive after
        // the current call returns and possibly after state set directly via setState.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                pcs.firePropertyChange(property, oldValue, newValue);
            }
        });
    }

    /**
     * get logger unit of this task
     *
     * @return current logger unit of this task
     */
    public LoggerUnit getLoggerUnit() {
        return loggerUnit;
    }

    /**
     * get log model of this task
     */
    public TaskLogModel getLogModel() {
        return processLog;
    }

    /**
     * replace the html specific tags in an error msg to a readable format
     *
     * @param err bpng error, direct output from bpng-lib
     * @return error, but now without html tags
     */
    protected BpngClientLibInterface.BPNGError replaceHtmlTags(BpngClientLibInterface.BPNGError err) {
        // The error object is changed in place and also returned for chaining.
        err.msg = replaceHtmlTags(err.msg);
        return err;
    }

    /**
     * replace the html specific tags in an error msg to a readable format
     *
     * @param message
     */
    protected String replaceHtmlTags(String message) {

        // early abort, no html parts
        if (message.indexOf('<') == -1) {
            // Strings without '<' are returned unchanged without any regex work.
            return message;
        }

        message = message.replaceAll("<html>", "");
        message = message.replaceAll("</html>", "");
        // Lists turn into newline-separated, tab-indented items, e.g. "<ul><li>a</li></ul>"
        // becomes "\n\ta\n\n"; only these exact lowercase tags are handled.
        message = message.replaceAll("<ul>", "\n");

        message = message.replaceAll("<br>", "\n");
        message = message.replaceAll("<li>", "\t");
        message = message.replaceAll("</ul>", "\n");
        message = message.replaceAll("</li>", "\n");

        return message;
    }

    /**
     * aborts this task if it can be aborted. A running task gets the aborted
     * state, a task which has not finished yet gets the not executed state.
     * In both cases the abort flag is set, which is later used to decide
     * whether a task is being executed or not.
     */
    public void abort() {
        // Tasks that cannot be aborted and tasks already finished keep their state and abort flag.
        if (canAbort()) {
            if (getState().isRunningState()) {
                addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(TerminalTask.class, "TerminalTask.LogMessage.taskAborted", type.getName()));
                // The warning is logged before the state change so it is part of the log published
                // when TTS_ABORTED, a finished state, is set.
                setState(State.TTS_ABORTED);
                setAbort(true);
            } else if (!getState().isTaskFinishedState()) {
                setState(State.TTS_NOT_EXECUTED);
                setAbort(true);
            }
        }
    }

    /**
     * This logs the same already-executed message as setAlreadyExecutedState.
     */
    public void setWaitingForTimeScheduleState() {
        addProcessLog(LogLevel.LL_INFO, NbBundle.getMessage(TerminalTask.class, "TerminalTask.LogMessage.alreadyExecuted", type.getName()));
        setState(State.TTS_WAITING_TIME_SCHEDULE);
    }

    public void setAlreadyExecutedState() {
        addProcessLog(LogLevel.LL_INFO, NbBundle.getMessage(TerminalTask.class, "TerminalTask.LogMessage.alreadyExecuted", type.getName()));
        setState(State.TTS_ALREADY_EXECUTED);
    }

    /**
     * The flag is guarded by its own lock because worker threads poll it while abort() runs on
     * another thread.
     */
    public void setAbort(boolean flag) {
        synchronized (abortMutex) {
            aborted = flag;
        }
    }

    public boolean isAborted() {
        synchronized (abortMutex) {
            return aborted;
        }
    }

    /**
     * Base worker of a task that works on the logger: it holds the task's client and offers the
     * checks and the result handling the workers share.
     */
    protected abstract class TaskSwingWorker extends SwingWorker<State, Void> {

        /**
         * the client of this worker; null until doInBackground creates it
         */
        protected BpngClient client;

        /**
         * Checks that the task's logger is available; if not, the reason and the given failure
         * message are logged.
         *
         * @param failMessage message logged when the device is not available
         * @return true if the device is available
         */
        protected boolean checkDeviceAvailability(String failMessage) {
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(TerminalTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(failMessage);
                return false;
            }
            return true;
        }

        /**
         * The state doInBackground returned; a worker that failed with an exception gives
         * TTS_DONE_NOK.
         */
        protected State getResult() {
            try {
                return get();
            } catch (InterruptedException | ExecutionException ex) {
                addProcessLog(LogLevel.LL_ERROR, ex.toString());
                return State.TTS_DONE_NOK;
            }
        }
    }

    /**
     * returns the worker which executes this task
     */
    public abstract SwingWorker getSwingWorker();

    /**
     * returns true if this task is an offline task
     */
    public abstract boolean isOfflineTask();

    /**
     * return true if this method can be aborted by calling the abort function
     */
    public abstract boolean canAbort();

    /**
     * determine if internal or excluded loggers should be added to this task
     */
    public abstract boolean includeExcludedLogger();

    /**
     * returns true if this task should run before any other connection
     */
    public abstract boolean startExecutionImmediately();

}
