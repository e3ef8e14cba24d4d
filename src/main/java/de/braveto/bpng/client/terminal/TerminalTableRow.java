package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.tasks.ConversionTask;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

/**
 * One row of the terminal table: a work unit plus its ordered tasks, one task per column after the
 * name column. It owns the client that keeps the device occupied while online tasks run.
 */
public class TerminalTableRow {

    private final TdbEntry tdbEntry;
    private final List<TerminalTask> tasks;

    // Needed, to occupy  devices during the execution process
    private RequestProcessor processor;
    private BpngClient occupyClient;

    // Contains all necessary data (connectivity, mode etc.)
    private final WorkUnit workUnit;

    private boolean waitingForDeallocation;
    private final SimpleDateFormat dateFormat;
    private TdbEntry lastExecutionEntry;
    private final Logger log;

    public static final String ALLOC_KEYWORD = "~Alloc~";
    public static final String DEALLOC_KEYWORD = "~Dealloc~";

    public TerminalTableRow(WorkUnit wunit, List<TerminalTask> taskList, TdbEntry tdbe) {
        workUnit = wunit;
        tasks = taskList;
        tdbEntry = tdbe;
        processor = null;
        occupyClient = null;
        waitingForDeallocation = false;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastExecutionEntry = null;
        log = Logger.getLogger(TerminalTableRow.class.getSimpleName());

        StringBuilder str = new StringBuilder();
        // The detected timestamp is divided by 1000 before use as milliseconds, so it is kept in
        // microseconds; for example 1500000000000000 becomes 1500000000000 ms.
        str.append(dateFormat.format(new Date(tdbEntry.getDetectedTS() / 1000))).append(" ");
        str.append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.DeviceDetected"));
        tdbEntry.appendLog(str.toString());
    }

    public WorkUnit getWorkUnit() {
        return workUnit;
    }

    TerminalTask getTask(int i) {
        if (i >= tasks.size()) {
            return null;
        }
        return tasks.get(i);
    }

    public TdbEntry getTdbEntry() {
        return tdbEntry;
    }

