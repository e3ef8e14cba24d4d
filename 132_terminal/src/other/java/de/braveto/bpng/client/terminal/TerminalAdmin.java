/*
 * Coordinates the client's terminal mode. On entering terminal mode it starts listening to the
 * network admin's device detection and opens the terminal database; on leaving that mode it
 * detaches the listener and closes the database. Each detected logger unit is matched to a
 * configured group and gets a database entry and a table row holding the group's active tasks.
 * Those tasks are chained as property change listeners so later tasks react to earlier ones, and
 * resume tasks are added for downloads or online conversions that the database lists as
 * unfinished. When a device disappears, its row is removed at once if its tasks are done;
 * otherwise a background worker polls until they finish.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.SystemClientListenerAccess;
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
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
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

public class TerminalAdmin implements PropertyChangeListener {

    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static TerminalAdmin admin = null;
    /**
     * Receives detection events from the network admin and calls back into this admin; it is
     * attached only while the client is in terminal mode.
     */
    private final LoggerDetectorListener detectorListener = new LoggerDetectorListener(this);
    private final NetworkAdminAccessInterface networkAdmin;
    private final TerminalTableModel terminalTableModel = new TerminalTableModel();
    private final TerminalTableColumnModel terminalTableColumnModel = new TerminalTableColumnModel(this);

    /**
     * Creates the admin on the first call and returns the same object afterwards; construction
     * registers it for client mode changes, so mode switches are only noticed once this has been
     * called.
     */
    static public TerminalAdmin getInstance(){
        if (admin == null){
            admin = new TerminalAdmin();
        }
        return admin;
    }

    private final ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters(this.getClass().getSimpleName(), "");
    private final Logger log;

    /**
     * Maps each created task to its log dialog; a null value means the task is known but has no
     * open dialog, either because none was created yet or because it was closed.
     */
    private final HashMap<TerminalTask, TaskLogDialog> logDialogMap; // dialogs shown for each task
    /**
     * Rows of disappeared devices whose tasks are still running, each keyed to the worker that
     * removes it; a reappearing device quits its worker, and the worker drops its own entry when
     * it ends.
     */
    private final HashMap<TerminalTableRow, RemoveRowSwingWorker> rowsToRemoveMap; // rows to be removed, will be removed eventually to indicate they are not available anymore
    private final TerminalDb terminalDb;

    private TerminalAdmin(){
        // The hex hash code in the logger name keeps this instance's log output apart from other
        // instances of the same class.
        log = Logger.getLogger(TerminalAdmin.class.getSimpleName()+"_"+ Integer.toHexString(this.hashCode()));
        // Registering here lets mode changes drive propertyChange, which attaches the detector and
        // opens the database only when terminal mode is entered.
        ClientModeSwitcher.getDefault().addPropertyChangeListener(this);
        networkAdmin = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        logDialogMap = new HashMap<>();
        rowsToRemoveMap = new HashMap<>();
        // The database object is created now but opened only when the client switches to terminal
        // mode.
        terminalDb = new TerminalDb();

    }

    /**
     * Toggles scanning to detect active devices running the Terminal applications on the server.
     */
    public void toggleRunning(){
        // When stopping, every task in the table is halted before device scanning stops; when
        // starting, the group configuration check runs after scanning has begun.
        if (!isTerminalScanning()){
            startTerminalScanning();
        }else{
            terminalTableModel.stopAll();
            stopTerminalScanning();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Three event names are handled: the client mode change, a task cell's log button and a
        // closed log dialog; all others are ignored.
        switch (propName){
            case "ClientModeChanged": //NOI18N
                // Any mode other than terminal detaches the detector and closes the database.
                if (evt.getNewValue().equals(ClientModeAccessInterface.ClientMode.CM_TERMINAL))
                {
                    networkAdmin.addPropertyChangeListener(detectorListener);
                    // open database
                    String dbPath = System.getProperty("netbeans.user") + File.separator
                                + "var" + File.separator + "log" + File.separator + "tdb.sqlite";
                    // The database file is tdb.sqlite under var/log in the NetBeans user
                    // directory.
                    terminalDb.open(dbPath, true);
                }
                else
                {
                    networkAdmin.removePropertyChangeListener(detectorListener);
                    terminalDb.close();
                }
                break;
            case "TaskCellPanelBase.logButtonClicked":
                // This event carries the task as its old value and the click position as its new
                // value.
                onLogButtonClicked((TerminalTask)evt.getOldValue(), (Point)evt.getNewValue());
                break;
            case "TaskLogDialog.closed":
            {
                TerminalTask task = (TerminalTask)evt.getNewValue();
                // Putting null instead of removing the key keeps the task registered, so the next
                // log click builds a fresh dialog.
                logDialogMap.put(task, null);
                break;
            }
            default:
                // ignore
                break;
        }
    }
    /**
     * Checks if the network interface is set correctly.
     * Otherwise displays a message, but does not prevent scanning.
     */
    private void checkTerminalServerIP(){
        // Every address of every network interface is checked against one fixed address with a
        // prefix length of 16; a single match suppresses the warning.
        boolean foundTerminalNetworkInterface = false;
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface netint : Collections.list(nets)) {
                List<InterfaceAddress> interfaceAddresses = netint.getInterfaceAddresses();
                for (InterfaceAddress iface : interfaceAddresses){
                    InetAddress address = iface.getAddress();
                    String ip = address.getHostAddress();
                    short subnet = iface.getNetworkPrefixLength();
                    if (ip.equals("10.1.255.254") && subnet == 16) { //NOI18N
                        foundTerminalNetworkInterface = true;
                    }
                }
            }
        } catch (SocketException ex) {
            // If the interfaces cannot be listed, the flag stays false and the warning dialog is
            // still shown.
            Exceptions.printStackTrace(ex);
        }
        if (!foundTerminalNetworkInterface){
            String warning = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.networkConfigurationWarning");
            String title = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.warning.title");
            JOptionPane.showMessageDialog(null, warning, title, JOptionPane.WARNING_MESSAGE);
        }

    }

    private void startTerminalScanning() {
        networkAdmin.startScanning();
        // The check runs after scanning has started; it shows dialogs but does not stop the scan.
        checkTerminalProperties();
    }

    private void stopTerminalScanning() {
        networkAdmin.stopScanning();
    }

    private void checkTerminalProperties() {
        TerminalProperties properties = TerminalProperties.getDefault();
        ArrayList<TerminalGroupProperties> groupProperties = properties.getGroupProperties();
        // Each group is checked on its own, so several misconfigured groups produce several
        // warning dialogs in a row.
        for (TerminalGroupProperties group : groupProperties){
            boolean loggerIncluded = false;
            boolean taskActive = false;

            TerminalGroupProperties.MembersId id = group.getMembersId();
            ArrayList<String> members = group.getMembers();
            ArrayList<TerminalTaskProperties> tasks = group.getTaskProperties();
            if (id.equals(TerminalGroupProperties.MembersId.GROUP_DEFAULT)){
                loggerIncluded = true; // don't show a warning if no members are configured, we have a default group
                for (TerminalTaskProperties task : tasks){
                    if (task.isActive()){
                        taskActive = true;
                        break;
                    }
                }
            }else {
                // A non-default group counts as having loggers as soon as its member list is
                // non-empty, whatever its member criterion is.
                if (!members.isEmpty()){
                    loggerIncluded = true;
                }
                // One active task is enough to satisfy the check.
                for (TerminalTaskProperties task : tasks){
                    if (task.isActive()){
                        taskActive = true;
                        break;
                    }
                }
            }
            StringBuilder warning = new StringBuilder();
            String title = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.warning.title");
            if (!loggerIncluded) {
                warning.append(NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.noLoggerInGroup", group.getGroupName()));
            }
            if (!taskActive){
                // The newline separates the two messages only when both are present.
                if (!loggerIncluded)
                {
                    warning.append("\n");
                }
                warning.append(NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.noTaskActivated", group.getGroupName()));
            }

            if (!loggerIncluded || !taskActive){
                // Example: a non-default group with no members and no active task gets both
                // messages on two lines, followed by the verify hint on a third line.
                warning.append("\n").append(NbBundle.getMessage(TerminalAdmin.class, "ClientModeSwitcher.verifyHint"));
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), warning, title, JOptionPane.WARNING_MESSAGE);

            }
        }
    }

    /**
     * Slot for LoggerDetectorListener.
     * @param device
     */
    public void onDeviceDetected(final LoggerUnit device) {
        // check if a row for this device exists already
        final int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        // Only a device without a row gets a new one; an existing row is kept unchanged, whether
        // or not it was pending removal.
        TerminalTableRow row = null;
        if (rowIndex != -1){
            row = terminalTableModel.getRowAt(rowIndex);
            // Quitting the worker keeps the row in the table; the worker's entry leaves
            // rowsToRemoveMap only when the worker ends, within about one 500 ms poll.
            if (rowsToRemoveMap.containsKey(row)){
                // row is already in list to delete its tasks, stop this
                rowsToRemoveMap.get(row).quit();
            }
        }

        if (row == null){
            TerminalGroupProperties groupProp = getDeviceGroupProperties(device);
            row = createTableRow(device, groupProp);
            terminalTableModel.append(row);
            // A device with no matching group and no default group is reported with the localized
            // no-group text.
            String groupName = groupProp != null ? groupProp.getGroupName() : NbBundle.getMessage(TerminalAdmin.class, "WorkUnit.noGroupMembership");
            SystemClientListenerAccess.getDefault().onLoggerDetectedByTerminal(device.getIP(), device.getName(), groupName);
        }

    }

    /**
     * Slot for LoggerDetectorListener.
     * @param device
     */
    public void onDeviceDisappeared(LoggerUnit device) {
        // check if a row for this device exists
        int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        TerminalTableRow row = terminalTableModel.getRowAt(rowIndex);

        if (row != null)
        {
            // update db
            long disappearedTS = System.currentTimeMillis() * 1000L;
            // The disappear time is stored in microseconds since the epoch, so 1500 ms becomes
            // 1,500,000.
            row.getTdbEntry().setDisappearedTS(disappearedTS);
            // A row with nothing left to do is removed at once; otherwise the worker keeps the row
            // visible until its tasks end.
            if (row.allTasksFinished()){
                terminalTableModel.remove(row);
                terminalTableColumnModel.resetCellWidths(rowIndex, null);
            }else{
                // remove the row once all its tasks are finished
                RemoveRowSwingWorker sw = new RemoveRowSwingWorker(row, rowIndex);
                // The worker is registered before it starts, so a reappearing device can find and
                // quit it.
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
     * Search all group properties for the specified Loggerunit.
     * Returns the first group that matches by serial number, name (is/startswith/contains) or IP.
     * If no group matches, return default props.
     * If no default group is defined, return null
     * @param device the device to get the group props for
     * @return the matching group, the default group or null
     */
    private TerminalGroupProperties getDeviceGroupProperties(LoggerUnit device) {
        TerminalProperties terminalProperties = TerminalProperties.getDefault();
        ArrayList<TerminalGroupProperties> groupProperties = terminalProperties.getGroupProperties();
        TerminalGroupProperties defaultGroupProp = null;
        // Groups are checked in list order, and the first matching non-default group wins even if
        // a default group comes earlier; if nothing matches, the last default group in the list is
        // returned.
        for (TerminalGroupProperties prop : groupProperties){
            if (prop.getMembersId().equals(TerminalGroupProperties.MembersId.GROUP_DEFAULT)){
                defaultGroupProp = prop;
            }
            else
            {
                if (prop.getMembersId().equals(TerminalGroupProperties.MembersId.GROUP_BY_SN)){
                    if (prop.getMembers().contains(device.getUniqueId()))
                    {

                        return prop; // found, we are done
                    }
                }else if (prop.getMembersId().equals(TerminalGroupProperties.MembersId.GROUP_BY_NAME)){
                    ArrayList<String> members = prop.getMembers();
                    TerminalGroupProperties.NameConditionType condition = prop.getNameCondition();
                    // Example with member "LOG": NC_IS matches only the name LOG, NC_STARTS also
                    // matches LOG-07, and NC_CONTAINS also matches MY-LOG.
                    if (condition.equals(TerminalGroupProperties.NameConditionType.NC_IS)) {
                        if (members.contains(device.getName())) {
                            return prop;
                        }
                    } else {
                        // A name condition other than these three matches nothing.
                        if (condition.equals(TerminalGroupProperties.NameConditionType.NC_STARTS)) {
                            for (String member : members) {
                                if (device.getName().startsWith(member)) {

                                    return prop;
                                }

                            }
                        } else if (condition.equals(TerminalGroupProperties.NameConditionType.NC_CONTAINS)) {
                            for (String member : members) {
                                if (device.getName().contains(member)) {

                                    return prop;
                                }
                            }
                        }

                    }
                }else if (prop.getMembersId().equals(TerminalGroupProperties.MembersId.GROUP_BY_IP)){
                    ArrayList<String> members = prop.getMembers();
                    // IP groups compare the device's IP text against the members by exact string
                    // equality.
                    if (members.contains(device.getIP()))
                    {
                        return prop;
                    }
                }
            }
        }
        // group not found based on name, IP or SN, return default
        if (defaultGroupProp != null){
            return defaultGroupProp;
        }

        return null;
    }

    /**
     * Create a TerminalTableRow based on LoggerUnit info and group properties.
     * @param device
     * @param groupProp group properties or null if no group was found
     * @return
     */
    private TerminalTableRow createTableRow(LoggerUnit device, TerminalGroupProperties groupProp) {
        // - add an entry for the logger unit in the tdb table
        TdbEntry tdbEntry = new TdbEntry();
        // The listener is attached before the insert and the setters, so each later setter call is
        // passed on to the database as a change.
        tdbEntry.addPropertyChangeListener(terminalDb); // attach DB listener -> writes changed TdbEntries to DB
        terminalDb.insert(tdbEntry);
        tdbEntry.setSn(device.getDeviceSN());
        tdbEntry.setMbnr(device.getMbnr());
        tdbEntry.setLoggerName(device.getName());
        String groupName = groupProp != null ? groupProp.getGroupName() : NbBundle.getMessage(TerminalAdmin.class, "WorkUnit.noGroupMembership");
        tdbEntry.setGroupName(groupName);
        // The detection time, like the disappear time, is stored in microseconds.
        tdbEntry.setDetectedTS(System.currentTimeMillis() * 1000L);


        WorkUnit newWorkUnit = new WorkUnit(device, groupProp);
        ArrayList<TerminalTask> tasks = new ArrayList<>();
        // Without a group, the row is built with an empty task list.
        if (groupProp != null){
            ArrayList<TerminalTaskProperties> activeTaskProperties = groupProp.getActiveTaskProperties();
            Map<TerminalTask.Type, TerminalTask> taskMap = new HashMap<>();
            for (TerminalTaskProperties tp : activeTaskProperties)
            {
                // skip task if defined by group properties and preconditions
                // example : don't create offline conversion task on GUI device
                if (skipTaskCreation(device, tp))
                {
                    continue;
                }

                try {
                    // The entry records each task type as waiting before the task exists,
                    // including types whose task creation then fails.
                    tdbEntry.setTaskState(tp.getTaskType(), TerminalTask.State.TTS_WAITING);
                    // The factory registered for the task type receives a clone of the group's
                    // properties and the device; a null result is reported in an error dialog and
                    // that task is left out.
                    TerminalTask task = TaskRegistry.factoryMap.get(tp.getTaskType()).createTask((TerminalTaskProperties) tp.clone(), device);
                    if (task == null){
                        JOptionPane.showMessageDialog(null, "Failed to create Task "+ tp.getTaskType().name(), "Error",JOptionPane.ERROR_MESSAGE );
                    }else{
                        taskMap.put(task.getType(), task);
                        // Registering with null lets onLogButtonClicked create the dialog lazily.
                        logDialogMap.put(task, null);
                        if (task.getType().equals(TerminalTask.Type.TTT_DOWNLOAD)){
                            // Download and conversion tasks receive the spans the database already
                            // records as processed for this logger's number.
                            prepareDownloadTask((DownloadTask)task, newWorkUnit);
                        }else if (task.getType().equals(TerminalTask.Type.TTT_CONVERSION)){
                            // prepare for resumed conversion spans
                            tdbEntry.setConvType(((ConversionTaskProperties)tp).isOfflineConversion() ? "Offline" : "Online");
                            prepareConversionTask((ConversionTask)task, newWorkUnit);
                        }
                        else if (task.getType().equals(TerminalTask.Type.TTT_DELETEDATA)){
                            // The deletion task receives the group's download and conversion
                            // properties, taken from the group rather than from the tasks just
                            // created.
                            DownloadTaskProperties dlProp = (DownloadTaskProperties)groupProp.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
                            ((DeletionTask)task).setDownloadProperties(dlProp);
                            ConversionTaskProperties convProperties = (ConversionTaskProperties)groupProp.getTaskProperties(TerminalTask.Type.TTT_CONVERSION);
                            ((DeletionTask)task).setConversionProperties(convProperties);
                        }

                        // Each task reports to a listener bound to this row's work unit, database
                        // entry and table model.
                        TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, tdbEntry, terminalTableModel);
                        task.addPropertyChangeListener(taskListener);
                        tasks.add(task);
                    }
                } catch (CloneNotSupportedException | HeadlessException ex) {
                    log.log(Level.SEVERE, "Failed to create TerminalTask {0}", tp.getTaskType().toString());
                    Exceptions.printStackTrace(ex);
                }

            }
            // add missing listeners according to task type combo
            DownloadTask dlTask = (DownloadTask) taskMap.get(TerminalTask.Type.TTT_DOWNLOAD);
            ConversionTask convTask = (ConversionTask) taskMap.get(TerminalTask.Type.TTT_CONVERSION);
            DeletionTask delTask = (DeletionTask) taskMap.get(TerminalTask.Type.TTT_DELETEDATA);
            SignalFilterTask filterTask = (SignalFilterTask) taskMap.get(TerminalTask.Type.TTT_SIGNALFILTER);
            if (dlTask != null && convTask != null){
                dlTask.addPropertyChangeListener(convTask);
            }
            if (dlTask != null && delTask != null){
                dlTask.addPropertyChangeListener(delTask);
            }
            if (convTask != null && delTask != null){
                convTask.addPropertyChangeListener(delTask);
            }
            if (dlTask != null && filterTask != null){
                dlTask.addPropertyChangeListener(filterTask);
            }
            // Resume tasks are added after the regular tasks are wired, so they can be placed in
            // front of them.
            checkAndInsertResumeTasks(newWorkUnit, tasks, taskMap, groupProp);

        }
        TerminalTableRow row = new TerminalTableRow(newWorkUnit, tasks, tdbEntry);
        int numColumns = row.getNumColumns();
        // The shared column count only grows: a row that needs more columns than any earlier row
        // widens the table and fires a structure change event.
        if (TerminalTableColumnModel.getTerminalColumnCount() < numColumns)
        {
            TerminalTableColumnModel.setTerminalColumnCount(numColumns);
            terminalTableModel.fireTableStructureChanged();
        }

        return row;
    }

    /**
     * Returns true to skip a task. A remote device skips every task type not marked as compatible
     * with it. A bug report task on a device outside the error state is skipped only if it is set
     * to store only in the error state; on a device in the error state it is created.
     */
    private boolean skipTaskCreation(LoggerUnit device, TerminalTaskProperties tp) {
        // remote (GUI) devices only get tasks that are compatible with them
        if (device.getDeviceType().equals(BPDeviceType.BP_REMOTE)){
            if (!tp.getTaskType().isRCTouchCompatible())
            {
                return true;
            }
        }
        if (tp.getTaskType().equals(TerminalTask.Type.TTT_BUGREPORT)){
            // always create if "only in error state" is false, otherwise only if the device is in error state
            if (!device.getStatus().equals(LoggerStatus.LS_ERROR)){
                // return if we only do this upon error
                return ((BugreportTaskProperties)tp).isStoreOnlyInErrorState();
            }
        }
        return false;
    }

    /**
     * Slot for log dialog buttons
     * @param terminalTask
     * @param location
     */
    private void onLogButtonClicked(TerminalTask terminalTask, Point location){
        // One dialog per task is created on the first click and reused until it reports that it
        // has closed.
        TaskLogDialog dialog = logDialogMap.get(terminalTask);
        // each task has its own dialog instance
        if (dialog == null){
            String title;
            TerminalTask.Type type = terminalTask.getType();
            // Download and resume download share a fixed title, conversion and resumed online
            // conversion share a localized title, and every other type uses its name plus Log.
            switch (type)
            {
                case TTT_DOWNLOAD:
                case TTT_RESUMEDOWNLOAD:
                    title = "Download-Log"; //NOI18N
                    break;
                case TTT_CONVERSION:
                case TTT_RESUME_ONLINE_CONVERSION:
                    title = NbBundle.getMessage(TerminalAdmin.class, "TerminalAdmin.conversionLog.title"); //NOI18N
                    break;
                default:
                    title = type.getName() + " Log"; //NOI18N
            }

            LoggerUnit loggerInfo = terminalTask.getLoggerUnit();
            title +=" "+ loggerInfo.getName(); //NOI18N
            // Example: a download task on a logger named A with IP x that is not TSL gets the
            // title "Download-Log A (x)"; a TSL logger gets no IP part.
            if (!loggerInfo.isTSL()){
                title += " (" + loggerInfo.getIP() + ")"; //NOI18N
            }
            dialog = new TaskLogDialog(title, terminalTask);
            // The admin listens to the dialog so it receives the closed event handled in
            // propertyChange.
            dialog.addPropertyChangeListener(this);
            dialog.pack();
            logDialogMap.put(terminalTask, dialog);
        }
        // An existing dialog is moved to the new click position each time it is shown.
        dialog.setLocation(location);
        dialog.setVisible(true);
    }


    public boolean isTerminalScanning() {
        // True only when the network admin is scanning and the client mode is terminal; both
        // services are looked up afresh on each call.
        return Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).isScanning()
                && Lookup.getDefault().lookup(ClientModeAccessInterface.class).
                getClientMode().equals(ClientModeAccessInterface.ClientMode.CM_TERMINAL);
    }

    /**
     * Closes the database outside the mode change path.
     */
    void closeTerminalDb() {
        terminalDb.close();
    }

    void onDeviceNameChanged(LoggerUnit device) {
        int rowIndex = terminalTableModel.getRowIndexForDevice(device.getUniqueId());
        // A device without a row is ignored.
        if (rowIndex == -1){
            return;
        }
        TerminalTableRow row = terminalTableModel.getRowAt(rowIndex);
        if (row != null)
        {
            // Only rows without a group membership are re-evaluated; a device already in a group
            // keeps that group even if its new name matches another.
            if (!row.getWorkUnit().isGroupMember()){
                // if device may be applicable for another group now, fake a disappear & appear event
                TerminalGroupProperties prop = getDeviceGroupProperties(device);
                // Any default group also makes prop non-null. The simulated disappear and detect
                // replace the row only when all its tasks are finished; otherwise the detect call
                // quits the removal worker and the old row stays.
                if (prop != null){
                    onDeviceDisappeared(device);
                    onDeviceDetected(device);
                }
            }

        }

    }

    private void prepareDownloadTask(DownloadTask dlTask, WorkUnit newWorkUnit) {
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        // Spans are looked up by the device's mbnr, not by its unique id.
        DLSpanContainer alreadyDownloadedSpans = terminalDb.getDownloadedSpans(device.getMbnr());
        dlTask.setAlreadyProcessedSpans(alreadyDownloadedSpans);


    }

    private void prepareConversionTask(ConversionTask conversionTask, WorkUnit newWorkUnit) {
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        // Converted spans come from the same database under the same mbnr key.
        DLSpanContainer alreadyConvertedSpans = terminalDb.getConvertedSpans(device.getMbnr());
        conversionTask.setAlreadyProcessedSpans(alreadyConvertedSpans);
    }

    private void checkAndInsertResumeTasks(WorkUnit newWorkUnit, ArrayList<TerminalTask> taskList, Map<TerminalTask.Type, TerminalTask> taskMap, TerminalGroupProperties groupProp) {
        // Example of the resulting order: [Download, Conversion, Delete] with both resumes and a
        // pending deletion becomes [ResumeDownload, ResumeConversion, Deletion, Download,
        // Conversion, Delete], because each insert lands before the first regular download or
        // conversion task.
        boolean resumeDownload = false;
        boolean resumeConversion = false;
        LoggerUnit device = (LoggerUnit) newWorkUnit.getWorkBase();
        ConversionTaskProperties convProp = (ConversionTaskProperties)groupProp.getTaskProperties(TerminalTask.Type.TTT_CONVERSION);
        DownloadTaskProperties downloadProp = (DownloadTaskProperties)groupProp.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
        // resume tasks are inserted before the regular download/conversion tasks
        resumeDownload = downloadProp.isActive() && terminalDb.getDownloadToResume(device.getMbnr()) != null;
        if (resumeDownload)
        {
            TdbEntry downloadTdbEntry = terminalDb.getDownloadToResume(device.getMbnr());
            ResumeDownloadTask resumeDlTask = createResumeDownloadTask(downloadTdbEntry, newWorkUnit);
            // createResumeDownloadTask returns null when the target file no longer exists; the
            // flag is then cleared, so the deletion step below does not build on a resume
            // download.
            if (resumeDlTask == null)
            {
                // download target is gone, nothing to resume
                resumeDownload = false;
            }
            else
            {
                // get currently active task
                DownloadTask downloadTask = (DownloadTask)taskMap.get(TerminalTask.Type.TTT_DOWNLOAD);
                // The resume task is linked to this row's regular download task.
                resumeDlTask.setDownloadTask(downloadTask);
                // update task indices
                resumeDlTask.setTaskIndices(1, 2);
                downloadTask.setTaskIndices(2, 2);

                // If the list holds no regular download or conversion task, the resume task is not
                // inserted.
                for (int i=0; i < taskList.size(); i++){
                    if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)){
                        taskList.add(i, resumeDlTask);
                        break;
                    }
                }

                // offline conversion was active for the resumed download, convert the resumed spans as well
                if (downloadTdbEntry.getConvType().equals("Offline") && convProp.isActive() && convProp.isOfflineConversion()){
                    try {
                        ConversionTask offlineConvTask = new ConversionTask((ConversionTaskProperties)convProp.clone(), device);
                        offlineConvTask.setAlreadyProcessedSpans(new DLSpanContainer()); // empty container: no spans are skipped
                        // Its listener writes to the resumed download's database entry, not to the
                        // new row's entry.
                        TerminalTaskListener taskListener = new TerminalTaskListener(newWorkUnit, downloadTdbEntry, terminalTableModel);
                        offlineConvTask.addPropertyChangeListener(taskListener);
                        // update task indices
                        offlineConvTask.setTaskIndices(1, 2);
                        ConversionTask regularOfflineConvTask = (ConversionTask)taskMap.get(TerminalTask.Type.TTT_CONVERSION);
                        regularOfflineConvTask.setTaskIndices(2, 2);

                        // The extra conversion task listens to the resume download task's property
                        // changes.
                        resumeDlTask.addPropertyChangeListener(offlineConvTask);

                        // add to task list
                        for (int i=0; i < taskList.size(); i++){
                            if (taskList.get(i).isOfflineTask()){
                                taskList.add(i, offlineConvTask);
                                break;
                            }
                        }
                    } catch (CloneNotSupportedException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                }
            }

        }

        // An online conversion is resumed only when the group's conversion is active and online
        // and the database has an online conversion to resume.
        resumeConversion = convProp.isActive() && convProp.isOnlineConversion() && terminalDb.getOnlineConversionToResume(device.getMbnr()) != null;
        if (resumeConversion) {
            TdbEntry resumeOnlineConvEntry = terminalDb.getOnlineConversionToResume(device.getMbnr());
            try {
                // The resume task receives a clone of the conversion properties, plus the stored
                // spans, the target, and the last message with its length.
                ResumeConversionTask resumeOnlineConvTask = createResumeConversionTask(convProp, resumeOnlineConvEntry, newWorkUnit);

                // get currently active task
                ConversionTask conversionTask = (ConversionTask) taskMap.get(TerminalTask.Type.TTT_CONVERSION);
                resumeOnlineConvTask.setConversionTask(conversionTask);
                // update task indices
                resumeOnlineConvTask.setTaskIndices(1, 2);
                conversionTask.setTaskIndices(2, 2);


                // Inserting before the first regular download or conversion places this task after
                // a resume download that was already inserted there.
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)) {
                        taskList.add(i, resumeOnlineConvTask);
                        break;
                    }
                }
            } catch (CloneNotSupportedException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        DeletionTaskProperties delProp = (DeletionTaskProperties) groupProp.getTaskProperties(TerminalTask.Type.TTT_DELETEDATA);
        // A deletion for resumed data is considered only when deletion is active and not set to
        // delete all data.
        boolean deleteResumedSpans = delProp.isActive() && !delProp.isDeleteAllData();
        if (deleteResumedSpans){
            DeletionTask delTask = null;
            if (resumeDownload){
                TdbEntry downloadTdbEntry = terminalDb.getDownloadToResume(device.getMbnr());
                TerminalTask.State deletionState = downloadTdbEntry.getTaskState(TerminalTask.Type.TTT_DELETEDATA);
                // Only a stored entry whose deletion state is not deactivated gets a deletion
                // task.
                if (!deletionState.equals(TerminalTask.State.TTS_DEACTIVATED)){
                    // deletion of the resumed spans is still pending
                    try {
                        delTask = new DeletionTask((DeletionTaskProperties)delProp.clone(), device);
                        delTask.setConversionProperties(convProp);
                        delTask.setDownloadProperties(downloadProp);
                        TerminalTaskListener taskListener =
                                new TerminalTaskListener(newWorkUnit, downloadTdbEntry, terminalTableModel);
                        delTask.addPropertyChangeListener(taskListener);
                        for (TerminalTask tt : taskList){
                            if (tt.getType().equals(TerminalTask.Type.TTT_RESUMEDOWNLOAD)){
                                // The deletion task listens to the first resume download task in
                                // the list.
                                tt.addPropertyChangeListener(delTask);
                                break;
                            }
                        }
                    } catch (CloneNotSupportedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
            if (resumeConversion){
                TdbEntry convEntry = terminalDb.getOnlineConversionToResume(device.getMbnr());
                TerminalTask.State deletionState = convEntry.getTaskState(TerminalTask.Type.TTT_DELETEDATA);
                if (!deletionState.equals(TerminalTask.State.TTS_DEACTIVATED)){
                    // Both resumes share one deletion task; it is created here only if the
                    // download branch did not already create one.
                    if (delTask == null){
                        try {
                            delTask = new DeletionTask((DeletionTaskProperties)delProp.clone(), device);
                            delTask.setConversionProperties(convProp);
                            delTask.setDownloadProperties(downloadProp);
                        } catch (CloneNotSupportedException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    // Add property change listeners
                    for (TerminalTask tt : taskList){
                        if (tt.getType().equals(TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION)){
                            tt.addPropertyChangeListener(delTask);
                            break;
                        }
                    }
                    TerminalTaskListener taskListener =
                            new TerminalTaskListener(newWorkUnit, convEntry, terminalTableModel);
                    // A shared deletion task ends up with two listeners, one for each resumed
                    // database entry.
                    delTask.addPropertyChangeListener(taskListener);
                }
            }

            // The deletion task goes before the first regular download or conversion, which places
            // it after any resume tasks already inserted there.
            if (delTask != null){
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).getType().equals(TerminalTask.Type.TTT_DOWNLOAD) || taskList.get(i).getType().equals(TerminalTask.Type.TTT_CONVERSION)) {
                        taskList.add(i, delTask);
                        break;
                    }
                }
            }
        }
    }

    private ResumeDownloadTask createResumeDownloadTask(TdbEntry downloadToResume, WorkUnit device) {
        // The admin and the task listener both observe the resumed entry; the admin is registered
        // before the target check.
        downloadToResume.addPropertyChangeListener(this);
        String target = downloadToResume.getDlTarget();
        // A missing target file turns off the resume flag in the stored entry and yields null.
        if (! new File(target).exists()){
            downloadToResume.setResumeDL(false);
            return null;
        }
        ResumeDownloadTask resumeTask = new ResumeDownloadTask((LoggerUnit)device.getWorkBase(), downloadToResume.getDlSpans(), downloadToResume.getDlTarget());
        TerminalTaskListener taskListener =
                new TerminalTaskListener(device, downloadToResume, terminalTableModel);
        resumeTask.addPropertyChangeListener(taskListener);
        return resumeTask;

    }

    /**
     * A failing clone propagates to the caller, which then skips the resumed conversion.
     */
    private ResumeConversionTask createResumeConversionTask(ConversionTaskProperties prop, TdbEntry resumeEntry, WorkUnit workUnit) throws CloneNotSupportedException {
        ResumeConversionTask resumeTask = new ResumeConversionTask((ConversionTaskProperties) prop.clone(), (LoggerUnit) workUnit.getWorkBase(), resumeEntry.getConvSpans(), resumeEntry.getConvTarget(), resumeEntry.getLastMessage(), resumeEntry.getLastMessage().length);
        TerminalTaskListener taskListener = new TerminalTaskListener(workUnit, resumeEntry, terminalTableModel);
        resumeTask.addPropertyChangeListener(taskListener);
        return resumeTask;

    }

    public TerminalDb getTerminalDb() {
        return terminalDb;
    }

    public boolean isDeviceAvailable(LoggerUnit loggerUnit) {
        // Availability is answered by the detector listener, using the device's unique id.
        return detectorListener.isDeviceAvailable(loggerUnit.getUniqueId());
    }

    void stopAllTasks() {
        // Stops every task in the table without stopping the scan.
        terminalTableModel.stopAll();
    }

    /**
     * Polls a departed device's row on a background thread and removes the row on the Swing event
     * thread once all its tasks finish, unless quit is called first because the device came back.
     */
    private class RemoveRowSwingWorker extends SwingWorker<Void, Void>{
        private final TerminalTableRow row;
        private boolean quit;
        private final int rowIndex;

        public RemoveRowSwingWorker(TerminalTableRow row, int index) {
            this.row = row;
            this.quit = false;
            rowIndex = index;
        }
        /**
         * quit and isQuit are synchronized because the flag is set from another thread while the
         * loop reads it on the worker thread.
         */
        public synchronized void quit(){
            quit = true;
        }
        public synchronized boolean isQuit(){
            return quit;
        }
        @Override
        protected Void doInBackground() throws Exception {
            boolean onlineTasksRemoved = false;
            // The loop checks every 500 ms, so a quit or a finished row is noticed within about
            // half a second.
            while (!isQuit() && !row.allTasksFinished())
            {
                // This stage runs at most once: when only offline tasks remain, the logger unit
                // stops notifying the table model and the online task columns are dropped.
                if (row.onlyOfflineTasksRunning() && !onlineTasksRemoved){
                    // if only offline tasks remain --> cleanup logger unit listeners
                    Object workBase = row.getWorkUnit().getWorkBase();
                    if (workBase instanceof LoggerUnit)
                    {
                        ((LoggerUnit)workBase).removePropertyChangeListener(terminalTableModel);
                    }
                    // remove the online tasks from the row
                    final ArrayList<Integer> columnsRemoved = row.removeOnlineTasks();
                    // The column widths and the table update event are posted to the Swing event
                    // thread, because this loop runs on a background thread.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            // remove columns which are not needed anymore, set new preferred width for all those columns
                            terminalTableColumnModel.resetCellWidths(rowIndex, columnsRemoved);
                            terminalTableModel.fireTableRowsUpdated(rowIndex, rowIndex);
                        }
                    });
                    onlineTasksRemoved = true;

                }

                Thread.sleep(500);
            }
            // A quit worker leaves the row in place.
            if (!isQuit()){
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        terminalTableModel.remove(row);
                        terminalTableColumnModel.resetCellWidths(rowIndex, null);
                    }
                });
            }
            return null;
        }

        @Override
        protected void done() {

            // done runs on the Swing event thread after doInBackground ends, whether it quit or
            // finished, so the map entry is removed in both cases.
            rowsToRemoveMap.remove(row);
        }

    }
}
