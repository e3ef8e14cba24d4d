/*
 * Holds bus messages for a Swing table in one of two layouts and reports changes to the table in
 * batches. In chronological order, messages go into a list capped at 10000 rows, which becomes a
 * ring buffer once it is full. In fixed-position order, each message replaces the earlier one with
 * the same key in a MessageMap. Each add changes the list or map and bumps counters under a shared
 * lock. A SwingWorker polls those counters every 50 ms and publishes insert or update ranges,
 * which are fired on the event thread only while the status is RUNNING. Messages that arrive while
 * not running wait in a second ring list and are replayed when a property event switches the
 * status to RUNNING.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * This class contains the members and functions for the table representation
 * of bus messages.
 */
public class TraceMessageTableModel extends DefaultTableModel implements PropertyChangeListener {

    // type of update for table rows
    private enum UpdateType {
        ROWS_INSERTED, ROWS_UPDATED
    };

    /**
     * Range of rows that the background poller hands to process(); endIndex is inclusive, matching
     * fireTableRowsInserted and fireTableRowsUpdated.
     */
    private static class UpdateChunk {
        public UpdateType type;
        public int startIndex;
        public int endIndex;

        public UpdateChunk(UpdateType chunkType, int start, int end) {
            type = chunkType;
            startIndex = start;
            endIndex = end;
        }
    }

    private MessageOrder messageOrder; // message presentation order
    /**
     * Counts messages written in chronological order since the last clear; once the list is full,
     * msgCounter % maxListSize picks the slot to overwrite.
     */
    private int msgCounter; // counter for added messages
    /**
     * Plays the same role as msgCounter for waitMessageList; addWaitMessages uses it to find the
     * oldest waiting message.
     */
    private int waitMsgCounter;
    private final int maxListSize; // max number of table rows
    /**
     * Slot holding the oldest chronological message; getValueAt maps row 0 to this slot.
     */
    private int startIndex; // start index for cyclic buffer
    private final List<Message> messageList; // table data when messages were added consecutively to end
    private final MessageMap messageMap; // Table data when message updated existing row by its MessageID
    private int updateInterval; // interval (ms) when table is updated
    private boolean updateTimerRun; // flag for update thread
    private final Object mutex; // mutex for individual messages
    private final Object rowCntMutex; // mutex for table data
    private Message lastAddedMessage;
    /**
     * Number of rows already announced to listeners as inserted; the poller reports only rows
     * beyond it.
     */
    private int lastFiredTableRowCnt;
    /**
     * Messages added since the poller last published, guarded by mutex.
     */
    private long newMessageCouter; // number of processed messages after last update
    private long newRows; // Number of newly added rows
    private List<Message> waitMessageList;
    private RunningStatus runningStatus;
    private final Object runningStatusMutex;
    private ViewModus currentView;

    private TableColumnModel columnModelRef = null; // refers to table column model

    private SwingWorker<Void, UpdateChunk> updateTimer;

    private static final int MAX_SIZE = 10000;


