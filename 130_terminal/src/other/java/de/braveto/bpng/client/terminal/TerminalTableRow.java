package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.tasks.ConversionTask;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.RequestProcessor;

/**
 * One table row that owns a work unit and its ordered task list, and that runs the online tasks in
 * sequence while holding the logger.
 */
public class TerminalTableRow {

    private final TdbEntry tdbEntry;
    private final WorkUnit workUnit;
    private final ArrayList<TerminalTask> tasks;
    private RequestProcessor processor;
    private BpngClient occupyClient; //for exclusive use of logger

    //constructor
    public TerminalTableRow(WorkUnit wunit, ArrayList<TerminalTask> taskList, TdbEntry tdbe){
        workUnit = wunit;
        tasks = taskList;
        tdbEntry = tdbe;

        processor = null;

        //sort offline tasks to end of list
        ArrayList<TerminalTask> tmpOfflineTask = new ArrayList<TerminalTask>();
        // Decrementing i after a removal keeps the element that moved into the freed slot from
        // being skipped.
        for(int i = 0; i < tasks.size(); i++){
            TerminalTask task = tasks.get(i);
            if(task.isOfflineTask()){
                tmpOfflineTask.add(task);
                tasks.remove(task);
                i--;
            }
        }

        // Offline tasks are moved to the end and keep their relative order, and the list passed in
        // is changed in place.
        for(TerminalTask t : tmpOfflineTask){
            tasks.add(t);
        }

        occupyClient = null;
    }

    //return the unit of this row
    WorkUnit getWorkUnit(){
        return workUnit;
    }

    //return task for a given column
    TerminalTask getTask(int i){
        if(i >= tasks.size()){
            return null;
        }
        TerminalTask task = tasks.get(i);
        return task;
    }

    public TdbEntry getTdbEntry() {
        return tdbEntry;
    }

