/*
 * Connects logger detection, the task table, the scheduler and the terminal database so that each
 * detected logger gets a table row with a chain of processing tasks. Detection events arrive
 * through the detector listener and go to onDeviceDetected and onDeviceDisappeared, which build or
 * drop rows; row building looks up the device's group, records a database entry, creates tasks
 * from the group's active task properties, wires them so later tasks listen to earlier ones, and
 * inserts resume tasks for unfinished earlier work. Property change events from the mode switcher,
 * log buttons, log dialogs and the schedule drive mode changes, dialogs and re-runs. The database
 * must be opened by switching into terminal mode before rows are built, and scanning must be
 * started before the schedule thread exists.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.EDTRunnableUtil;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.SystemClientListenerAccess;
import de.braveto.bpng.client.terminal.db.DownloadHistoryDBInterface;
import de.braveto.bpng.client.terminal.db.DownloadHistoryFactory;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.db.TerminalDb;
import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.tasks.BugreportTaskProperties;
import de.braveto.bpng.client.terminal.tasks.ConversionTask;
import de.braveto.bpng.client.terminal.tasks.ConversionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.DeletionTask;
import de.braveto.bpng.client.terminal.tasks.DeletionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.DownloadTask;
import de.braveto.bpng.client.terminal.tasks.DownloadTaskProperties;
import de.braveto.bpng.client.terminal.tasks.OTXTask;
import de.braveto.bpng.client.terminal.tasks.ResumeConversionTask;
import de.braveto.bpng.client.terminal.tasks.ResumeDownloadTask;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskListener;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.TaskLogDialog;
import de.braveto.bpng.client.terminal.ui.TerminalTableColumnModel;

import java.awt.HeadlessException;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Terminal Administrator object that glues the model with the view.
 */
public class TerminalAdmin implements PropertyChangeListener {

    /**
     * Single shared instance, created on the first getInstance call and handed out on every later
     * call.
     */
    private static TerminalAdmin admin = null;

    public static TerminalAdmin getInstance() {
        if (admin == null) {
            admin = new TerminalAdmin();
        }
        return admin;
    }
    /**
     * Receives network detection events while scanning; it is registered with the network admin
     * only between start and stop of scanning.
     */
    private final LoggerDetectorListener detectorListener;
    private final NetworkAdminAccessInterface networkAdmin;
    private final TerminalTableModel terminalTableModel;
    private final TerminalTableColumnModel terminalTableColumnModel;
    // Logger
    private final ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters("TerminalAdmin", "");