    /**
     * Constructor
     */
    public TraceMessageTableModel(RunningStatus state, OnlineSessionObserver sessionObserver) {
        runningStatusMutex = new Object();
        newRows = 0;
        newMessageCouter = 0;
        lastFiredTableRowCnt = 0;
        lastAddedMessage = null;
        rowCntMutex = new Object();
        mutex = new Object();
        updateTimerRun = true;
        updateInterval = 50; // in ms
        startIndex = 0;
        currentView = ViewModus.TAB_VIEW;
        maxListSize = TraceMessageTableModel.MAX_SIZE;
        waitMessageList = new ArrayList<>();
        runningStatus = state;
        if (maxListSize != -1) {
            // Capacity is reserved up front for the full ring buffer.
            messageList = new ArrayList<>(maxListSize);
        }
        else {
            messageList = new ArrayList<>();
        }
        messageMap = new MessageMap(sessionObserver);
        msgCounter = 0;
        waitMsgCounter = 0;
        messageOrder = MessageOrder.CHRONOLOGICAL;

        // SwingWorker is used to update the table rows or single cells in defined intervals
        updateTimer = new SwingWorker<Void, UpdateChunk>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs on a worker thread until updateTimerRun is cleared, publishing once per
                // interval and otherwise sleeping half the interval (25 ms with the default 50
                // ms).
                long start = System.currentTimeMillis();
                while(updateTimerRun) {
                    if (System.currentTimeMillis() - start >= updateInterval) {
                        start = System.currentTimeMillis();
                        if (messageOrder == MessageOrder.CHRONOLOGICAL ) {
                            // Chronological rows only grow until the buffer is full, so a row
                            // count above lastFiredTableRowCnt means new rows; e.g. 120 rows after
                            // 100 were reported gives an insert range of 100..119.
                            if ((getRowCount() - lastFiredTableRowCnt) > 0 ) {
                                resetNewMessageCounter();
                                final int rowCount = getRowCount();
                                publish(new UpdateChunk(UpdateType.ROWS_INSERTED, lastFiredTableRowCnt, rowCount - 1));
                                lastFiredTableRowCnt = rowCount;
                            }
                            else if (getNumNewMessages() > 0) {
                                publish(new UpdateChunk(UpdateType.ROWS_UPDATED,
                                        0, maxListSize));
                                resetNewMessageCounter();
                            }
                        }
                        else {
                            // In fixed order a new key adds a row while a repeated key replaces
                            // its row in place, so any inserts are published first and then every
                            // map row is marked updated.
                            if (getNumNewMessages() > 0) {
                                if (getNumNewRows() > 0) {
                                    final int rowCount = getRowCount();
                                    resetNewRowsCounter();
                                    publish(new UpdateChunk(UpdateType.ROWS_INSERTED, lastFiredTableRowCnt, rowCount - 1));
                                    lastFiredTableRowCnt = rowCount;
                                }
                                publish(new UpdateChunk(UpdateType.ROWS_UPDATED,
                                        0, messageMap.size() - 1));
                                resetNewMessageCounter();
                            }
                        }
                    }
                    else {
                        Thread.sleep(updateInterval / 2);
                    }
                }
                return null;
            }