    /**
     * Starts the processing for tasks of this row.
     */
    public void startProcessing() {
        // A fresh processor is created on every start, so tasks posted here run apart from those
        // of any earlier run; stopProcessing shuts it down.
        processor = new RequestProcessor(TerminalTableRow.class);
        final RequestProcessor rowProcessor = processor;
        SwingWorker<Void, Void> taskStarter = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Reset so a restart does not report a wait that ended in an earlier run.
                waitingForDeallocation = false;
                StringBuilder str = new StringBuilder();
                str.append(dateFormat.format(new Date())).append(" ").append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.startProcessing"));
                tdbEntry.appendLog(str.toString());

                // Check if ordinary devices are requested, offline terminal tasks do not need bpng server. So
                // therefore skip bpng server related stuff in this case
                boolean atLeastOneOnlineTask = false;
                for (TerminalTask t : tasks) {
                    if (!t.isOfflineTask()) {
                        atLeastOneOnlineTask = true;
                        break;
                    }
                }

                // Check if the given unit is a device or an offline file. If not, any work that involves a bpng server must
                // be skipped
                Object workBase = workUnit.getWorkBase();
                // The device is only occupied when the base is still a logger unit and at least
                // one task needs the server; offline-only rows skip allocation and the dealloc
                // worker.
                if (workBase instanceof LoggerUnit && atLeastOneOnlineTask) {
                    LoggerUnit lu = (LoggerUnit) workBase;

                    // #################################
                    // Try to allocate the LoggerDevice
                    // #################################
                    while (lu.isOccupied() && !rowProcessor.isShutdown()) {
                        // The wait message is logged once per wait, not on every one-second poll.
                        if (!waitingForDeallocation) {
                            waitingForDeallocation = true;
                            str = new StringBuilder();
                            str.append(dateFormat.format(new Date())).append(" ").append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.waitingForDeallocation", lu.getConnectedUser()));
                            tdbEntry.appendLog(str.toString());
                        }
                        // Polls once per second with no timeout; the worker blocks until the other
                        // user releases the device, unless processing is stopped.
                        Thread.sleep(1000);
                    }
                    if (rowProcessor.isShutdown()) {
                        return null;
                    }

                    if (waitingForDeallocation) {
                        waitingForDeallocation = false;
                        str = new StringBuilder();
                        str.append(dateFormat.format(new Date())).append(" ").append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.waitingForDeallocationFinished"));
                        tdbEntry.appendLog(str.toString());
                    }

                    // The client is reused when one is still held, so a repeated start does not
                    // open a second occupation.
                    if (occupyClient == null) {
                        occupyClient = new BpngClient(LoggerUnit.getCopy(lu, true), true, "Terminal:occupyDevice");
                        occupyClient.setLogClassifier("Terminal:occupyDevice", workUnit.getIpAddress());
                    }

                    // Connect the logger
                    if (occupyClient.connectLogger()) {
                        workUnit.setTerminalConnected(true);
                    } else {
                        // A failed connect is only logged; the alloc keyword below is still
                        // written and the tasks still start.
                        log.log(Level.SEVERE, "Failed to connect occupied client");
                    }
                    if (rowProcessor.isShutdown()) {
                        disconnectOccupyClient();
                        return null;
                    }

                    // write the alloc keyword when a task uses a device
                    StringBuilder log = new StringBuilder();
                    // The keyword line carries the timestamp twice, as prefix and after the
                    // keyword, so readers of the log can find allocation points by the keyword
                    // alone.
                    log.append(dateFormat.format(new Date())).append(" ").append(ALLOC_KEYWORD).append(" ").append(dateFormat.format(new Date()));
                    tdbEntry.appendLog(log.toString());
                } // end if logger unit

                // Raw SwingWorker, posted to the processor after every waiting task so it releases
                // the device only once they have run.
                SwingWorker deallocWorker = new SwingWorker() {
                    // Disconnect and deallocate the device
                    @Override
                    protected Object doInBackground() throws Exception {
                        disconnectOccupyClient();

                        // write the dealloc keyword when a task uses a device
                        StringBuilder log = new StringBuilder();
                        log.append(dateFormat.format(new Date())).append(" ").append(DEALLOC_KEYWORD).append(" ").append(dateFormat.format(new Date()));
                        tdbEntry.appendLog(log.toString());
                        return null;
                    }
                };

                // The swing worker for the deallocation must be added after all other workers were added, but only when
                // at least one bpng request was required
                boolean needToDealloc = atLeastOneOnlineTask;
                for (TerminalTask task : tasks) {
                    // Start the task at next, if possible
                    if (task.startExecutionImmediately()) {
                        // Tasks flagged for immediate start bypass the processor and run in
                        // parallel; the dealloc worker does not wait for them.
                        task.getSwingWorker().execute();
                    } else if (task.getState().equals(TerminalTask.State.TTS_WAITING)) {
                        // Only waiting tasks are queued; tasks in any other state are left
                        // untouched.
                        processor.post(task.getSwingWorker());
                    }
                }

                if (needToDealloc) {
                    processor.post(deallocWorker);
                }
                return null;
            }
        };

        taskStarter.execute();

    }

    /**
     * Releases the device first, then stops queued work, then aborts every task not yet in a
     * finished state.
     */
    public void stopProcessing() {
        // close client
        disconnectOccupyClient();

        // release request processor
        if (processor != null) {
            processor.shutdownNow();
        }

        // abort all tasks
        for (TerminalTask task : tasks) {
            if (!task.getState().isTaskFinishedState()) {
                task.abort();
            }
        }
    }

    boolean isWaitingForDeallocation() {
        return waitingForDeallocation;
    }

    boolean allTasksFinished() {
        for (TerminalTask task : tasks) {
            if (!task.getState().isTaskFinishedState()) {
                return false;
            }
        }
        // A row counts as finished only after the occupy client has also been released, so a
        // pending dealloc keeps it open.
        return occupyClient == null;
    }

    public boolean noTaskRunning() {
        for (TerminalTask task : tasks) {
            if (task.getState().isRunningState()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when work remains but none of it needs the server; false when everything is finished.
     */
    boolean onlyOfflineTasksRunning() {
        if (allTasksFinished()) {
            return false;
        }

        for (TerminalTask task : tasks) {
            if (!task.getState().isTaskFinishedState() && !task.isOfflineTask()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Remove all tasks that required communication to a bpng server. The work
     * base of the remaining offline tasks is replaced by their offline file.
     *
     * @return List with the column indices of the removed online tasks
     */
    ArrayList<Integer> removeOnlineTasks() {
        ArrayList<Integer> onlineColumns = new ArrayList<>();

        // Replace the LoggerUnit with the offline file
        int colIndex = 1;

        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isOfflineTask()) {
                onlineColumns.add(colIndex);
                // Removing shifts later tasks down, so i is stepped back while colIndex still
                // advances to keep the original column numbers.
                tasks.remove(i);
                i--;
            } else { // end if task not offline
                TerminalTask task = tasks.get(i);
                File offlineFile = null;
                long createdTS = 0;
                if (task instanceof ConversionTask) {
                    Holder<Long> holder = new Holder<>();
                    // The conversion branch seeds the holder with 0; the signal filter branch
                    // leaves it unset, so unboxing its value relies on the task filling it.
                    holder.value = new Long(0);
                    offlineFile = ((ConversionTask) task).getOfflineFile(holder);
                    createdTS = holder.value;
                } else if (task instanceof SignalFilterTask) {
                    Holder<Long> holder = new Holder<>();
                    offlineFile = ((SignalFilterTask) task).getOfflineFile(holder);
                    createdTS = holder.value;
                }
                // A null file leaves the current work base unchanged, since setWorkBase ignores
                // null.
                workUnit.setWorkBase(offlineFile, createdTS);
            }
            colIndex++;
        }
        return onlineColumns;
    }

    /**
     * No-op when no client is held. Assumes the work base is still a logger unit, as the cast
     * below requires.
     */
    private void disconnectOccupyClient() {
        if (occupyClient != null) {
            // Check if the occupy client was the last user, but still logger occupied after disconnect
            LoggerUnit loggerUnit = (LoggerUnit) workUnit.getWorkBase();
            // The user connected now is taken as this terminal; the listener compares against it
            // later.
            final String me = loggerUnit.getConnectedUser();

            PropertyChangeListener tmpListener = new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("LoggerUnitDeviceStateChange")) {
                        // Once another user is connected, this terminal is no longer connected
                        if (!loggerUnit.getConnectedUser().equals(me)) {
                            // The listener removes itself on the first change to a different user,
                            // so it fires at most once for that purpose.
                            loggerUnit.removePropertyChangeListener(this);
                            workUnit.setTerminalConnected(false);
                        }
                    }
                }
            };

            // If logger unit is occupied, wait for the next device state change before resetting the 'connected'
            // state of the work unit
            if (loggerUnit.isOccupied()) {
                loggerUnit.addPropertyChangeListener(tmpListener);
            } else {
                // Just remove the terminalState
                workUnit.setTerminalConnected(false);
            }

            // Disconnect client and release
            occupyClient.disconnectLogger();
            occupyClient.release();
            // Cleared so allTasksFinished can report the row as done and a later start builds a
            // new client.
            occupyClient = null;
        }
    }

    /**
     * Returns tasks.size() + 1, since the first column (first column with index 0) stores the work unit name
     *
     * @return Total number of columns
     */
    int getNumColumns() {
        return tasks.size() + 1;
    }

    List<TerminalTask> getTasks() {
        return tasks;
    }

    void setLastExecutionEntry(TdbEntry lastEntry) {
        lastExecutionEntry = lastEntry;
    }

    public TdbEntry getLastExecutionEntry() {
        return lastExecutionEntry;
    }
}