    //start processing the tasks of this row
    public void startProcessing(){
        // Only the first call has an effect, because later calls return while the processor is
        // set.
        if(processor != null){ //ignore when already started
            return;
        }

        // Posted jobs run one at a time in posting order, so the online tasks cannot overlap.
        processor = new RequestProcessor(TerminalTableRow.class);
        final SwingWorker<Void,Void> taskStarter = new SwingWorker<Void,Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                boolean atLeastOneOnlineTask = false;
                for(TerminalTask t : tasks){
                    if(t.isOfflineTask() == false){
                        atLeastOneOnlineTask = true;
                        break;
                    }
                }

                //if the device has a logger unit as its workbase we must occupy
                //the device before posting the online tasks, so other clients can
                //not walk in betweeen the task measurements
                Object workBase = workUnit.getWorkBase();
                if(workBase instanceof LoggerUnit  && atLeastOneOnlineTask){
                    LoggerUnit lu = (LoggerUnit) workBase;
                    // This polls once a second and has no timeout, so the background thread waits
                    // as long as another client holds the logger, unless processing is stopped.
                    while (lu.isOccupied() && !processor.isShutdown()) {
                        Thread.sleep(1000); //wait until data logger isn't occupied any longer
                    }
                    if (processor.isShutdown()) {
                        return null;
                    }
                    //occupy the device of this row
                    if (occupyClient == null) {
                        int numMembers = lu.size();
                        occupyClient = new BpngClient(numMembers, "Terminal:occupyDevice",
                                workUnit.getIpAddress());
                    }
                    // The connected flag is set only if the connect succeeds, but the online tasks
                    // are posted either way.
                    if (occupyClient.connectLogger(workUnit.getIpAddress())) {
                        workUnit.setTerminalConnected(true);
                    }
                    if (processor.isShutdown()) {
                        disconnectOccupyClient();
                        return null;
                    }
                }

                //functor for disconnecting occupying client
                //need to be within an SwingWorker, because the RequestProcessor
                //don't know if the worker has finished or not. So we put the disconnect Client
                //method into a SwingWorker so that we know when this task is finished
                final SwingWorker deallocWorker = new SwingWorker() {

                    @Override
                    protected Object doInBackground() throws Exception {
                        disconnectOccupyClient();
                        return null;
                    }
                };

                // The release has to come after the last online task, because releasing before it
                // would let other clients interleave with the measurements.
                boolean needToDealloc = atLeastOneOnlineTask;
                for(final TerminalTask task : tasks){
                    //before we post the offline tasks, we disconnect the
                    //occupied client so that the logger can be used for
                    //other Clients
                    if(task.isOfflineTask() && needToDealloc){
                        // Because offline tasks sit at the end of the list, the first offline task
                        // marks the point where all online tasks have been posted ahead of the
                        // release.
                        processor.post(deallocWorker);
                        needToDealloc = false;
                    }

                    //if the task isn't an offline task, we post it to the request processor
                    //otherwise we start it manually (non-blocking)
                    if (task.isOfflineTask()) {
                        // Offline tasks start right away and are not queued behind the release.
                        task.getSwingWorker().execute();
                    } else {
                        processor.post(task.getSwingWorker());
                    }
                }
                //if we don't have any offline task, but we still need to deallocate
                //the connection to the logger unit, then we put the deallocWorker
                //to the end of this method
                if(needToDealloc){
                    // This covers rows with only online tasks, where the release is queued last.
                    processor.post(deallocWorker);
                }

                return null;
            }
        };

        taskStarter.execute();
    }

    //stops processing the tasks of this row
    public void stopProcessing(){
        if(processor == null){ //ignore when not running
            return;
        }

        // The logger is released before the queue is shut down, so jobs still queued are dropped
        // and will not release it a second time.
        disconnectOccupyClient();
        processor.shutdownNow();

        for(TerminalTask task : tasks){
            if(!task.getState().isTaskFinishedState()){
                task.abort();
            }
        }
    }

    //returns true when all child tasks have finished processing
    boolean allTasksFinished(){
        for(TerminalTask task : tasks){
            if(!task.getState().isTaskFinishedState()){
                return false;
            }
        }
        return true;
    }
    //returns true when there are only offline tasks running (not finished)
    boolean onlyOfflineTasksRunning(){
        // Returns false when nothing is still running.
        if(allTasksFinished() == true)
            return false;

        for(TerminalTask task : tasks){
            if(task.getState().isTaskFinishedState() == false && task.isOfflineTask() == false)
                return false;
        }

        return true;
    }

    /**
     * Drops the online tasks and returns the 1-based table columns they filled. For example, with
     * tasks [online, online, offline] it returns [1, 2].
     */
    ArrayList<Integer> removeOnlineTasks(){
        //return the "deleted" (not really delete) columns
        ArrayList<Integer> onlineColumns = new ArrayList<Integer>();

        // Starts at 1 because column 0 is the unit column, and the count still advances past
        // removed tasks so that the original column numbers are reported.
        int colIndex = 1;
        for(int i = 0; i < tasks.size(); i++){
            if(tasks.get(i).isOfflineTask() == false){
                onlineColumns.add(colIndex);
                tasks.remove(i);
                i--;
            } else {
                //when we reach offline tasks we found that in the previous
                //cycles there were no online tasks, so we switch from the
                //WorkUnit with the Logger object to WorkUnit with the
                //open File object of the Offline Task
                TerminalTask task = tasks.get(i);
                File offlineFile = null;
                long createdTS = 0;
                if(task instanceof ConversionTask){
                    Holder<Long> holder = new Holder<Long>();
                    holder.value = new Long(0);
                    offlineFile = ((ConversionTask)task).getOfflineFile(holder);
                    createdTS = holder.value;
                } else if(task instanceof SignalFilterTask){
                    Holder<Long> holder = new Holder<Long>();
                    offlineFile = ((SignalFilterTask)task).getOfflineFile(holder);
                    createdTS = holder.value;
                }
                // A null file leaves the work base unchanged, because setWorkBase ignores null.
                workUnit.setWorkBase(offlineFile, createdTS);
            }
            colIndex++;
        }

        return onlineColumns;
    }

    //returns true if every task of row is an OfflineTask
    //if row has no children, then returns false
    boolean isOfflineRow(){
        boolean oneOffline = false;
        for(TerminalTask t : tasks){
            if(t.isOfflineTask()){
                oneOffline = true;
            } else {
                return false;
            }
        }

        return oneOffline;
    }

    //disconnects and releases the occupying client
    private void disconnectOccupyClient(){
        if (occupyClient != null) {
            // The work base can only be a LoggerUnit here, since occupyClient is created only for
            // LoggerUnit work bases.
            final LoggerUnit loggerUnit = (LoggerUnit) workUnit.getWorkBase();

            //add a listener to the LoggerUnit to detect when the device state changes,
            //within this listener we remove the terminal connection flag
            PropertyChangeListener tmpListener = new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("LoggerUnitDeviceStateChange")) {
                        loggerUnit.removePropertyChangeListener(this);
                        workUnit.setTerminalConnected(false);
                    }
                }
            };

            loggerUnit.addPropertyChangeListener(tmpListener);

            occupyClient.disconnectLogger();
            occupyClient.release();
            occupyClient = null;
        }
    }

    int getNumColumns(){
        //+1 because of first column (Name Column)
        return tasks.size()+1;
    }

}