            @Override
            protected void process(List<UpdateChunk> chunks) {
                for (UpdateChunk chunk : chunks) {
                    // update table
                    if (getRunningStatus().equals(RunningStatus.RUNNING)) {
                        switch (chunk.type) {
                            case ROWS_INSERTED:
                                fireTableRowsInserted(chunk.startIndex, chunk.endIndex);
                                break;
                            case ROWS_UPDATED:
                                fireTableRowsUpdated(chunk.startIndex, chunk.endIndex);
                                break;
                            }
                    }
                }
            }
        };
        // Starts the poller immediately; it keeps looping until stopUpdateTimer or finalize clears
        // updateTimerRun.
        updateTimer.execute();
    }

    /**
     * All cells are not editable
     *
     * @param row Row
     * @param column Column
     * @return Always false
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Set a new message order for all future messages
     *
     * @param order {@link MessageOrder}
     */
    public void setMessageOrder(MessageOrder order) {
        // Clearing first empties both the list and the map and notifies listeners, so rows from
        // the previous order do not remain.
        clear();
        messageOrder = order;
    }

    /**
     * Update the message presentation according the new configuration
     * (consecutive or fixed order)
     */
    public void presentationModeChanged() {
        // Marks all current rows as changed without touching the data, so the table redraws its
        // cells after view, order or time-zone settings change.
        if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
            if (!messageList.isEmpty() )
                 fireTableRowsUpdated(0, messageList.size()-1);
        }
        else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
            if (!messageMap.isEmpty() )
                fireTableRowsUpdated(0, messageMap.size()-1);
        }
    }

    /**
     * Add a message to the selected message order list/map
     *
     * @param msg {@link Message}
     */
    public void addMessage(Message msg) {
        // While the status is not RUNNING, messages are parked in the wait list instead of the
        // table data, and propertyChange replays them later.
        lastAddedMessage = msg;
        if (getRunningStatus().equals(RunningStatus.RUNNING)) {
            if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
                addMessageChronological(lastAddedMessage);
            }
            else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
                addMessageFixed(lastAddedMessage);
            }
        }
        else {
            this.addWaitMessageChronological(lastAddedMessage);
        }
    }

    /**
     * Unlike addMessage, this adds the message regardless of the running status.
     */
    public void addMessageInNewModel(Message msg) {
        lastAddedMessage = msg;
        if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
            addMessageChronological(lastAddedMessage);
        }
        else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
            addMessageFixed(lastAddedMessage);
        }
    }

    public void addWaitMessages() {
        // Once the wait list has wrapped, slot waitMsgCounter % maxListSize holds the oldest
        // message. E.g. 10003 waiting messages leave waitMsgCounter at 10003, so replay starts at
        // slot 3 and wraps around to end at slot 2. Before wrapping, replay starts at slot 0.
        final int waitStart = waitMessageList.size() >= maxListSize ? waitMsgCounter % maxListSize : 0;
        for (int i = 0; i < waitMessageList.size(); i++) {
            final Message wMsg = waitMessageList.get((waitStart + i) % waitMessageList.size());
            if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
                addMessageChronological(wMsg);
            }
            else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
                addMessageFixed(wMsg);
            }
        }
        waitMessageList.clear();
        // Resetting the counter makes the next wait-list wrap start again at slot 0.
        waitMsgCounter = 0;
    }

    /**
     * Add a message to messageList (chronological order)
     *
     * @param msg {@link Message}
     */
    private void addMessageChronological(final Message msg) {
        // While the list grows, each add creates a new row; once it reaches maxListSize the list
        // acts as a ring and its size stays fixed.
        if (maxListSize != -1 && messageList.size() >= maxListSize) {
            // override oldest entry if limit is reached
            final int index = msgCounter % maxListSize;
            messageList.set(index, msg);
            startIndex = index + 1; // circular buffer
        }
        else {
            // new message
            messageList.add(msg);
            newRowAdded();
        }
        msgCounter++;
        // Every add, overwrites included, counts as a new message, so the poller sees a change
        // even when the row count stays the same.
        newMessageAdded();
    }

    /**
     * Add a message to messageMap (according to message id)
     *
     * @param msg {@link Message}
     */
    private void addMessageFixed(Message msg) {
        // This is checked before put, because after put the key is always present.
        final boolean newAdded = messageMap.containsKey(msg.getKey()) == false;
        messageMap.put(msg.getKey(), msg);
        if (newAdded) {
            newRowAdded();
        }
        newMessageAdded();
    }

    /**
     * Adds a message to the selected message order list/map
     * @param message {@link Message}
     */
    public void addWarning(Message message) {
        // Unlike addMessage, warnings go straight into the table data even while the status is not
        // RUNNING.
        if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
            addMessageChronological(message);
        }
        else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
            addMessageFixed(message);
        }
    }

    /**
     * Clear internal table data
     */
    public void clear() {
        // Resets ring positions and poller bookkeeping together, so row 0 maps to slot 0 and the
        // next insert range starts at row 0; listeners then get a full data-changed event.
        messageList.clear();
        waitMessageList.clear();
        messageMap.clear();
        msgCounter = 0;
        startIndex = 0;
        lastFiredTableRowCnt = 0;
        resetNewMessageCounter();
        resetNewRowsCounter();
        fireTableDataChanged();
    }

    /**
     * Get the number of columns.
     *
     * @return number of columns
     */
    @Override
    public int getColumnCount() {
        // The column count follows the attached column model; before setColumnModel is called, the
        // table has one column.
        if (columnModelRef != null) {
            final int colSize = columnModelRef.getColumnCount();
            return colSize;
        }
        return 1;
    }

    /**
     * Get the number of rows.
     *
     * @return number of rows
     */
    @Override
    public int getRowCount() {
        // Fields are still unset while the superclass constructor runs, so these checks cover
        // calls made before this constructor assigns them.
        if (rowCntMutex == null) {
            return 0;
        }
        synchronized(rowCntMutex) {
            if (messageList == null) {
                return 0;
            }
            else {
                // The row count depends on the order: the list size for chronological order, or
                // the number of distinct keys for fixed position.
                if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
                    return messageList.size();
                }
                else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
                    return messageMap.size();
                }
                else {
                    return 0;
                }
            }
        }
    }

    /**
     * Get the value from selected table row or cell.
     *
     * @param   rowIndex    row number
     * @param   columnIndex column number
     * @return message table data as object
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // In TMASC view, column 0 shows the 1-based row number padded to eight digits, e.g. row 41
        // gives "00000042". Every other column returns the whole Message object.
        if (currentView == ViewModus.TMASC_VIEW && columnIndex == 0) {
            return String.format("%08d", (rowIndex + 1));
        }
        Message msg = null;

        if (messageList == null || rowIndex < 0) {
            return null;
        }
        if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
            // Rows are counted from the oldest slot; e.g. with startIndex 5, row 9995 maps to
            // index 10000 and wraps to slot 0.
            int index = rowIndex + startIndex;
            if (index >= maxListSize) {
                index -= maxListSize; // cyclic buffer
            }
            // Before the list is full startIndex is 0, so this bound returns null for rows past
            // the last message.
            if (index < messageList.size()) {
                msg = messageList.get(index);
            }
        }
        else if (messageOrder.equals(MessageOrder.FIXED_POSITION)) {
            // Fixed order reads by position, using the map's own ordering.
            msg = messageMap.getMessageAt(rowIndex);
        }

        return msg;
    }

    /**
     * Stop the update timer.
     */
    public void stopUpdateTimer() {
        // The worker loop reads this flag and returns on its next pass; the worker reference is
        // then dropped.
        updateTimerRun = false;
        updateTimer = null;
    }

    /**
     * Finalize the event model.
     */
    @Override
    protected void finalize() throws Throwable {
        updateTimerRun = false;
        super.finalize();
    }

    /**
     * Get class type of selected column
     *
     * @param   columnIndex column number
     * @return  class for message table representation
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column class is taken from the value in row 0; when there are no rows, String is
        // reported.
        if (messageList == null) {
            return String.class;
        }
        if ( messageList.isEmpty() == true) {
            return String.class;
        }
        else {
            return getValueAt (0, columnIndex).getClass();
        }
    }


    /**
     * Add all Message Objects of selectedRows to a list and return it.
     *
     * @return List of Messages
     */
    public List<Message> getMessages(int[] selectedRows){

        ArrayList<Message> messages = new ArrayList<>();

        // With no selection, all messages are returned. In chronological order they come oldest
        // first, read from startIndex to the end of the ring and then from slot 0.
        if (selectedRows == null || selectedRows.length == 0) {
            if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
                messages.addAll(messageList.subList(startIndex, messageList.size()));
                messages.addAll(messageList.subList(0, startIndex));
            }
            else {
                messages.addAll(messageMap.values());
            }
        }
        else {
            for (int i = 0; i < selectedRows.length; i++) {
                if (messageOrder.equals(MessageOrder.CHRONOLOGICAL)) {
                    // Column 1 is used so the TMASC row-number column is never hit; any other
                    // column returns the Message itself.
                    messages.add( (Message) getValueAt(selectedRows[i], 1));
                }
                else {
                    messages.add(messageMap.getMessageAt(selectedRows[i]));
                }
            }
        }

        return messages;
    }

    /**
     * Increase number of new messages by one
     */
    private void newMessageAdded() {
         // All counters share mutex because the adding thread bumps them while the poller reads
         // and resets them.
         synchronized (mutex) {
            newMessageCouter++;
        }
    }

    /**
     * Get number of new messages
     */
    private long getNumNewMessages() {
        synchronized (mutex) {
            return newMessageCouter;
        }
    }

    /**
     * Reset number of new messages to zero
     */
    private void resetNewMessageCounter() {
        synchronized (mutex) {
            newMessageCouter = 0;
        }
    }

    private void newRowAdded() {
        synchronized (mutex) {
            newRows++;
        }
    }

    private long getNumNewRows() {
        synchronized (mutex) {
            return newRows;
        }
    }

    private void resetNewRowsCounter() {
        synchronized (mutex) {
            newRows = 0;
        }
    }

    public boolean isWaitMessageListEmpty() {
        return waitMessageList.isEmpty();
    }

    public RunningStatus getRunningStatus() {
        synchronized (runningStatusMutex) {
            return runningStatus;
        }
    }

    private void addWaitMessageChronological(Message msg) {
        // Waiting messages use the same ring scheme as the chronological list, capped at
        // maxListSize and tracked by waitMsgCounter.
        if (waitMessageList.size() < maxListSize) {
            waitMessageList.add(msg);
        }
        else {
            // override oldest entry
            final int index = waitMsgCounter % maxListSize;
            waitMessageList.set(index, msg);
        }
        waitMsgCounter++;
    }

    public void clearWaitMsgList() {
        waitMessageList.clear();
    }

    public ViewModus getCurrentView() {
        return currentView;
    }

    public void setCurrentView(ViewModus currentView) {
        this.currentView = currentView;
    }

    /**
     * Set the column model reference.
     *
     * @param columnModel column model for message table representation
     */
    public void setColumnModel(TableColumnModel columnModel) {
        columnModelRef = columnModel;
    }

    public List<Message> getMessageList() {
        // Returns the backing list itself, in ring slot order rather than row order.
        return messageList;
    }

    public void insertSorted(List<Message> newMessages) {
        // Merges existing and new messages, sorts them newest first by timestamp, keeps the newest
        // maxListSize and rebuilds the list from slot 0; e.g. 9000 existing plus 2000 new keeps
        // the 10000 newest.
        List<Message> existingMsgs = new ArrayList<>(messageList);
        existingMsgs.addAll(newMessages);
        Collections.sort(existingMsgs, new Comparator<Message>(){
            @Override
            public int compare(Message o1, Message o2) {
                return (o1.getMsgTimeStamp() > o2.getMsgTimeStamp() ? -1 : (o1.getMsgTimeStamp() == o2.getMsgTimeStamp() ? 0 : 1));
            }
        });
        if (maxListSize != -1 && existingMsgs.size() > maxListSize) {
            existingMsgs = existingMsgs.subList(0, maxListSize);
        }
        // clear() resets msgCounter and startIndex, so the sorted list is read linearly from slot
        // 0.
        clear();
        messageList.addAll(existingMsgs);
        fireTableDataChanged();
    }

    public void removeMgsList(List<Message> channelMgs) {
        // Unrolls the ring into oldest-first order before removing, so the rebuilt list keeps its
        // row order with startIndex 0.
        List<Message> existingMsgs = new ArrayList<>(messageList.subList(startIndex, messageList.size()));
        existingMsgs.addAll(messageList.subList(0, startIndex));
        existingMsgs.removeAll(channelMgs);
        clear();
        messageList.addAll(existingMsgs);
        // With msgCounter equal to the row count, a list that is still full gets its next
        // overwrite at slot 0, which now holds the oldest message.
        msgCounter = messageList.size();
        fireTableDataChanged();
    }

    /**
     * Handle property change events.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        RunningStatus newState;
        RunningStatus oldState;

        switch (propName) {
            case "OMRunningStateChanged":
                synchronized(runningStatusMutex) {
                    newState = (RunningStatus) evt.getNewValue();
                    oldState = (RunningStatus) evt.getOldValue();
                    // Restarting after a stop discards the old trace before waiting messages are
                    // replayed. The status is set first and all of this runs under
                    // runningStatusMutex, so a concurrent addMessage blocks in getRunningStatus
                    // until the replay has finished.
                    if (oldState.equals(RunningStatus.STOPPED) && newState.equals(RunningStatus.RUNNING)) {
                        clear();
                    }
                    runningStatus = newState;
                    if (runningStatus.equals(RunningStatus.RUNNING) && !waitMessageList.isEmpty()) {
                        addWaitMessages();
                    }
                }
                break;
            case "OMViewModeChanged":
                // View-mode and order changes store the new setting first, then mark all rows
                // updated so the table redraws.
                setCurrentView((ViewModus) evt.getNewValue());
                this.presentationModeChanged();
                break;
            case "OMMessageOrderChanged":
                setMessageOrder((MessageOrder) evt.getNewValue());
                this.presentationModeChanged();
                break;
            case "OMTimeZoneSelectionChanged":
                this.presentationModeChanged();
                break;
        }
    }
}
