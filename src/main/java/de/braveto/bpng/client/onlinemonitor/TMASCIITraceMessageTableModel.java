/*
 * Backs a Swing table of trace messages in two modes: chronological, a ring buffer of at most
 * maxListSize messages (-1 means unbounded), or fixed, with one row per message key kept in a
 * MessageMap. addMessage routes each message by running status: when RUNNING it first replays any
 * buffered wait messages, then stores the new one; otherwise it only goes into a separate wait
 * ring. Adding never fires table events itself; it bumps counters under mutex. A background
 * SwingWorker polls every updateInterval milliseconds and posts insert and update events to the
 * event thread based on those counters.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

public class TMASCIITraceMessageTableModel extends DefaultTableModel {

    public enum DisplayMode {

        CHRONOLOGICAL, FIXED
    };

    private DisplayMode mode;
    /**
     * Chronological adds since the last clear; once the list is full, this value modulo
     * maxListSize is the slot to overwrite next.
     */
    private int msgCounter;
    /**
     * Same role as msgCounter, for the wait ring; reset to 0 when the wait list is replayed.
     */
    private int waitMsgCounter;
    private int maxListSize = 10000;
    /**
     * Slot of the oldest message in the chronological ring; stays 0 until the buffer first wraps.
     */
    private int startIndex = 0;
    private List<Message> messageList;
    private MessageMap messageMap;
    private int updateInterval = 50;
    /**
     * Loop flag read by the background worker; cleared by stopUpdateTimer or finalize.
     */
    private boolean updateTimerRun = true;
    /**
     * Guards newMessageCouter and newRows, which are changed by whichever thread adds messages and
     * reset by Runnables on the event thread.
     */
    private final Object mutex;
    private final Object rowCntMutex;
    private Message lastAddedMessage;
    /**
     * Rows already announced through fireTableRowsInserted; the next insert event starts here.
     */
    private int lastFiredTableRowCnt;
    private long newMessageCouter = 0;
    private long newRows = 0;
    /**
     * Holds messages that arrive while the status is not RUNNING, until addWaitMessage replays
     * them.
     */
    private List<Message> waitMessageList;
    private RunningStatus runningSatus;
    private final Object runningStatusMutex = new Object();

    public TMASCIITraceMessageTableModel(int maxListSize, OnlineSessionObserver sessionObserver) {
        this.lastFiredTableRowCnt = 0;
        this.lastAddedMessage = null;
        rowCntMutex = new Object();
        mutex = new Object();
        this.maxListSize = maxListSize;
        waitMessageList = new ArrayList<>();
        // A bounded list is presized to its full capacity, since it will grow to maxListSize
        // before it starts overwriting.
        if (maxListSize != -1) {
            messageList = new ArrayList<>(maxListSize);
        } else {
            messageList = new ArrayList<>();
        }

        messageMap = new MessageMap(sessionObserver);
        msgCounter = 0;
        waitMsgCounter = 0;
        mode = DisplayMode.CHRONOLOGICAL;

        // Polls the elapsed time and sleeps half an interval between checks; with the default 50
        // ms it checks every 25 ms and acts about every 50 ms.
        SwingWorker<Void, Void> updateTimer = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long start = System.currentTimeMillis();
                while (updateTimerRun) {

                    if (System.currentTimeMillis() - start >= updateInterval) {
                        start = System.currentTimeMillis();

                        if (mode == DisplayMode.CHRONOLOGICAL) {
                            // Once the ring is full, overwrites no longer raise the row count, so
                            // this test fails and control falls through to the repaint below.
                            // Example: maxListSize 3, after three inserted rows a fourth message
                            // overwrites slot 0, the count stays 3, and rows 0 to 2 are repainted.
                            if (getRowCount() - lastFiredTableRowCnt > 0) {
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The count is read when the Runnable runs, so rows added
                                        // after it was scheduled are included in the same event.
                                        int rowCount = getRowCount();
                                        fireTableRowsInserted(lastFiredTableRowCnt, rowCount - 1);
                                        lastFiredTableRowCnt = rowCount;
                                        resetNewRowsCounter();
                                    }
                                });

                                // Skips the full repaint when only new rows were appended.
                                continue;
                            }
                        }

                        // Fixed mode changes rows in place, so besides inserts it repaints all
                        // current rows, on the event thread.
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                if (getNumNewMessages() > 0) {

                                    if (getNumNewRows() > 0) {
                                        int rowCount = getRowCount();
                                        fireTableRowsInserted(lastFiredTableRowCnt, rowCount - 1);
                                        lastFiredTableRowCnt = rowCount;
                                        resetNewRowsCounter();
                                    }

                                    fireTableRowsUpdated(0, getRowCount() - 1);

                                    resetNewMessageCounter();
                                }
                            }
                        });
                    } else {
                        Thread.sleep(updateInterval / 2);
                    }
                }
                return null;
            }
        };
        updateTimer.execute();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void setMode(DisplayMode m) {
        // Clearing first keeps rows from one mode's store from showing up in the other, and fires
        // a data-changed event.
        clear();
        mode = m;
    }

    public void presentationModeChanged() {
        // Repaints rows 0 through maxListSize regardless of how many rows exist.
        fireTableRowsUpdated(0, maxListSize);
    }

    public void addMessage(Message msg) {
        // Recorded even when the message only goes into the wait list.
        lastAddedMessage = msg;

        if (getRunningSatus().equals(RunningStatus.RUNNING)) {
            // Buffered messages are replayed first so they appear before the new message.
            if (!waitMessageList.isEmpty()) {
                addWaitMessage();
            }
            if (mode == DisplayMode.CHRONOLOGICAL) {
                addMessageChronological(lastAddedMessage);
            } else if (mode == DisplayMode.FIXED) {
                addMessageFixed(lastAddedMessage);
            }
        } else {
            addWaitMessageChronological(lastAddedMessage);
        }
    }

    public void addWaitMessage() {
        // Once the wait ring has wrapped, its oldest entry sits at waitMsgCounter % maxListSize.
        // Example: maxListSize 4 and six waited messages leave the list as m5, m6, m3, m4 with
        // counter 6; the start is 2, giving m3, m4, m5, m6.
        final int waitStart = maxListSize != -1 && waitMessageList.size() >= maxListSize ? waitMsgCounter % maxListSize : 0;
        for (int i = 0; i < waitMessageList.size(); i++) {
            final Message wMsg = waitMessageList.get((waitStart + i) % waitMessageList.size());
            if (mode == DisplayMode.CHRONOLOGICAL) {
                addMessageChronological(wMsg);
            } else if (mode == DisplayMode.FIXED) {
                addMessageFixed(wMsg);
            }
        }

        waitMessageList.clear();
        waitMsgCounter = 0;
    }

    private void addMessageChronological(Message msg) {
        // When full, the slot of the oldest message is overwritten and startIndex moves past it,
        // and no new row is counted. Example: maxListSize 3, fourth message: msgCounter 3 gives
        // slot 0, startIndex becomes 1.
        if ((maxListSize != -1) && (messageList.size() >= maxListSize)) {
            int index = msgCounter % maxListSize;
            messageList.set(index, msg);

            startIndex = index + 1;
        } else {
            messageList.add(msg);
            newRowAdded();
        }
        msgCounter++;
        newMessageAdded();
    }

    private void addMessageFixed(Message msg) {
        // A message with a known key replaces that row's message; only unseen keys count as new
        // rows.
        boolean newAdded = !messageMap.containsKey(msg.getKey());
        messageMap.put(msg.getKey(), msg);
        if (newAdded) {
            newRowAdded();
        }
        newMessageAdded();
    }

    /**
     * Ignores the running status and the wait list, so warnings are stored at once.
     */
    public void addWarning(Message message) {
        if (mode == DisplayMode.CHRONOLOGICAL) {
            addMessageChronological(message);
        } else if (mode == DisplayMode.FIXED) {
            addMessageFixed(message);
        }
    }

    /**
     * Leaves the wait list and its counter alone, and fires the data-changed event on the calling
     * thread.
     */
    void clear() {
        messageList.clear();
        messageMap.clear();
        msgCounter = 0;
        startIndex = 0;
        lastFiredTableRowCnt = 0;
        resetNewMessageCounter();
        resetNewRowsCounter();
        fireTableDataChanged();

    }

    @Override
    public int getColumnCount() {
        // Column 0 shows the row number; every other column returns the whole Message.
        return 5;
    }

    @Override
    public int getRowCount() {
        // getRowCount can run from the DefaultTableModel constructor, before this class's fields
        // are set and while rowCntMutex and messageList are still null.
        if (rowCntMutex == null) {
            return 0;
        }
        synchronized (rowCntMutex) {
            if (messageList == null) {
                return 0;
            }
            if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
                return messageList.size();
            } else if (mode.equals(DisplayMode.FIXED)) {
                return messageMap.size();
            }
            return 0;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // Row numbers start at 1 and are zero-padded to eight digits, so row 0 shows 00000001.
            return String.format("%08d", rowIndex + 1);
        } else {
            if ((messageList == null) || (rowIndex < 0)) {
                return null;
            }
            Message msg = null;
            if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
                // ring buffer: rows start at the oldest entry
                int index = rowIndex + startIndex;
                // Example: maxListSize 3 and startIndex 1: row 2 gives index 3, which wraps to
                // slot 0.
                if (maxListSize != -1 && index >= maxListSize) {
                    index -= maxListSize;
                }
                msg = messageList.get(index);
            } else if (mode.equals(DisplayMode.FIXED)) {
                msg = messageMap.getMessageAt(rowIndex);
            }
            return msg;
        }
    }

    void stopUpdateTimer() {
        // The worker exits at its next loop check, up to half an interval later.
        updateTimerRun = false;
    }

    @Override
    protected void finalize() throws Throwable {
        this.updateTimerRun = false;
        super.finalize();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The class comes from row 0: String for column 0 and the Message's runtime class for the
        // others. While messageList is empty, String is used.
        if ((messageList == null) || (messageList.isEmpty())) {
            return String.class;
        }
        return getValueAt(0, columnIndex).getClass();
    }

    /**
     * With no selection, all messages are returned oldest first: chronological mode rotates the
     * ring at startIndex (size 3, startIndex 1 gives slots 1, 2, 0), and fixed mode takes
     * messageMap's values. With a selection, one message per row is returned, in the order of the
     * given row indexes.
     */
    ArrayList<Message> getMessages(int[] selectedRows) {
        ArrayList<Message> messages = new ArrayList<>();
        if ((selectedRows == null) || (selectedRows.length == 0)) { // export all if no new_rowSelection
            if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
                messages.addAll(messageList.subList(startIndex, messageList.size()));
                messages.addAll(messageList.subList(0, startIndex));
            } else {
                messages.addAll(messageMap.values());
            }
        } else {
            for (int i = 0; i < selectedRows.length; i++) {
                if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
                    messages.add((Message) getValueAt(selectedRows[i], 1));
                } else {
                    messages.add(messageMap.getMessageAt(selectedRows[i]));
                }
            }
        }

        return messages;
    }

    private void newMessageAdded() {
        synchronized (mutex) {
            newMessageCouter++;
        }
    }

    private long getNumNewMessages() {
        synchronized (mutex) {
            return newMessageCouter;
        }
    }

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

    public void setRunningSatus(RunningStatus runningSatus) {
        // Has its own lock, separate from mutex, so status checks do not contend with the counter
        // updates.
        synchronized (runningStatusMutex) {
            this.runningSatus = runningSatus;
        }
    }

    public RunningStatus getRunningSatus() {
        RunningStatus retVal;
        synchronized (runningStatusMutex) {
            retVal = this.runningSatus;
        }

        return retVal;
    }

    private void addWaitMessageChronological(Message msg) {
        // The wait list is its own ring buffer of at most maxListSize messages; after wrapping,
        // addWaitMessage replays it from the oldest slot, in arrival order.
        if (maxListSize == -1 || waitMessageList.size() < maxListSize) {
            waitMessageList.add(msg);
        } else {
            int index = waitMsgCounter % maxListSize;
            waitMessageList.set(index, msg);
        }
        waitMsgCounter++;
    }

    public void clearWaitMsgList() {
        // Drops the buffered messages without replaying them.
        waitMessageList.clear();
    }
}
