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
 * Class containing all data of one row in TerminalTopComponent table model.
 */
public class TerminalTableRow {
    /** Work unit object of this row. */
    private final WorkUnit workUnit;
    /** List of all tasks, belonging to this row (logger unit). */
    private final List<TerminalTask> tasks;
    /** Request processor used to start tasks. */
    private RequestProcessor processor;
    /** Client occupying the logger unit while online tasks of this row are processed. */
    private BpngClient occupyClient;
    /** TDB entry of the logger unit of this row. Contains all execution results of all tasks in this row. */
    private final TdbEntry tdbEntry;
    /** True, if this row is waiting for allocation to be freed by another user. */
    private boolean waitingForDeallocation;
    /** Date formater. */
    private final SimpleDateFormat dateFormat;
    /** TDB entry of the last execution of this row. */
    private TdbEntry lastExecutionEntry;
    /** Logger object. */
    private final Logger log;
    /** Allocation identifier used in TDB execution entry data. */
    public static final String ALLOC_KEYWORD = "~Alloc~";
    /** Deallocation identifier used in TDB execution entry data. */
    public static final String DEALLOC_KEYWORD = "~Dealloc~";

    /**
     * Constructor of row object.
     *
     * @param wunit Work unit object of this row.
     * @param taskList List of all requested file transformation tasks in this row.
     * @param tdbe Handle to represent the corresponding tdb entry in tdb.
     */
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
        // The detected timestamp is divided by 1000 before it is passed to Date, which expects
        // milliseconds, so the stored value is taken to be in microseconds. For example,
        // 1,000,000,000 becomes 1,000,000 ms.
        str.append(dateFormat.format(new Date(tdbEntry.getDetectedTS() / 1000L))).append(" ");
        str.append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.DeviceDetected"));
        tdbEntry.appendLog(str.toString());
    }

    /**
     * Get work unit object of row.
     *
     * @return WorkUnit object belonging to this row.
     */
    public WorkUnit getWorkUnit() {
        return workUnit;
    }

    /**
     * Get requested task at index i.
     *
     * @param i Index of requested task.
     * @return Requested task.
     */
    TerminalTask getTask(int i) {
        if (i >= tasks.size()) {
            return null;
        }
        return tasks.get(i);
    }

    /**
     * Get corresponding row in tdb.
     *
     * @return Row in TDB of this row.
     */
    public TdbEntry getTdbEntry() {
        return tdbEntry;
    }

    /** Start processing of the tasks in this row. */
    public void startProcessing() {
        //Using a separate RequestProcessor for each row of tasks.
        processor = new RequestProcessor(TerminalTableRow.class);
        final RequestProcessor rowProcessor = processor;

        /**************************************************************************
         * Outer swing worker                                                     *
         * Merely manages the start of tasks and eventually waits for logger      *
         * unit to be deallocated                                                 *
         **************************************************************************/
        SwingWorker<Void, Void> taskStarter = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                // This runs off the Swing event thread; isWaitingForDeallocation may read the flag
                // from another thread while this thread writes it.
                waitingForDeallocation = false;
                StringBuilder str = new StringBuilder();
                str.append(dateFormat.format(new Date())).append(" ").append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.startProcessing"));
                tdbEntry.appendLog(str.toString());

                //check if there's at least one online task
                boolean atLeastOneOnlineTask = false;
                for (TerminalTask t : tasks) {
                    if (!t.isOfflineTask()) {
                        atLeastOneOnlineTask = true;
                        break;
                    }
                }

                Object workBase = workUnit.getWorkBase();
                // The logger unit is occupied only when at least one task is online, because
                // offline tasks work on files and need no device connection.
                if (workBase instanceof LoggerUnit && atLeastOneOnlineTask) {
                    LoggerUnit lu = (LoggerUnit)workBase;

                    // Polls once a second until another user releases the unit or processing is
                    // stopped. The waiting message is logged only once per wait, and the finished
                    // message only if a wait actually happened.
                    while (lu.isOccupied() && !rowProcessor.isShutdown()) {
                        if (!waitingForDeallocation) {
                            waitingForDeallocation = true;
                            str = new StringBuilder();
                            str.append(dateFormat.format(new Date())).append(" ").append(NbBundle.getMessage(TerminalTableRow.class, "TerminalTableRow.LogMessage.waitingForDeallocation", lu.getConnectedUser()));
                            tdbEntry.appendLog(str.toString());
                        }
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
                    // An occupying client that already exists is reused, so calling
                    // startProcessing again does not open a second connection.
                    if (occupyClient == null) {
                        occupyClient = new BpngClient(LoggerUnit.getCopy(lu, true) , true, "Terminal:occupyDevice", workUnit.getIpAddress());
                    }

                    // If the connection fails, only a SEVERE message is logged; the allocation
                    // entry below is still written and the tasks still start.
                    if (occupyClient.connectLogger()) {
                        workUnit.setTerminalConnected(true);
                    }else{
                        log.log(Level.SEVERE, "Failed to connect occupied client");
                    }
                    if (rowProcessor.isShutdown()) {
                        disconnectOccupyClient();
                        return null;
                    }

                    StringBuilder log = new StringBuilder();
                    // The ALLOC_KEYWORD entry marks in the execution log where the device was
                    // allocated, and it is paired with the DEALLOC_KEYWORD entry written by the
                    // inner worker.
                    log.append(dateFormat.format(new Date())).append(" ").append(ALLOC_KEYWORD).append(" ").append(dateFormat.format(new Date()));
                    tdbEntry.appendLog(log.toString());
                }

                /**************************************************************************
                 * Inner swing worker                                                     *
                 * Posted to the request processor after all other tasks of this row;     *
                 * disconnects the occupying client and logs the deallocation             *
                 **************************************************************************/
                SwingWorker deallocWorker = new SwingWorker() {
                    @Override
                    protected Object doInBackground() throws Exception {
                        disconnectOccupyClient();

                        StringBuilder log = new StringBuilder();
                        log.append(dateFormat.format(new Date())).append(" ").append(DEALLOC_KEYWORD).append(" ").append(dateFormat.format(new Date()));
                        tdbEntry.appendLog(log.toString());
                        return null;
                    }
                };

                //Start all tasks. Tasks to be started immediately are executed directly,
                //all other waiting tasks are posted to the request processor
                boolean needToDealloc = atLeastOneOnlineTask;
                // Tasks that start immediately run right away on the shared SwingWorker pool. Only
                // waiting tasks are posted, in list order, to this row's own processor.
                for (TerminalTask task : tasks) {
                    if (task.startExecutionImmediately()) {
                        task.getSwingWorker().execute();
                    } else {
                        if (task.getState().equals(TerminalTask.State.TTS_WAITING)) {
                            processor.post(task.getSwingWorker());
                        }
                    }
                }

                //When everything else is posted:
                //dealloc if it was necessary
                if (needToDealloc) {
                    // Posted last, so that on this row's processor the dealloc worker is queued
                    // behind every waiting task posted above.
                    processor.post(deallocWorker);
                }
                return null;
            }
        };

        taskStarter.execute();
    }

    /**
     * Abort all running (and waiting) tasks for a given row.
     *
     */
    public void stopProcessing() {
        // Releases the device first, then stops queued work with shutdownNow, and finally aborts
        // each task that has not finished.
        disconnectOccupyClient();
        if (processor != null) {
            processor.shutdownNow();
        }
        for (TerminalTask task : tasks) {
            if (!task.getState().isTaskFinishedState()) {
                task.abort();
            }
        }
    }

    /**
     * Is this row currently waiting for allocation to be released by another user?
     *
     * @return True, if this row is waiting for deallocation.
     */
    boolean isWaitingForDeallocation() {
        return waitingForDeallocation;
    }

    /**
     * Are all tasks of the row finished and the occupying client released?
     *
     * @return True, if all tasks are finished and no client is occupied.
     */
    boolean allTasksFinished() {
        for (TerminalTask task : tasks) {
            if (!task.getState().isTaskFinishedState()) {
                return false;
            }
        }
        // A row counts as finished only once the occupying client has also been released, not just
        // when every task reaches a finished state.
        return (occupyClient == null);
    }

    /**
     * Is no task of this row currently running?
     *
     * @return True, if no task is running.
     */
    boolean noTaskRunning() {
        for (TerminalTask task : tasks) {
            if (task.getState().isRunningState()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Are only offline tasks in this row running?
     *
     * @return True, if only offline tasks are running.
     */
    boolean onlyOfflineTasksRunning() {
        // A fully finished row returns false, so true means some work is still pending and all of
        // it is offline.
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
     * Removes all tasks that are online from this row. All offline tasks remain.
     *
     * @return A List of all columns that are now free.
     */
    ArrayList<Integer> removeOnlineTasks() {
        ArrayList<Integer> onlineColumns = new ArrayList<>();
        // colIndex follows each task's original table column, starting at 1 because column 0 is
        // the work unit. It goes up on every pass, even when a removal shifts the list, so the
        // returned numbers refer to the old layout. For example, with tasks [online, offline,
        // online], the result is [1, 3].
        int colIndex = 1;
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isOfflineTask()) {
                onlineColumns.add(colIndex);
                tasks.remove(i);
                // Moves i back after a removal, so the element that shifted into slot i is checked
                // next.
                i--;
            } else {
                TerminalTask task = tasks.get(i);

                File offlineFile = null;
                long createdTS = 0;
                if (task instanceof ConversionTask) {
                    Holder<Long> holder = new Holder<>();
                    holder.value = new Long(0);
                    offlineFile = ((ConversionTask)task).getOfflineFile(holder);
                    createdTS = holder.value;
                } else if (task instanceof SignalFilterTask) {
                    Holder<Long> holder = new Holder<>();
                    offlineFile = ((SignalFilterTask)task).getOfflineFile(holder);
                    createdTS = holder.value;
                }

                // Called for every offline task left in the row, so the work base ends up as the
                // file of the last offline task in the list.
                workUnit.setWorkBase(offlineFile, createdTS);
            }
            colIndex++;
        }
        return onlineColumns;
    }

    /**
     * Disconnects currently occupied client, if there is one.
     */
    private void disconnectOccupyClient() {
        if (occupyClient != null) {
            // Assumes the work base is a LoggerUnit; an occupying client is only created when it
            // is one.
            final LoggerUnit loggerUnit = (LoggerUnit)workUnit.getWorkBase();
            final String me = loggerUnit.getConnectedUser();
            PropertyChangeListener tmpListener = new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("LoggerUnitDeviceStateChange")) {
                        // The terminal is marked disconnected only once the device reports a
                        // connected user other than the one seen at disconnect time; after that,
                        // the listener removes itself.
                        if (loggerUnit.getConnectedUser().equals(me) == false) {
                            loggerUnit.removePropertyChangeListener(this);
                            workUnit.setTerminalConnected(false);
                        }
                    }
                }
            };

            // If the unit is still occupied, the connected flag is cleared later, when the state
            // change arrives; otherwise it is cleared at once.
            if (loggerUnit.isOccupied()) {
                loggerUnit.addPropertyChangeListener(tmpListener);
            } else {
                workUnit.setTerminalConnected(false);
            }

            occupyClient.disconnectLogger();
            occupyClient.release();
            // Clearing the client here lets allTasksFinished report true and lets a later
            // startProcessing create a new client.
            occupyClient = null;
        }
    }

    /**
     * Returns the number of columns/tasks in this row.
     *
     * @return number of columns/tasks in this row.
     */
    int getNumColumns() {
        return tasks.size() + 1;
    }

    /**
     * Get list of all requested transformation tasks.
     *
     * @return List of all requested transformation tasks in this row.
     */
    List<TerminalTask> getTasks() {
        return tasks;
    }

    /**
     * Last execution entry of this row.
     *
     * @param lastEntry Last execution entry or null to reset.
     */
    void setLastExecutionEntry(TdbEntry lastEntry) {
        lastExecutionEntry = lastEntry;
    }

    /**
     * Last execution entry of this row. (TDB)
     *
     * @return Last execution entry, or null if none is set.
     */
    public TdbEntry getLastExecutionEntry() {
        return lastExecutionEntry;
    }
}