    /**
     * The hash code suffix gives each instance its own logger name.
     */
    private final Logger log = Logger.getLogger(TerminalAdmin.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
    /**
     * Maps each task to its open log dialog, or to null when no dialog exists yet or the last one
     * was closed, so a dialog is created lazily on the first log button click.
     */
    private final HashMap<TerminalTask, TaskLogDialog> logDialogMap;
    /**
     * Rows whose device vanished while tasks were still running, each mapped to the worker that
     * removes it later; a re-detected device uses this to cancel the pending removal.
     */
    private final HashMap<TerminalTableRow, RemoveRowSwingWorker> rowsToRemoveMap;
    private final TerminalDb terminalDb;
    /**
     * Held while a scheduled execution is handled so that two schedule events for the same row
     * cannot interleave.
     */
    private final Object scheduleMutex;
    private final Scheduler scheduler;

    /**
     * Non-null only while scanning runs; a new thread is created on each start and dropped on each
     * stop.
     */
    private ScheduleCheckThread scheduleCheckThread;

    private TerminalAdmin() {
        detectorListener = new LoggerDetectorListener(this);
        terminalTableModel     = new TerminalTableModel();
        terminalTableColumnModel = new TerminalTableColumnModel(this);
        // Registering here is what routes ClientModeChanged events to propertyChange, which opens
        // or closes the terminal database.
        ClientModeSwitcher.getDefault().addPropertyChangeListener(this);
        networkAdmin = (NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        logDialogMap = new HashMap<>();
        rowsToRemoveMap = new HashMap<>();
        terminalDb = new TerminalDb();
        scheduler = new Scheduler();
        scheduleMutex = new Object();
        scheduleCheckThread = null;
    }


    /**
     * When scanning runs, every task in the table is stopped before scanning stops, so nothing
     * keeps working without a detector behind it.
     */
    public void toggleRunning() {
        if (!isTerminalScanning()) {
            startTerminalScanning();
        }
        else {
            terminalTableModel.stopAll();
            stopTerminalScanning();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events with any other name are ignored, including events from database entries this
        // object listens to for resumed downloads.
        String propName = evt.getPropertyName();
        switch (propName) {
            case "ClientModeChanged":
                onClientModeChanged((ClientModeAccessInterface.ClientMode) evt.getNewValue());
                break;
            case "TaskCellPanelBase.logButtonClicked":
                onLogButtonClicked((TerminalTask) evt.getOldValue(), (Point) evt.getNewValue());
                break;
            case "TaskLogDialog.closed":
                // The task stays in the map with a null dialog, so the next log button click
                // builds a fresh dialog instead of showing the closed one.
                logDialogMap.put((TerminalTask) evt.getNewValue(), null);
                break;
            case "ExecutionTimeReached":
                onExecutionTimeReached((TerminalTableRow) evt.getNewValue());
                break;
        }
    }


    private void startTerminalScanning() {
        // The listener is added before scanning starts so that devices found right away already
        // reach onDeviceDetected.
        networkAdmin.addPropertyChangeListener(detectorListener);
        networkAdmin.startScanning();
        scheduleCheckThread = new ScheduleCheckThread(scheduler, this);
        scheduleCheckThread.start();
        // Runs after the scan and schedule thread are up, so warning dialogs do not delay
        // scanning.
        checkTerminalProperties();
    }


    private void stopTerminalScanning() {
        networkAdmin.stopScanning();
        networkAdmin.removePropertyChangeListener(detectorListener);
        if (scheduleCheckThread != null) {
            scheduleCheckThread.quit();
            scheduleCheckThread = null;
        }
    }


    /**
     * Checks every configured group, whether active or not, and shows one modal warning per group
     * that either cannot match any logger or has no active task. The default group always counts
     * as matching a logger; any other group counts only with a non-empty member list.
     */
    private void checkTerminalProperties() {
        TerminalProperties properties = TerminalProperties.getDefault();
        ArrayList<TerminalGroupProperties> groupProperties = properties.getGroupProperties();
        for (TerminalGroupProperties group : groupProperties) {
            boolean loggerIncluded = false;
            boolean taskActive = false;
            TerminalGroupProperties.MembersId id = group.getMembersId();
            ArrayList<String> members = group.getMembers();
            ArrayList<TerminalTaskProperties> tasks = group.getTaskProperties();
            // Both branches test for an active task the same way; they differ only in how logger
            // membership is decided.
            switch (id) {
                case GROUP_DEFAULT:
                    loggerIncluded = true;
                    for (TerminalTaskProperties task : tasks) {
                        if (task.isActive()) {
                            taskActive = true;
                            break;
                        }
                    }
                    break;
                default:
                    if (!members.isEmpty()) {
                        loggerIncluded = true;
                    }
                    for (TerminalTaskProperties task : tasks) {
                        if (task.isActive()) {
                            taskActive = true;
                            break;
                        }
                    }
                    break;
            }
            // For a member group with no active task, only the no-task line is written, then the
            // verify hint; for a group with neither, both lines are joined by a newline before the
            // hint.
            StringBuilder warning = new StringBuilder();
            String title = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.warning.title");
            if (!loggerIncluded) {
                warning.append(NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.noLoggerInGroup", group.getGroupName()));
            }
            if (!taskActive) {
                if (!loggerIncluded) {
                    warning.append("\n");
                }
                warning.append(NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.noTaskActivated", group.getGroupName()));
            }
            // Groups without a problem skip the dialog; the message built so far is empty for them
            // and simply discarded.
            if (loggerIncluded && taskActive) {
                continue;
            }
            warning.append("\n").append(NbBundle.getMessage(TerminalAdmin.class, "ClientModeSwitcher.verifyHint"));
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), warning, title, JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * A device that already has a row keeps that row and its tasks; only its logger unit is
     * swapped, and a removal started when it vanished is cancelled. A device without a row gets a
     * new row, is scheduled if it belongs to a group, and is reported to the system client
     * listener.
     */
    public void onDeviceDetected(LoggerUnit device) {
        int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        TerminalTableRow row = null;
        if (rowIndex != -1) {
            row = terminalTableModel.getRowAt(rowIndex);
            // Replacing the unit keeps the row's running tasks and history while updating the
            // device data they see.
            row.getWorkUnit().replaceLoggerUnit(device);

            if (rowsToRemoveMap.containsKey(row)) {
                // quit only sets a flag; the worker sees it at its next poll, skips the removal,
                // and its done method drops the map entry.
                rowsToRemoveMap.get(row).quit();
            }
        }
        if (row == null) {
            TerminalGroupProperties groupProp = getDeviceGroupProperties(device);
            row = createTableRow(device, groupProp);
            terminalTableModel.append(row);
            if (groupProp != null) {
                // only rows of group members are scheduled
                scheduler.addRow(row, groupProp.getTimeScheduleProperties());
            }
            // notify the system client listener about the detected logger
            String groupName = (groupProp != null) ? groupProp.getGroupName() : NbBundle.getMessage(TerminalAdmin.class, "WorkUnit.noGroupMembership");
            SystemClientListenerAccess.getDefault().onLoggerDetectedByTerminal(device.getIP(), device.getName(), groupName);
        }
    }


    /**
     * Marks the row's database entry with the disappearance time, then either removes the row at
     * once when no task runs, or hands it to a background worker that removes it once all tasks
     * finish. Acts only when getRowAt yields a row for the device's index.
     */
    public void onDeviceDisappeared(LoggerUnit device) {
        int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        TerminalTableRow row = terminalTableModel.getRowAt(rowIndex);
        if (row != null) {
            // Milliseconds times 1000 gives microseconds, the same unit createTableRow uses for
            // the detection time; 1,500 ms becomes 1,500,000.
            long disappearedTS = System.currentTimeMillis() * 1000;
            row.getTdbEntry().setDisappearedTS(disappearedTS);
            if (row.isWaitingForDeallocation()) {
                row.stopProcessing();
            }
            boolean noTaskRunning = row.noTaskRunning();
            if (noTaskRunning) {
                terminalTableModel.remove(row);
                // The index taken before removal identifies the column widths to reset for the
                // removed row.
                terminalTableColumnModel.resetCellWidths(rowIndex, null);
                scheduler.removeRow(row);
            }
            else {
                // The worker goes into the map before it starts so that a re-detection arriving
                // meanwhile can find and cancel it.
                RemoveRowSwingWorker sw = new RemoveRowSwingWorker(row, scheduler);
                rowsToRemoveMap.put(row, sw);
                sw.execute();
            }
        }
    }


    public TerminalTableModel getTableModel() {
        return terminalTableModel;
    }


    public TerminalTableColumnModel getTableColumnModel() {
        return terminalTableColumnModel;
    }


    /**
     * Picks the first active non-default group that lists the device as a member; failing that,
     * the active default group, with a later active default group replacing an earlier one; null
     * when neither exists, which leaves the device without tasks or scheduling.
     */
    private TerminalGroupProperties getDeviceGroupProperties(LoggerUnit device) {
        TerminalProperties terminalProperties = TerminalProperties.getDefault();
        ArrayList<TerminalGroupProperties> groupProperties = terminalProperties.getGroupProperties();
        TerminalGroupProperties defaultGroupProp = null;
        TerminalGroupProperties returnProperties = null;
        for (TerminalGroupProperties prop : groupProperties) {
            if (!prop.isGroupActive()) {
                continue;
            }
            if (prop.getMembersId().equals(TerminalGroupProperties.MembersId.GROUP_DEFAULT)) {
                defaultGroupProp = prop;
                continue;
            }
            if (prop.isMember(device)) {
                returnProperties = prop;
                break;
            }
        }
        if (returnProperties == null) {
            returnProperties = defaultGroupProp;
        }
        return returnProperties;
    }


    /**
     * Creates and stores the database entry for a newly detected device, builds its work unit and
     * tasks, and grows the table's column count when this row needs more columns than any earlier
     * row.
     */
    private TerminalTableRow createTableRow(LoggerUnit device, TerminalGroupProperties groupProp) {
        TdbEntry tdbEntry = new TdbEntry();
        // The database is registered as listener and the entry inserted before any field is
        // filled, so every later setter call happens on an entry the database already holds.
        tdbEntry.addPropertyChangeListener(terminalDb);
        terminalDb.insert(tdbEntry);
        tdbEntry.setSn(device.getAllDeviceSN());
        tdbEntry.setMbnr(device.getAllMbnr());
        tdbEntry.setLoggerName(device.getName());
        String groupName = (groupProp != null) ? groupProp.getGroupName() : NbBundle.getMessage(TerminalAdmin.class, "WorkUnit.noGroupMembership");
        tdbEntry.setGroupName(groupName);
        // Detection time in microseconds, matching the disappearance time set in
        // onDeviceDisappeared.
        tdbEntry.setDetectedTS(System.currentTimeMillis() * 1000);

        WorkUnit newWorkUnit = new WorkUnit(device, groupProp);
        ArrayList<TerminalTask> tasks = new ArrayList<>();
        if (groupProp != null) {
            createTasks(groupProp, newWorkUnit, tdbEntry, tasks);
        }
        TerminalTableRow row = new TerminalTableRow(newWorkUnit, tasks, tdbEntry);
        int numColumns = row.getNumColumns();
        // The shared column count only grows; a row with 5 columns after rows with 4 raises it to
        // 5 and forces a structure change, while a row with 3 leaves it unchanged.
        if (TerminalTableColumnModel.getTerminalColumnCount() < numColumns) {
            TerminalTableColumnModel.setTerminalColumnCount(numColumns);
            terminalTableModel.fireTableStructureChanged();
        }
        // Only groups scheduled to process once per interval need the last execution of this
        // device from the database, to tell whether the current interval is already done.
        if ((groupProp != null) && groupProp.getTimeScheduleProperties().isTimeScheduleActive() &&
                groupProp.getTimeScheduleProperties().isProcessOnceInInterval()) {
            TdbEntry lastEntry = terminalDb.getLastExecution(device.getAllMbnr());
            row.setLastExecutionEntry(lastEntry);
        }
        return row;
    }


    /**
     * Builds one task per active task property of the group, fills the given list in property
     * order, then links the tasks so each later stage listens to the stage it waits for, and
     * finally adds resume tasks for unfinished work from earlier sessions. Tasks that fail to
     * build are left out and the rest still run.
     */
    private void createTasks(TerminalGroupProperties groupProp, WorkUnit newWorkUnit, TdbEntry tdbEntry, List<TerminalTask> tasks) {
        ArrayList<TerminalTaskProperties> activeTaskProperties = groupProp.getActiveTaskProperties();
        LoggerUnit device = newWorkUnit.getLoggerUnit();
        // Keyed by task type, so if two properties yield the same type only the last one is linked
        // below.
        Map<TerminalTask.Type, TerminalTask> taskMap = new HashMap<>();
        for (TerminalTaskProperties tp : activeTaskProperties) {
            if (skipTaskCreation(device, tp)) {
                continue;
            }
            try {
                // The entry records the task as waiting before the factory runs, so the state is
                // written even when creation then fails.
                tdbEntry.setTaskState(tp.getTaskType(), TerminalTask.State.TTS_WAITING);
                // Each task gets its own clone of the properties, so changes a task makes to them
                // do not reach the group's configuration or other devices.
                TerminalTask task = TaskRegistry.factoryMap.get(tp.getTaskType()).createTask((TerminalTaskProperties) tp.clone(), device);
                if (task == null) {
                    JOptionPane.showMessageDialog(null, "Failed to create Task " + tp.getTaskType().name(), "Error", JOptionPane.ERROR_MESSAGE);
                    continue;
                }
                taskMap.put(task.getType(), task);
                // Registers the task with no dialog yet; onLogButtonClicked creates the dialog on
                // demand.
                logDialogMap.put(task, null);
                switch (task.getType()) {
                    case TTT_DOWNLOAD:
                        prepareDownloadTask((DownloadTask) task, newWorkUnit);
                        break;
                    case TTT_CONVERSION:
                        // The conversion mode is stored on the entry so a later session can tell,
                        // when resuming this download, whether it must also run an offline
                        // conversion.
                        tdbEntry.setConvType(((ConversionTaskProperties) tp).isOfflineConversion() ? "Offline" : "Online");
                        prepareConversionTask((ConversionTask) task, newWorkUnit);
                        break;
                    case TTT_DELETEDATA:
                        // The deletion task is given the group's download and conversion settings.
                        DownloadTaskProperties dlProp = (DownloadTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
                        ((DeletionTask) task).setDownloadProperties(dlProp);
                        ConversionTaskProperties convProperties = (ConversionTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_CONVERSION);
                        ((DeletionTask) task).setConversionProperties(convProperties);
                        break;
                }
                // Each task reports its progress to a listener that updates the work unit, the
                // database entry and the table model.
                TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, tdbEntry, terminalTableModel);
                task.addPropertyChangeListener(taskListener);
                tasks.add(task);
            }
            catch (CloneNotSupportedException | HeadlessException ex) {
                log.log(Level.SEVERE, "Failed to create TerminalTask {0}", tp.getTaskType().toString());
                Exceptions.printStackTrace(ex);
            }
        }
        DownloadTask dlTask = (DownloadTask) taskMap.get(TerminalTask.Type.TTT_DOWNLOAD);
        ConversionTask convTask = (ConversionTask) taskMap.get(TerminalTask.Type.TTT_CONVERSION);
        DeletionTask delTask = (DeletionTask) taskMap.get(TerminalTask.Type.TTT_DELETEDATA);
        SignalFilterTask filterTask = (SignalFilterTask) taskMap.get(TerminalTask.Type.TTT_SIGNALFILTER);
        OTXTask otxTask = (OTXTask) taskMap.get(TerminalTask.Type.TTT_OTX);
        // Connect tasks to depend on each other
        if ((dlTask != null) && (convTask != null)) {
            // Download notifies conversion, deletion, signal filter and OTX; conversion also
            // notifies deletion; the listening tasks react to these events.
            dlTask.addPropertyChangeListener(convTask);
        }
        if ((dlTask != null) && (delTask != null)) {
            dlTask.addPropertyChangeListener(delTask);
        }
        if ((convTask != null) && (delTask != null)) {
            convTask.addPropertyChangeListener(delTask);
        }
        if ((dlTask != null) && (filterTask != null)) {
            dlTask.addPropertyChangeListener(filterTask);
        }
        if ((otxTask != null) && (dlTask != null)) {
            dlTask.addPropertyChangeListener(otxTask);
            // The OTX task also receives the group's download settings, but only when a download
            // task exists.
            otxTask.setDownloadProperties((DownloadTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD));
        }
        checkAndInsertResumeTasks(newWorkUnit, tasks, taskMap, groupProp);
    }


    /**
     * Skips tasks an RC touch device cannot run, and skips a bug report when the device is not in
     * error state and the report is set to be stored only in error state; in error state the bug
     * report is always built.
     */
    private boolean skipTaskCreation(LoggerUnit device, TerminalTaskProperties tp) {
        if (device.getDeviceType().equals(BPDeviceType.RC_TOUCH) && !tp.getTaskType().isRCTouchCompatible()) {
            return true;
        }
        if (tp.getTaskType().equals(TerminalTask.Type.TTT_BUGREPORT) && !device.getStatus().equals(LoggerStatus.LS_ERROR)) {
            return ((BugreportTaskProperties) tp).isStoreOnlyInErrorState();
        }
        return false;
    }


    /**
     * Reuses the task's open dialog when there is one; otherwise builds a titled dialog, listens
     * for its close event and keeps it in the map. In both cases it is moved to the clicked point
     * and shown.
     */
    private void onLogButtonClicked(TerminalTask terminalTask, Point location) {
        TaskLogDialog dialog = logDialogMap.get(terminalTask);
        if (dialog == null) {
            TerminalTask.Type type = terminalTask.getType();
            String title;
            // Resume tasks share the title of their standard task.
            switch (type) {
                case TTT_DOWNLOAD:
                case TTT_RESUMEDOWNLOAD:
                    title = "Download-Log";
                    break;
                case TTT_CONVERSION:
                case TTT_RESUME_ONLINE_CONVERSION:
                    title = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.conversionLog.title");
                    break;
                default:
                    title = type.getName() + " Log";
                    break;
            }
            LoggerUnit loggerInfo = terminalTask.getLoggerUnit();
            title += " " + loggerInfo.getName();
            if (!loggerInfo.isTSL()) {
                title += " (" + loggerInfo.getIP() + ")";
            }
            dialog = new TaskLogDialog(title, terminalTask);
            dialog.addPropertyChangeListener(this);
            dialog.pack();
            logDialogMap.put(terminalTask, dialog);
        }
        dialog.setLocation(location);
        dialog.setVisible(true);
    }


    /**
     * Both services are looked up on every call; scanning counts only while the client is also in
     * terminal mode.
     */
    public boolean isTerminalScanning() {
        return ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).isScanning()
                && ((ClientModeAccessInterface) Lookup.getDefault().lookup(ClientModeAccessInterface.class)).getClientMode().equals(ClientModeAccessInterface.ClientMode.CM_TERMINAL);
    }


    /**
     * Handles a schedule event for a row still in the table: a row whose tasks have all finished
     * is rebuilt on the Swing thread to get fresh tasks, while any other row, including one with
     * no tasks, is told to start processing and repainted.
     */
    private void onExecutionTimeReached(TerminalTableRow row) {
        synchronized (scheduleMutex) {
            if (terminalTableModel.contains(row)) {
                if (row.allTasksFinished() && !row.getTasks().isEmpty()) {
                    // Removing and re-adding the device creates a new row, new tasks and a new
                    // database entry for the new run; since no task runs, the removal is
                    // immediate.
                    EDTRunnableUtil.invoke(() -> {
                        // remove rows from table model and column from column model
                        onDeviceDisappeared(row.getWorkUnit().getLoggerUnit());
                        // to add a new row restarting the task
                        onDeviceDetected(row.getWorkUnit().getLoggerUnit());
                    });
                }
                else {
                    // The row index is taken by work unit id before processing starts, to repaint
                    // just that row.
                    int rowIndexForDevice = terminalTableModel.getRowIndexForDevice(row.getWorkUnit().getID());
                    row.startProcessing();
                    terminalTableModel.fireTableRowsUpdated(rowIndexForDevice, rowIndexForDevice);
                }
            }
        }
    }


    void closeTerminalDb() {
        terminalDb.close();
    }


    /**
     * Only a row without group membership is rebuilt, and only when a group now matches the
     * device, so renaming can move a logger into a group whose members are matched by name.
     */
    void onDeviceNameChanged(LoggerUnit device) {
        int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        if (rowIndex == -1) {
            return;
        }
        TerminalTableRow row = terminalTableModel.getRowAt(rowIndex);

        if ((row != null) && !row.getWorkUnit().isGroupMember()) {
            TerminalGroupProperties prop = getDeviceGroupProperties(device);
            if (prop != null) {
                onDeviceDisappeared(device);
                onDeviceDetected(device);
            }

        }
    }


    /**
     * Gives the download task the spans this device's database history records as downloaded.
     */
    public void prepareDownloadTask(DownloadTask dlTask, WorkUnit newWorkUnit) {
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        DLSpanContainer alreadyDownloadedSpans = terminalDb.getDownloadedSpans(device.getAllMbnr());
        dlTask.setAlreadyProcessedSpans(alreadyDownloadedSpans);
    }


    /**
     * Gives the conversion task the spans this device's database history records as converted.
     */
    public void prepareConversionTask(ConversionTask conversionTask, WorkUnit newWorkUnit) {
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        DLSpanContainer alreadyConvertedSpans = terminalDb.getConvertedSpans(device.getAllMbnr());
        conversionTask.setAlreadyProcessedSpans(alreadyConvertedSpans);
    }


    /**
     * Adds tasks for a download or online conversion that the database marks as unfinished for
     * this device, plus a deletion task for their data, inserting each ahead of the standard
     * tasks. Expects the group to hold download, conversion and deletion properties.
     */
    private void checkAndInsertResumeTasks(WorkUnit newWorkUnit, List<TerminalTask> taskList,
            Map<TerminalTask.Type, TerminalTask> taskMap, TerminalGroupProperties groupProp) {
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        ConversionTaskProperties convProp = (ConversionTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_CONVERSION);
        DownloadTaskProperties downloadProp = (DownloadTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
        boolean resumeDownload = downloadProp.isActive() && (terminalDb.getDownloadToResume(device.getAllMbnr()) != null);
        if (resumeDownload) {
            TdbEntry downloadTdbEntry = terminalDb.getDownloadToResume(device.getAllMbnr());
            ResumeDownloadTask resumeDlTask = createResumeDownloadTask(downloadTdbEntry, newWorkUnit);
            if (resumeDlTask == null) {
                // When the file to resume no longer exists, the method returns here, so resume
                // conversion and deletion are also skipped for this device.
                return;
            }
            DownloadTask downloadTask = (DownloadTask) taskMap.get(TerminalTask.Type.TTT_DOWNLOAD);
            resumeDlTask.setDownloadTask(downloadTask);
            // Index pairs tell the tasks their position among the two tasks of the same kind.
            resumeDlTask.setTaskIndices(1, 2);   // the resume download task is the first of the two
            downloadTask.setTaskIndices(2, 2);   // the regular download task is the second
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)) {
                    // With [Download, Conversion, Delete], the resume task goes to index 0, giving
                    // [ResumeDownload, Download, Conversion, Delete].
                    taskList.add(i, resumeDlTask);      // insert resume task right before the standard task
                    break;
                }
            }
            // An offline conversion of the resumed data is added only when it was started as
            // offline and the group still converts offline.
            if (downloadTdbEntry.getConvType().equals("Offline") && convProp.isActive() && convProp.isOfflineConversion()) {
                try {
                    ConversionTask offlineConvTask = new ConversionTask((ConversionTaskProperties) convProp.clone(), device);
                    // Empty processed spans let this task convert everything the resumed download
                    // delivers.
                    offlineConvTask.setAlreadyProcessedSpans(new DLSpanContainer());
                    // Its listener writes to the resumed download's database entry, not the new
                    // entry, so progress is recorded against the earlier run.
                    TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, downloadTdbEntry, terminalTableModel);
                    offlineConvTask.addPropertyChangeListener(taskListener);
                    offlineConvTask.setTaskIndices(1, 2);   // conversion of the resumed download is the first of the two
                    ConversionTask regularOfflineConvTask = (ConversionTask) taskMap.get(TerminalTask.Type.TTT_CONVERSION);
                    // This assumes a standard conversion task exists whenever conversion is
                    // active.
                    regularOfflineConvTask.setTaskIndices(2, 2);    // the standard offline conversion task will be the second
                    // connect tasks
                    resumeDlTask.addPropertyChangeListener(offlineConvTask);
                    for (int i = 0; i < taskList.size(); i++) {
                        if (taskList.get(i).isOfflineTask()) {
                            // It goes before the first task flagged as offline, so it runs ahead
                            // of the standard offline work.
                            taskList.add(i, offlineConvTask);      // insert before the first offline task
                            break;
                        }
                    }
                }
                catch (CloneNotSupportedException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        //======================================== Resume Online Conversion ================================================================
        boolean resumeConversion = convProp.isActive() && convProp.isOnlineConversion() && (terminalDb.getOnlineConversionToResume(device.getAllMbnr()) != null);
        // The database is queried again here and below, once for the condition and once for the
        // entry.
        if (resumeConversion) {
            TdbEntry resumeOnlineConvEntry = terminalDb.getOnlineConversionToResume(device.getAllMbnr());
            try {
                ResumeConversionTask resumeOnlineConvTask = createResumeConversionTask(convProp, resumeOnlineConvEntry, newWorkUnit);
                ConversionTask conversionTask = (ConversionTask) taskMap.get(TerminalTask.Type.TTT_CONVERSION);
                resumeOnlineConvTask.setConversionTask(conversionTask);
                resumeOnlineConvTask.setTaskIndices(1, 2);  // resume conversion task is the first of the two
                conversionTask.setTaskIndices(2, 2);       // and the regular conversion task will be second
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)) {
                        // After a resumed download the list may read [ResumeDownload, Download,
                        // Conversion]; the loop stops at Download, giving [ResumeDownload,
                        // ResumeConversion, Download, Conversion].
                        taskList.add(i, resumeOnlineConvTask);      // insert resume task right before the standard task
                        break;
                    }
                }
            }
            catch (CloneNotSupportedException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        //======================================= Delete Task ==============================================================================
        DeletionTaskProperties delProp = (DeletionTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_DELETEDATA);
        // Extra deletion is needed only when the deletion task removes selected spans; with
        // delete-all the standard deletion task covers the data.
        boolean deleteResumedSpans = delProp.isActive() && !delProp.isDeleteAllData();
        if (deleteResumedSpans) {
            // One deletion task is shared by both resumed items; it is built by whichever branch
            // runs first.
            DeletionTask delTask = null;
            if (resumeDownload) {
                TdbEntry downloadTdbEntry = terminalDb.getDownloadToResume(device.getAllMbnr());
                TerminalTask.State deletionState = downloadTdbEntry.getTaskState(TerminalTask.Type.TTT_DELETEDATA);
                // A deletion that was deactivated in the earlier run stays off for its resumed
                // data.
                if (!deletionState.equals(TerminalTask.State.TTS_DEACTIVATED)) {
                    try {
                        delTask = new DeletionTask((DeletionTaskProperties) delProp.clone(), device);
                        delTask.setConversionProperties(convProp);
                        delTask.setDownloadProperties(downloadProp);
                        TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, downloadTdbEntry, terminalTableModel);
                        delTask.addPropertyChangeListener(taskListener);
                        // connect with Resume Download task
                        for (TerminalTask tt : taskList) {
                            if (tt.getType().equals(TerminalTask.Type.TTT_RESUMEDOWNLOAD)) {
                                // The deletion listens to the resume download task, the one it
                                // waits for.
                                tt.addPropertyChangeListener(delTask);
                                break;
                            }
                        }
                    }
                    catch (CloneNotSupportedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
            if (resumeConversion) {
                TdbEntry convEntry = terminalDb.getOnlineConversionToResume(device.getAllMbnr());
                TerminalTask.State deletionState = convEntry.getTaskState(TerminalTask.Type.TTT_DELETEDATA);
                if (!deletionState.equals(TerminalTask.State.TTS_DEACTIVATED)) {
                    // When the download branch already built the task, this branch only adds a
                    // second source and a second listener for the conversion entry.
                    if (delTask == null) {
                        try {
                            delTask = new DeletionTask((DeletionTaskProperties) delProp.clone(), device);
                            delTask.setConversionProperties(convProp);
                            delTask.setDownloadProperties(downloadProp);
                        }
                        catch (CloneNotSupportedException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    // connect with Resume Conversion task
                    for (TerminalTask tt : taskList) {
                        if (tt.getType().equals(TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION)) {
                            tt.addPropertyChangeListener(delTask);
                            break;
                        }
                    }
                    TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, convEntry, terminalTableModel);
                    // With both resumed items, the deletion task reports to the listeners of both
                    // database entries.
                    delTask.addPropertyChangeListener(taskListener);
                }
            }
            if (delTask != null) {
                // insert the task before the first download or conversion task
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)) {
                        // Placed before the first standard download or conversion, so with
                        // [ResumeDownload, ResumeConversion, Download] it lands at index 2.
                        taskList.add(i, delTask);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Builds a task that continues the download recorded in the entry, or marks the entry as no
     * longer resumable and returns null when the target file is gone.
     */
    private ResumeDownloadTask createResumeDownloadTask(TdbEntry downloadToResume, WorkUnit device) {
        downloadToResume.addPropertyChangeListener(this);
        String target = downloadToResume.getDlTarget();
        String resumeTargetBase = target;
        // A target may hold several lines: the first is taken as the base and the last as the file
        // to resume, so "base" followed by "part" gives target "part" and base "base"; a single
        // line serves as both.
        String[] textStr = target.split("\\r?\\n");
        if (textStr.length > 1) {
            target = textStr[textStr.length - 1];
            resumeTargetBase = textStr[0];
        }
        if (!new File(target).exists()) {
            downloadToResume.setResumeDL(false);
            return null;
        }
        ResumeDownloadTask resumeTask = new ResumeDownloadTask((LoggerUnit) device.getWorkBase(), downloadToResume.getDlSpans(), target, resumeTargetBase);
        TerminalTaskListener taskListener = new TerminalTaskListener(device, downloadToResume, terminalTableModel);
        resumeTask.addPropertyChangeListener(taskListener);
        return resumeTask;
    }


    /**
     * Builds a task that continues an online conversion from the entry's spans, target and last
     * message, with its own clone of the conversion settings.
     */
    private ResumeConversionTask createResumeConversionTask(ConversionTaskProperties prop, TdbEntry resumeEntry, WorkUnit workUnit) throws CloneNotSupportedException {
        ResumeConversionTask resumeTask = new ResumeConversionTask((ConversionTaskProperties) prop.clone(), (LoggerUnit) workUnit.getWorkBase(),
                resumeEntry.getConvSpans(), resumeEntry.getConvTarget(), resumeEntry.getLastMessage(), resumeEntry.getLastMessage().length);
        TerminalTaskListener taskListener = new TerminalTaskListener(workUnit, resumeEntry, terminalTableModel);
        resumeTask.addPropertyChangeListener(taskListener);
        return resumeTask;
    }


    public TerminalDb getTerminalDb() {
        return terminalDb;
    }


    /**
     * Asks the detector listener whether the device, by its unique id, is currently available.
     */
    public boolean isDeviceAvailable(LoggerUnit loggerUnit) {
        return detectorListener.isDeviceAvailable(loggerUnit.getUniqueId());
    }


    void stopAllTasks() {
        terminalTableModel.stopAll();
    }


    public Scheduler getScheduler() {
        return scheduler;
    }


    /**
     * Entering terminal mode opens the database file tdb.sqlite under var/log in the user
     * directory; leaving it closes the database.
     */
    private void onClientModeChanged(ClientModeAccessInterface.ClientMode newMode) {
        if (newMode.equals(ClientModeAccessInterface.ClientMode.CM_TERMINAL)) {
            String dbPath = System.getProperty("netbeans.user") + File.separator + "var" + File.separator + "log" + File.separator + "tdb.sqlite";
            terminalDb.open(dbPath, true);
        }
        else {
            terminalDb.close();
        }
    }


    /**
     * For deleted entries whose download finished well or is flagged for resume, removes their
     * spans from the download history of their device number, then writes every touched history
     * once; three entries from two device numbers load two histories and write each once.
     */
    public synchronized void cleanupDownloadHistories(List<TdbEntry> deletedEntries) throws IOException {
        Map<String, DownloadHistoryDBInterface> historyMap = new HashMap<>();
        for (TdbEntry entry : deletedEntries) {
            TerminalTask.State dlState = entry.getTaskState(TerminalTask.Type.TTT_DOWNLOAD);
            if (!(dlState.equals(TerminalTask.State.TTS_DONE_OK)
                    || dlState.equals(TerminalTask.State.TTS_DONE_OK_WARNING)) && !entry.getResumeDL()) {
                continue;
            }
            String mbnr = entry.getMbnr();
            DownloadHistoryDBInterface history;
            if (historyMap.containsKey(mbnr)) {
                history = historyMap.get(mbnr);
            }
            else {
                history = DownloadHistoryFactory.getDownloadHistory(mbnr);
                historyMap.put(mbnr, history);
            }
            for (TerminalDLSpan span : entry.getDlSpans()) {
                history.removeSpan(span);
            }
        }
        for (DownloadHistoryDBInterface history : historyMap.values()) {
            history.write();
        }
    }

    /**
     * Removes a row from the table in the background once all its tasks finish, polling every half
     * second until then or until quit is called.
     */
    private class RemoveRowSwingWorker extends SwingWorker<Void, Void> {

        private final TerminalTableRow row;
        private boolean quit;
        private Scheduler scheduler;


        public RemoveRowSwingWorker(TerminalTableRow row, Scheduler sched) {
            this.row = row;
            this.quit = false;
            scheduler = sched;
        }


        /**
         * quit and isQuit are synchronized because the Swing thread sets the flag while the worker
         * thread reads it.
         */
        public synchronized void quit() {
            quit = true;
        }


        public synchronized boolean isQuit() {
            return quit;
        }


        @Override
        protected Void doInBackground() throws Exception {
            boolean onlineTasksRemoved = false;
            while (!isQuit() && !row.allTasksFinished()) {
                // Once only offline tasks remain, the online tasks are removed a single time and
                // the model stops listening to the logger unit, since the device is gone.
                if (row.onlyOfflineTasksRunning() && !onlineTasksRemoved) {
                    Object workBase = row.getWorkUnit().getWorkBase();
                    if (workBase instanceof LoggerUnit) {
                        ((LoggerUnit) workBase).removePropertyChangeListener(terminalTableModel);
                    }
                    final ArrayList<Integer> columnsRemoved = row.removeOnlineTasks();
                    // The column widths and the row repaint are posted to the Swing thread because
                    // this code runs on the worker thread; the row's index is taken there.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // The row's index is read on the Swing thread when the runnable runs,
                            // since other rows may have been added or removed since the worker
                            // started.
                            int currentIndex = terminalTableModel.getRowIndexForDevice(row.getWorkUnit().getID());
                            terminalTableColumnModel.resetCellWidths(currentIndex, columnsRemoved);
                            terminalTableModel.fireTableRowsUpdated(currentIndex, currentIndex);
                        }
                    });
                    onlineTasksRemoved = true;
                }
                Thread.sleep(500);
            }
            if (!isQuit()) {
                SwingUtilities.invokeLater(() -> {
                    // Checked again on the Swing thread, since a re-detection may have cancelled
                    // the removal after the loop ended.
                    if (!isQuit()) {
                        int currentIndex = terminalTableModel.getRowIndexForDevice(row.getWorkUnit().getID());
                        terminalTableModel.remove(row);
                        terminalTableColumnModel.resetCellWidths(currentIndex, null);
                        scheduler.removeRow(row);
                    }
                });
            }
            return null;
        }


        @Override
        protected void done() {
            // Runs on the Swing thread once the background work ends, removing the entry whether
            // the row was removed or the removal was cancelled.
            rowsToRemoveMap.remove(row);
        }

    }
}
