/*
 * Swing table model that shows trace messages in one of two layouts: CHRONOLOGICAL keeps arrival
 * order in a list used as a ring buffer of maxListSize entries (-1 means unbounded), while FIXED
 * keeps one row per message key in a MessageMap. Incoming messages enter through addMessage; while
 * the running status is not RUNNING they are held in a wait buffer, which is replayed in arrival
 * order before the next message added while running. Adding a message only raises counters guarded
 * by mutex. A background loop started in the constructor checks those counters about every
 * updateInterval ms and posts row-insert and row-update events to the event dispatch thread.
 * lastFiredTableRowCnt records how many rows have already been announced, and stopUpdateTimer ends
 * the loop.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class TMASCIITraceMessageTableModel extends DefaultTableModel {

	public enum DisplayMode {
		CHRONOLOGICAL, FIXED
	}

	private DisplayMode mode;
	private int msgCounter;
	private int waitMsgCounter;
	private int maxListSize = 10000;
	private int startIndex = 0;
	private List<Message> messageList;
	private MessageMap messageMap;
	private int updateInterval = 50;
	private boolean updateTimerRun = true;
	private final Object runningStatusMutex = new Object();

	private long newRows = 0L;
	private boolean streamingPause = false;
	private long newMessageCouter = 0L;
	private int lastFiredTableRowCnt = 0;

	private Message lastAddedMessage = null;

	private final Object rowCntMutex = new Object();
	private final Object mutex = new Object();

	private List<Message> waitMessageList;

	// Indicates whether new messages are processed or only buffered
	private RunningStatus runningSatus;

	public TMASCIITraceMessageTableModel(int maxListSize,
			OnlineSessionObserver sessionObserver) {
		this.maxListSize = maxListSize;

		this.waitMessageList = new ArrayList<Message>();

		if (maxListSize != -1)
			this.messageList = new ArrayList<Message>(maxListSize);
		else
			this.messageList = new ArrayList<Message>();

		messageMap = new MessageMap(sessionObserver);
		msgCounter = 0;
		waitMsgCounter = 0;
		mode = DisplayMode.CHRONOLOGICAL;

		// The loop runs until updateTimerRun is cleared by stopUpdateTimer or finalize, so each
		// model keeps one background worker alive until then.
		SwingWorker<Void, Void> updateTimer = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long start = System.currentTimeMillis();
				while (updateTimerRun) {
					if (System.currentTimeMillis() - start >= updateInterval) {
						start = System.currentTimeMillis();
						if (mode == DisplayMode.CHRONOLOGICAL
								&& (getRowCount() - lastFiredTableRowCnt > 0)) {
							// The chronological insert event is posted to the event dispatch
							// thread, as are the events of the branch below.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									int rowCount = getRowCount();
									fireTableRowsInserted(lastFiredTableRowCnt,
											rowCount - 1);
									lastFiredTableRowCnt = rowCount;
									resetNewRowsCounter();
								}
							});
						} else {
							// This branch runs in FIXED mode, and also in CHRONOLOGICAL mode when
							// the row count has not grown, for example once the ring buffer is
							// full and new messages overwrite slots without adding rows.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									if (getNumNewMessages() > 0L) {
										if (getNumNewRows() > 0L) {
											int rowCount = getRowCount();
											fireTableRowsInserted(lastFiredTableRowCnt,
													rowCount - 1);
											lastFiredTableRowCnt = rowCount;
											resetNewRowsCounter();
										}
										// In fixed mode existing rows change in place, so every
										// current row is marked updated.
										fireTableRowsUpdated(0, getRowCount() - 1);
										resetNewMessageCounter();
									}
								}
							});
						}

					} else {
						// Between ticks the loop sleeps half the interval, so event batches go out
						// at most once per interval rather than once per message.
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
		clear();
		mode = m;
	}

	public void presentationModeChanged() {
		fireTableRowsUpdated(0, maxListSize);
	}

	/**
	 * setRunningSatus must have been called before the first message arrives, because the status
	 * starts unset and is dereferenced here.
	 */
	public void addMessage(Message msg) {
		lastAddedMessage = msg;

		if (this.getRunningSatus().equals(RunningStatus.RUNNING)) {
			// Add new messages to the table
			// 1] waitMessageList
			if (!waitMessageList.isEmpty()) {
				addWaitMessage();
			}
			// 2] add new arrived message
			if (mode == DisplayMode.CHRONOLOGICAL) {
				addMessageChronological(lastAddedMessage);
			} else if (mode == DisplayMode.FIXED) {
				addMessageFixed(lastAddedMessage);
			}
		}

		else {
			// Save new messages to the waitMessageList
			addWaitMessageChronological(lastAddedMessage);
		}
	}

	// add the waitMessageList to the table
	public void addWaitMessage() {
		// When the wait buffer has wrapped, waitMsgCounter modulo maxListSize is the slot of the
		// oldest message. Example with maxListSize 3 and five buffered messages: the slots hold
		// 3,4,2 and waitMsgCounter is 5, so waitStart is 2 and the replay order is 2,3,4.
		final int waitStart = maxListSize != -1 && waitMessageList.size() >= maxListSize ? waitMsgCounter % maxListSize : 0;
		for (int i = 0; i < waitMessageList.size(); i++) {
			final Message wMsg = waitMessageList.get((waitStart + i) % waitMessageList.size());
			if (mode == DisplayMode.CHRONOLOGICAL) {
				addMessageChronological(wMsg);
			} else if (mode == DisplayMode.FIXED) {
				addMessageFixed(wMsg);

			}
		}
		// waitMsgCounter is reset together with the list so the next wrap calculation starts from
		// slot 0.
		this.waitMessageList.clear();
		waitMsgCounter = 0;
	}

	// add new arrived message
	private void addMessageChronological(Message msg) {
		// Worked example with maxListSize 3: after three messages the list is full and msgCounter
		// is 3. The fourth message overwrites slot 0 and sets startIndex to 1, so getValueAt maps
		// row 0 to slot 1. No new row is counted here, only a new message.
		if (maxListSize != -1 && messageList.size() >= maxListSize) {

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

	// add new arrived message
	private void addMessageFixed(Message msg) {
		// Key presence is checked before the put, so replacing an existing key counts as a message
		// update but not as a new row.
		boolean newAdded = !messageMap.containsKey(msg.getKey());

		messageMap.put(msg.getKey(), msg);

		if (newAdded)
			newRowAdded();
		newMessageAdded();

	}

	/**
	 * Warnings ignore the running status and the wait buffer and go straight into the current
	 * layout.
	 */
	public void addWarning(Message m) {
		if (mode == DisplayMode.CHRONOLOGICAL) {
			addMessageChronological(m);
		} else if (mode == DisplayMode.FIXED) {
			addMessageFixed(m);
		}
	}

	/**
	 * The wait buffer is left untouched. Resetting lastFiredTableRowCnt and both counters keeps
	 * the timer from announcing rows that no longer exist.
	 */
	void clear() {
		streamingPause = false;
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
		return 5;
	}

	@Override
	public int getRowCount() {
		// If this is called during superclass construction, before the field initializers have
		// run, these fields are still null, so zero is returned instead.
		if (rowCntMutex == null) {
			return 0;
		}
		synchronized (rowCntMutex) {
			if (messageList == null) {
				return 0;
			} else if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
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
			// Column 0 is a one-based, zero-padded row number; for example, row 0 gives
			// "00000001". Every other column returns the whole Message object.
			return String.format("%08d", rowIndex + 1);
		}

		final Message msg;
		if (messageList == null || rowIndex < 0) {
			return null;
		}
		// Chronological order, the list is used as a ring buffer
		if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
			// startIndex can equal maxListSize after the last slot is overwritten. In that case a
			// single subtraction still wraps the index back into range.
			int index = rowIndex + startIndex;
			if (maxListSize != -1 && index >= maxListSize) {
				index -= maxListSize;
			}
			msg = messageList.get(index);
		}
		// One row per message key
		else if (mode.equals(DisplayMode.FIXED)) {
			msg = messageMap.getMessageAt(rowIndex);
		} else {
			msg = null;
		}
		return msg;
	}

	void stopUpdateTimer() {
		this.updateTimerRun = false;
	}

	@Override
	protected void finalize() throws Throwable {
		updateTimerRun = false;
		super.finalize();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (messageList != null && !messageList.isEmpty()) {
			// The class reported for any column is taken from the value in row 0, so column 0
			// reports String and the other columns report the runtime class of the first message.
			return getValueAt(0, columnIndex).getClass();
		} else {
			return String.class;
		}
	}

	ArrayList<Message> getMessages(int[] selectedRows) {
		ArrayList<Message> messages = new ArrayList<Message>();
		// Exports messages from all rows if none are selected.
		if (selectedRows == null || selectedRows.length == 0) {
			if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
				// Joining the tail from startIndex with the head before it gives oldest-first
				// order. When startIndex equals the list size, the first sublist is simply empty.
				messages.addAll(messageList.subList(startIndex,
						messageList.size()));
				messages.addAll(messageList.subList(0, startIndex));
			} else {
				messages.addAll(messageMap.values());
			}
			// Export messages for selected rows only
		} else {
			for (int i = 0; i < selectedRows.length; i++) {
				if (mode.equals(DisplayMode.CHRONOLOGICAL)) {
					// Column 1 is used only because it returns the Message itself, already mapped
					// through the ring offset.
					messages.add((Message) getValueAt(selectedRows[i], 1));
				} else {
					messages.add(messageMap.getMessageAt(selectedRows[i]));
				}
			}
		}
		return messages;
	}

	/**
	 * The counters are written from whichever thread adds messages and read and reset on the event
	 * dispatch thread, so all access goes through mutex.
	 */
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
			newMessageCouter = 0L;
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

	public void setStreamingPause(boolean streamingPause) {
		this.streamingPause = streamingPause;
	}

	public boolean isWaitMessageListEmpty() {
		return this.waitMessageList.isEmpty();
	}

	public void setRunningSatus(RunningStatus runningSatus) {
		synchronized (runningStatusMutex) {
			this.runningSatus = runningSatus;
		}
	}

	public RunningStatus getRunningSatus() {
		synchronized (runningStatusMutex) {
			return runningSatus;
		}
	}

	private void addWaitMessageChronological(Message msg) {

		// The wait buffer uses the same capacity as the main list and then overwrites its oldest
		// slot, the same way addMessageChronological does.
		if (maxListSize == -1 || waitMessageList.size() < maxListSize) {
			waitMessageList.add(msg);

		} else {
			// The wait buffer wraps like the main list; once it has wrapped, addWaitMessage
			// replays it from the oldest slot, in arrival order.
			int index = waitMsgCounter % maxListSize;
			waitMessageList.set(index, msg);

		}

		waitMsgCounter++;

	}

	/**
	 * Unlike addWaitMessage, this leaves waitMsgCounter unchanged.
	 */
	public void clearWaitMsgList()

	{
		waitMessageList.clear();
	}
}
