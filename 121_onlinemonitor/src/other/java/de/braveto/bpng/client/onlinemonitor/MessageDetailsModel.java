/*
 * Holds the message shown in a details view and tells registered listeners when that message is
 * set, cleared or should be refreshed. It also listens for running-state, message-order and
 * time-zone events, so it sits between the source of those events and the view. The message is
 * read and written under a lock, but events are fired outside it. Refresh events go out only in
 * RUNNING state, except on a time-zone change. Events carry null old and new values, so listeners
 * read the message back through getMessage.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Hält alle Daten für die Message Details.
 */
public class MessageDetailsModel implements PropertyChangeListener {
	/**
	 * Plain field with no lock, unlike the message; it is set from the message-order event.
	 */
	private boolean msgUpdateDesired = false;
	private Message message;
	private final Object mutex = new Object();
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	// Event Types
	public static final String PROP_MSG_DETAILS_SET = "MsgDetailsSet";
	public static final String PROP_MSG_DETAILS_UPDATE = "MsgDetailsUpdate";
	private RunningStatus state = RunningStatus.STOPPED;

	public MessageDetailsModel(RunningStatus rs) {
		message = null;
		state = rs;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public boolean isMsgUpdateDesired() {
		return msgUpdateDesired;
	}

	public void setMsgUpdateDesired(boolean update) {
		msgUpdateDesired = update;
	}

	public String getMsgKey() {
		synchronized (mutex) {
			if (message == null) {
				return "";
			} else {
				return message.getKey();
			}
		}
	}

	public void setMessage(Message msg) {
		synchronized (mutex) {
			message = msg;
		}
		pcs.firePropertyChange(PROP_MSG_DETAILS_SET, null, null);
	}

	public Message getMessage() {
		synchronized (mutex) {
			return message;
		}
	}

	void clear() {
		synchronized (mutex) {
			message = null;
		}
		pcs.firePropertyChange(PROP_MSG_DETAILS_SET, null, null);
	}

	void updateMessage() {
		// Uses the state last set by propertyChange, so updates while PAUSED or STOPPED are
		// dropped silently.
		if (state.equals(RunningStatus.RUNNING)) {
			pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
		}
	}

	void updateMessage(Message message) {
		synchronized (mutex) {
			this.message = message;
		}
		if (state.equals(RunningStatus.RUNNING)) {
			pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		switch (propertyName) {
			case "OMRunningStateChanged":
				RunningStatus newState = (RunningStatus) evt.getNewValue();
				RunningStatus oldState = (RunningStatus) evt.getOldValue();
				// The state is stored first, so the refresh below fires only if the new state is
				// RUNNING.
				state = newState;
				if (oldState.equals(RunningStatus.PAUSED)) {
					updateMessage();
				} else if (oldState.equals(RunningStatus.STOPPED)) {
					clear();
				}
				break;
			case "OMMessageOrderChanged":
				clear();
				// Any order change drops the shown message; the flag becomes true only for
				// FIXED_POSITION.
				setMsgUpdateDesired(evt.getNewValue().equals(MessageOrder.FIXED_POSITION));
				break;

			case "OMTimeZoneSelectionChanged":
				pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
				break;
		}
	}
}
